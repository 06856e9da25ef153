package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.adapter.AuthorAdapter;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.lib.http.ApiRequest;

/**
 * The users who liked a post; a tap opens the user's page.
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

    /** Users, all in one reply; a tap opens the user. */
    public static class LikeUserListFra extends ListScreenFra<AuthorAdapter> {

        public LikeUserListFra() {
            super(new AuthorAdapter(""));
        }

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            return new ApiRequest(CommunityApi.getPostActiveUsers(getArgumentString("id")), Author.class);
        }

        @Override
        protected void initContentView() {
            super.initContentView();
            setLoadMoreEnable(false);
        }

        @Override
        public void onItemViewClick(int position, View view) {
            Author author = adapter.getItem(position);
            OtherPersonalAct.launch(getActivity(), author.getUser_id(), author.getNickname(), author.getAvatar());
        }
    }
}
