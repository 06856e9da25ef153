/*
 * Lists the users who liked a post. LikeUserListFra fetches them all in one request by the post's
 * "id" argument, so paging is switched off. A row tap either follows the user or opens their page,
 * depending on which view was hit. The fragment listens to FollowManager from activity creation
 * until it is destroyed, and shows a toast for each change it hears.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.adapter.AuthorAdapter;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.manager.post.FollowManager;
import com.valrabex.bt.manager.post.FollowObserver;
import com.valrabex.lib.http.ApiRequest;

/**
 * The users who liked a post; a tap opens the user's page, 关注 follows the user.
 */
public class PostLikeUserAct extends PostListScreenAct {

    public static void launch(Activity activity, String postId) {
        activity.startActivity(new Intent(activity, PostLikeUserAct.class).putExtra("id", postId));
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return LikeUserListFra.class;
    }

    @Override
    protected String getScreenTitle() {
        return "喜欢的人";
    }

    /** Users, all in one reply; a tap opens the user, 关注 follows. */
    public static class LikeUserListFra extends ListScreenFra<AuthorAdapter> implements FollowObserver {

        public LikeUserListFra() {
            super(new AuthorAdapter(""));
        }

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            // Page and size are not sent; one request returns every user.
            return new ApiRequest(CommunityApi.getPostActiveUsers(getArgumentString("id")), Author.class);
        }

        @Override
        protected void initContentView() {
            super.initContentView();
            // Turned off after the base set-up, because a second page would repeat the same
            // request.
            setLoadMoreEnable(false);
        }

        @Override
        public void onItemViewClick(int position, View view) {
            Author author = adapter.getItem(position);
            // The follow button calls follow with true. Any other part of the row opens the user's
            // page with their name and avatar.
            if (view.getId() == ViewIds.tv_follow) {
                FollowManager.getInstance().follow(author.getUser_id(), true);
            } else {
                OtherPersonalAct.launch(getActivity(), author.getUser_id(), author.getNickname(), author.getAvatar());
            }
        }

        @Override
        public void onFollowChanged(String userId, boolean followed) {
            // Shown for every change that reaches this listener, not only for follows started on
            // this screen.
            ToastUtil.showToast(followed ? "已关注" : "已取消关注");
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            FollowManager.getInstance().registerListener(this);
        }

        @Override
        public void onDestroy() {
            // Pairs with the registration in onActivityCreated.
            FollowManager.getInstance().unregisterListener(this);
            super.onDestroy();
        }
    }
}
