/*
 * Hosts UserTopicArticleListFra for one user's published articles. onCreate compares the "userId"
 * extra with the logged-in user's id to set isSelf and passes both to the fragment. The title
 * reads "我的文章" (my articles) for the owner and "Ta的文章" (their articles) otherwise.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.trade.FontUtil;

public class UserTopicArticleListAct extends BtFragmentActivity {

    private boolean isSelf;

    public static void start(Activity activity, String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, UserTopicArticleListAct.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    @Override
    protected void initTitleView() {
        TextView textView = addTitleMiddleTextViewWithBack("");
        FontUtil.applyFont(textView);
        if (isSelf) {
            textView.setText("我的文章");
        } else {
            textView.setText("Ta的文章");
        }
    }

    @Override
    protected void initContentView() {
    }

    private void initFragment() {
        User user = BtApp.getUserManager().getUser();
        String userId = getIntent().getStringExtra("userId");
        // isSelf is true only when the extra equals the current user's id. The fragment gets the
        // same flag, which decides whether it shows the draft row and the add-article footer.
        isSelf = user.getUser_id().equals(userId);
        addFragment(UserTopicArticleListFra.newInstance(this, userId, isSelf));
    }

    @Override
    protected void initData() {
    }
}
