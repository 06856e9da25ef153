package com.valrabex.bt.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.post.PostLikeUserAct;
import com.valrabex.bt.activity.community.post.PostListScreenAct;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.manager.post.FollowManager;
import com.valrabex.bt.manager.post.FollowObserver;
import com.valrabex.lib.http.ApiRequest;

/**
 * The recommended experts (达人) under the given title: a tap opens the user, 关注 follows.
 */
public class KolListAct extends PostListScreenAct {

    public static void start(Activity activity, String value, String title) {
        activity.startActivity(new Intent(activity, KolListAct.class).putExtra("id", value).putExtra("title", title));
    }

    /** Opens the list of a link: its "title" parameter. */
    public static void startByUri(Activity activity, String url) {
        activity.startActivity(new Intent(activity, KolListAct.class).setData(Uri.parse(url)));
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return KolListFra.class;
    }

    /** The users list of PostLikeUserAct, with a follow button on each row. */
    public static class KolListFra extends PostLikeUserAct.LikeUserListFra implements FollowObserver {

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            return new ApiRequest(ApiRequestFactory.userRecommend(), Author.class);
        }

        @Override
        public void onItemViewClick(int position, View view) {
            if (view.getId() == ViewIds.tv_follow) {
                FollowManager.getInstance().follow(adapter.getItem(position).getUser_id(), true);
            } else {
                super.onItemViewClick(position, view);
            }
        }

        @Override
        public void onFollowChanged(String userId, boolean followed) {
            ToastUtil.showToast(followed ? "已关注" : "已取消关注");
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            FollowManager.getInstance().registerListener(this);
        }

        @Override
        public void onDestroy() {
            FollowManager.getInstance().unregisterListener(this);
            super.onDestroy();
        }
    }
}
