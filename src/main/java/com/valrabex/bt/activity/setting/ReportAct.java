/*
 * The caller passes the object id and its type as extras. On the button, the checked reason's
 * position becomes the option, and the report is sent with the user's access token, the type, the
 * id and the trimmed note. Success closes the screen; failures go through AccountCallback.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.ApiRequestFactory;

/**
 * Reports an object (type 1 a topic comment, 4 a post) with a reason and an optional note.
 */
public class ReportAct extends BtActivity implements View.OnClickListener {

    private final int reportRequestType = 1;

    private RadioGroup reasonGroup;
    private EditText reportEdit;

    public static void start(Activity activity, String objectId, int type) {
        Intent intent = new Intent(activity, ReportAct.class);
        intent.putExtra("objectId", objectId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityReport);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("举报");
    }

    @Override
    protected void initContentView() {
        reasonGroup = (RadioGroup) findViewById(ViewIds.reasonGroup);
        reportEdit = (EditText) findViewById(ViewIds.reportEdit);
        findViewById(ViewIds.reportButton).setOnClickListener(this);
    }

    /** The option sent is the reason's place in the list, from 1. */
    @Override
    public void onClick(View v) {
        // With no reason checked, the id is -1, findViewById returns null and indexOfChild gives
        // -1, so option is 0. The third reason, at index 2, is sent as "3".
        int option = reasonGroup.indexOfChild(findViewById(reasonGroup.getCheckedRadioButtonId())) + 1;
        if (option == 0) {
            showToast("请选择举报原因");
            return;
        }
        // A missing type extra is sent as "0"; the note may be empty.
        executeHttpTask(reportRequestType, ApiRequestFactory.addReport(BtApp.getUserManager().getUser().getAccess_token(),
                String.valueOf(option), String.valueOf(getIntent().getIntExtra("type", 0)),
                getIntent().getStringExtra("objectId"), reportEdit.getText().toString().trim()), new AccountCallback(String.class) {
            @Override
            public void onTaskResult(Object result) {
                showToast("举报成功");
                finish();
            }
        });
    }
}
