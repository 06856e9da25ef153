/*
 * Screen opened for a result with the current nickname and sign in its extras, which
 * initContentView puts into the two fields. Tapping the title's right button trims both fields and
 * sends them in one request. Only on success does the callback write the nickname into the stored
 * user, return both values and close. The stored user never receives the sign, so the caller has
 * to take it from the result.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.setting.AccountCallback;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.common.Result;

/**
 * Edits the nickname and the sign. Saving sends both (user/nickname), keeps the nickname in the
 * saved user and hands both back as the result ("nickname", "sign").
 */
public class EditInfoAct extends BtActivity implements View.OnClickListener {

    private EditText nicknameEdit;
    private EditText signEdit;

    public static void startForResult(Activity activity, String nickname, String sign, int requestCode) {
        activity.startActivityForResult(new Intent(activity, EditInfoAct.class).putExtra("nickname", nickname).putExtra("sign", sign), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.actEditInfo);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("修改昵称和个性签名");
        // This activity is the only view click listener it registers, so onClick below handles
        // just the save tap.
        addTitleRightTextView("保存", this);
    }

    @Override
    protected void initContentView() {
        nicknameEdit = (EditText) findViewById(ViewIds.nicknameEdit);
        nicknameEdit.setText(getIntent().getStringExtra("nickname"));
        signEdit = (EditText) findViewById(ViewIds.signEdit);
        signEdit.setText(getIntent().getStringExtra("sign"));
    }

    /** 保存 */
    @Override
    public void onClick(View v) {
        // The trimmed values are both sent and returned; a blank field becomes an empty string.
        final String nickname = nicknameEdit.getText().toString().trim();
        final String sign = signEdit.getText().toString().trim();
        // Request id 1. Failures are left to AccountCallback, and the screen stays open with the
        // edits.
        executeHttpTask(1, ApiRequestFactory.updateNickname(nickname, sign), new AccountCallback(Result.class) {
            @Override
            public void onTaskResult(Object result) {
                // Reads the stored user, changes its nickname and saves it back, so other screens
                // see the new name.
                User user = BtApp.getUserManager().getUser();
                user.setNickname(nickname);
                BtApp.getUserManager().saveUser(user);
                setResult(RESULT_OK, new Intent().putExtra("nickname", nickname).putExtra("sign", sign));
                finish();
            }
        });
    }
}
