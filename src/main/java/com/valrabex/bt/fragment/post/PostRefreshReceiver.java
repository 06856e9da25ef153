/*
 * Receiver that PostListDetailFra registers for login and logout broadcasts. Unless the fragment
 * is finishing, it redraws the post list with notifyDataSetChanged and does not reload any data.
 */
package com.valrabex.bt.fragment.post;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PostRefreshReceiver extends BroadcastReceiver {
    final PostListDetailFra detailFra;

    PostRefreshReceiver(PostListDetailFra fragment) {
        super();
        detailFra = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (detailFra.isFinishing()) {
            return;
        }
        detailFra.getPostAdapter().notifyDataSetChanged();
    }
}
