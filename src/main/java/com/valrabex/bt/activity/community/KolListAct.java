/*
 * Reuses the post screen with a different fragment class: its fragment keeps the user list of
 * PostLikeUserAct and changes only the request, to the recommended users.
 */
package com.valrabex.bt.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.valrabex.bt.activity.community.post.PostLikeUserAct;
import com.valrabex.bt.activity.community.post.PostListScreenAct;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.lib.http.ApiRequest;

/**
 * The recommended experts (达人) under the given title: a tap opens the user, 关注 follows.
 */
public class KolListAct extends PostListScreenAct {

    public static void start(Activity activity, String value, String title) {
        // The title and value travel as the "title" and "id" extras.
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

    /** The users list of PostLikeUserAct over the recommended experts. */
    public static class KolListFra extends PostLikeUserAct.LikeUserListFra {

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            // Parsed into Author items; the page and size arguments are not passed into the
            // request.
            return new ApiRequest(ApiRequestFactory.userRecommend(), Author.class);
        }
    }
}
