/*
 * Screen built on PostListScreenAct whose list fragment is UserListFra. onCreate puts the fans
 * flag into the intent before the base class starts. The fragment reads userId and fans back as
 * arguments to choose the follower or attention request for each page. Row taps reuse
 * OtherPersonalAct's follow and launch helpers, and any follow change refreshes the whole list.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.post.ListScreenFra;
import com.valrabex.bt.activity.community.post.PostListScreenAct;
import com.valrabex.bt.adapter.interest.PersonalAdapter;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.manager.post.FollowManager;
import com.valrabex.bt.manager.post.FollowObserver;
import com.valrabex.lib.http.ApiRequest;

/**
 * The users a user follows (PersonalFansAct: the user's fans). A tap opens the user's page; the
 * row's button follows or unfollows the user.
 */
public class PersonalFollowAct extends PostListScreenAct {

    public static void start(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, PersonalFollowAct.class).putExtra("userId", userId));
    }

    /** Whether the list shows the user's fans rather than the users the user follows. */
    protected boolean isFansList() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate, so the flag is already in the intent when the base screen
        // starts.
        getIntent().putExtra("fans", isFansList());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return UserListFra.class;
    }

    @Override
    protected String getScreenTitle() {
        return isFansList() ? "粉丝" : "关注";
    }

    public static class UserListFra extends ListScreenFra<PersonalAdapter> implements FollowObserver {

        public UserListFra() {
            super(new PersonalAdapter());
        }

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            // Page and size come from ListScreenFra; both lists use the same userId argument.
            String userId = getArgumentString("userId");
            return new ApiRequest(getArgumentBoolean("fans") ? CommunityApi.getFollowerList(userId, page, size)
                    : CommunityApi.getAttentionList(userId, page, size), UserInfo.class);
        }

        @Override
        protected void initContentView() {
            super.initContentView();
            // Registered once the content exists and removed in onDestroy.
            FollowManager.getInstance().registerListener(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            FollowManager.getInstance().unregisterListener(this);
        }

        @Override
        public void onItemViewClick(int position, View view) {
            UserInfo user = adapter.getItem(position);
            // The row's follow button has the id tv_follow; a tap on any other view in the row
            // opens that user's page.
            if (view.getId() == ViewIds.tv_follow) {
                OtherPersonalAct.follow(getActivity(), user);
            } else {
                OtherPersonalAct.launch(getActivity(), user.getUser_id(), user.getNickname(), user.getAvatar());
            }
        }

        /** The rows show the users as the server sees them now. */
        @Override
        public void onFollowChanged(String userId, boolean followed) {
            // Refreshes on every follow change, even for users who are not in this list.
            executeFrameRefresh();
        }
    }
}
