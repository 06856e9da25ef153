/*
 * Opens the hot-recommend list already filled with posts the caller holds, then pages on from the
 * server. start parks a copy of the list in TempObjectCache and passes only its key and the tapped
 * position. The fragment's first refresh takes the list back, shows it, sets the page index to
 * match and scrolls to the position.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.trade.TempObjectCache;
import com.valrabex.lib.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门推荐: opens on the recommended posts the community grid shows, at the tapped one, and goes
 * on with the next pages.
 */
public class HotRecPostListAct extends PostListScreenAct {

    public static void start(Activity activity, List<PostInfo> data, int position) {
        // The list is copied, so later changes to the caller's list don't reach this screen.
        activity.startActivity(new Intent(activity, HotRecPostListAct.class)
                .putExtra("posts", TempObjectCache.getInstance().putObject(new ArrayList<>(data))).putExtra("position", position));
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return HotRecPostListFra.class;
    }

    @Override
    protected String getScreenTitle() {
        return "热门推荐";
    }

    public static class HotRecPostListFra extends PostListScreenFra {

        @Override
        protected ApiRequest getPageRequest(int page, int size) {
            return new ApiRequest(CommunityApi.getHotRecommendPosts(page, size), PostInfo.class);
        }

        @Override
        public boolean executeFrameRefresh(Object... params) {
            List<?> posts = (List<?>) TempObjectCache.getInstance().takeObject(getArgumentString("posts"));
            if (posts == null) {
                // With no cached list under the key, this falls back to a normal first-page load
                // from the server.
                return super.executeFrameRefresh(params);
            }
            onListLoaded(posts, true);
            // Marks the pages the cached posts already cover, so paging goes on after them. For
            // example, 20 posts with a page limit of 10 give index 1.
            setPageIndex(posts.size() / getPageLimit() - 1);
            // after the first layout, which would otherwise drop the selection
            getXListView().post(new Runnable() {
                @Override
                public void run() {
                    // Header rows sit before the posts in the list, so their count is added to the
                    // post position.
                    getXListView().setSelection(getArgumentInt("position") + getXListView().getHeaderViewsCount());
                }
            });
            return false;
        }
    }
}
