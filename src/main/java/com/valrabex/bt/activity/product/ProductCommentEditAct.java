/*
 * Collects a comment on one product and posts it; the caller gets RESULT_OK only after the server
 * accepts it. start puts the product id under "id", and initData reads it back. The 发送 title
 * button routes to onClick, which checks the text and sends it.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.common.BaseComment;
import com.valrabex.lib.http.HttpCallback;

/**
 * 商品评论: writes a comment on a product; RESULT_OK once the server has it.
 */
public class ProductCommentEditAct extends BtActivity implements View.OnClickListener {

    /**
     * Read from the "id" extra in initData; onClick sends it unchanged with the comment.
     */
    private String productId;

    public static void start(Activity activity, String productId, int requestCode) {
        Intent intent = new Intent(activity, ProductCommentEditAct.class);
        intent.putExtra("id", productId);
        // Starting for a result lets the caller learn, by requestCode, whether a comment was
        // posted.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityProductCommentEdit);
    }

    @Override
    protected void initData() {
        productId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("写评论");
        addTitleRightTextView("发送", this);
    }

    @Override
    protected void initContentView() {
    }

    @Override
    public void onClick(View view) {
        // Trimming means input of only spaces, such as "   ", counts as empty and is refused
        // before any request is made.
        String content = ((EditText) findViewById(ViewIds.et_content)).getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入评论内容");
            return;
        }
        // On success the activity closes with RESULT_OK. On failure it shows the server's message
        // and stays open, so the same text can be sent again.
        executeHttpTask(1, ProductApi.addProductComment(productId, content, "", ""), new HttpCallback(BaseComment.class) {
            @Override
            public void onTaskResult(Object result) {
                showToast("评论成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
