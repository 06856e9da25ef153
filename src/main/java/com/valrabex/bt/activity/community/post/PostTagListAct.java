/*
 * Lists the posts with one tag id, titled with the tag name from the extra or the link.
 * TagPostListFra sends page and size plus the id of the last post already shown. getLastPostId
 * leaves that id empty for a fresh load.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.lib.http.ApiRequest;

/**
 * The posts with one tag, titled with the tag's name.
 */
public class PostTagListAct extends PostListScreenAct {

    public static void start(Activity activity, String tagId, String tagName) {
        activity.startActivity(new Intent(activity, PostTagListAct.class).putExtra("id", tagId).putExtra("title", tagName));
    }

    /** Opens the tag of a link: its "id" and "title" parameters. */
    public static void startByUri(Activity activity, String url) {
        activity.startActivity(new Intent(activity, PostTagListAct.class).setData(Uri.parse(url)));
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return TagPostListFra.class;
    }

    public static class TagPostListFra extends PostListScreenFra {

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            // The last post id goes with each page after the first. The trailing "0" is passed
            // unchanged on every request.
            return new ApiRequest(CommunityApi.getPostsByTag(page, size, getLastPostId(), getArgumentString("id"), "0"), PostInfo.class);
        }
    }
}
