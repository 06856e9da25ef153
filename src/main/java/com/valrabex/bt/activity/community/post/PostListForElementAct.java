/*
 * Lists the posts tied to one element id, under the title given as an extra or link parameter. The
 * parent activity moves link parameters into the extras and hosts ElementPostListFra. That
 * fragment pages the element's posts by its "id" argument.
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
 * The posts showing one element (a thing in the pictures), under the given title.
 */
public class PostListForElementAct extends PostListScreenAct {

    public static void start(Activity activity, String elementId, String title) {
        activity.startActivity(new Intent(activity, PostListForElementAct.class).putExtra("id", elementId).putExtra("title", title));
    }

    /** Opens the element of a link: its "id" and "title" parameters. */
    public static void startByUri(Activity activity, String url) {
        activity.startActivity(new Intent(activity, PostListForElementAct.class).setData(Uri.parse(url)));
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return ElementPostListFra.class;
    }

    public static class ElementPostListFra extends PostListScreenFra {

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            // The element id goes last here, after page and size.
            return new ApiRequest(CommunityApi.getElementPosts(page, size, getArgumentString("id")), PostInfo.class);
        }
    }
}
