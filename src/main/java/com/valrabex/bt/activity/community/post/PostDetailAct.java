/*
 * Shows a single post through the post-list machinery, so it gets the same row and actions as the
 * lists. DetailFra requests the post by its "id" argument. It then wraps the single result in a
 * one-item list for the list base.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.lib.http.ApiRequest;

import java.util.Collections;
import java.util.List;

/**
 * 帖子详情: the one post, with the actions of the post lists.
 */
public class PostDetailAct extends PostListScreenAct {

    public static void start(Activity activity, String postId) {
        activity.startActivity(new Intent(activity, PostDetailAct.class).putExtra("id", postId));
    }

    /** Opens the post of a link: its "id" parameter is the post id. */
    public static void startByUri(Activity activity, String url) {
        activity.startActivity(new Intent(activity, PostDetailAct.class).setData(Uri.parse(url)));
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return DetailFra.class;
    }

    @Override
    protected String getScreenTitle() {
        return "帖子详情";
    }

    public static class DetailFra extends PostListScreenFra {

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            // Page and size are ignored, and every request asks for the same post.
            return new ApiRequest(CommunityApi.getPostInfo(getArgumentString("id"), ""), PostInfo.class);
        }

        @Override
        protected List getListFromResult(Object result) {
            // A null result gives null rather than a list holding null.
            return result == null ? null : Collections.singletonList(result);
        }
    }
}
