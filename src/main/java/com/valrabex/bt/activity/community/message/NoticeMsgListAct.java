/*
 * Hosts NoticeMsgListFra for one message type under a fixed 消息 title. onCreate reads the type from
 * a link's "id" parameter or else from the "id" extra.
 */
package com.valrabex.bt.activity.community.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.community.message.NoticeMsgListFra;

/**
 * The notices of one type (widened to its group by NoticeMsgListFra), without cache.
 */
public class NoticeMsgListAct extends BtFragmentActivity {

    public static void start(Activity activity, String msgType) {
        activity.startActivity(new Intent(activity, NoticeMsgListAct.class).putExtra("id", msgType));
    }

    /** Opens the notices of a link: its "id" parameter is the type. */
    public static void startByUri(Activity activity, String url) {
        activity.startActivity(new Intent(activity, NoticeMsgListAct.class).setData(Uri.parse(url)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // When the intent carries a link, its parameter wins and the extra is ignored. With
        // neither present, msgType is null.
        String msgType = uri == null ? getIntent().getStringExtra("id") : uri.getQueryParameter("id");
        // The fragment is built with its own arguments here, not from the intent's extras.
        addFragment(NoticeMsgListFra.newInstance(this, false, msgType, 0));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("消息");
    }

    @Override
    protected void initContentView() {
    }
}
