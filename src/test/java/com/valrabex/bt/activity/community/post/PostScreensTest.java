/*
 * Checks the post list screens against the test server. It covers detail and element lists opened
 * from deep links, and the followed users' posts for a signed-in user. It also covers the
 * hot-recommend list, which opens on the posts handed to it and fetches from the server only on
 * refresh. Each test launches through a bare host activity and reads post ids through shownPosts.
 */
package com.valrabex.bt.activity.community.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ListView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.post.PostInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {

    private ApiServer server;
    private Activity host;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        BtApp.getUserManager().clearUser();
        host = Robolectric.setupActivity(Activity.class);
    }

    /** The ids of the posts the screen the host started shows, once it shows that many. */
    private List<String> shownPosts(int count) throws Exception {
        screen = PostTestUtil.startedBy(host);
        // Every screen read here must be a PostListScreenAct, or the cast fails.
        ListView list = PostTestUtil.listOf((PostListScreenAct) screen);
        TestServer.waitFor(() -> PostTestUtil.adapter(list).getCount() == count);
        List<String> ids = new ArrayList<>();
        for (Object post : PostTestUtil.adapter(list).getData()) {
            ids.add(((PostInfo) post).getId());
        }
        return ids;
    }

    @Test
    public void postDetailOpensFromItsLink() throws Exception {
        PostDetailAct.startByUri(host, "bantang://com.valrabex.BanTang/post/detail?id=701");
        // The detail screen lists the post itself as its one item.
        assertEquals(List.of("701"), shownPosts(1));
    }

    @Test
    public void elementListOpensFromItsLinkUnderItsTitle() throws Exception {
        PostListForElementAct.startByUri(host, "bantang://com.valrabex.BanTang/post/list/element?id=700&title=台灯");
        // Element 700 lists posts 700 and 701, and the link's title is shown on screen.
        assertEquals(List.of("700", "701"), shownPosts(2));
        assertNotNull(PostTestUtil.find(screen.getWindow().getDecorView(), "台灯"));
    }

    @Test
    public void followedUsersPostsAreTheSignedInUsers() throws Exception {
        // Signs in user 70, whose followed users have only post 701.
        PostTestUtil.login();
        UserFollowPostListAct.start(host);
        assertEquals(List.of("701"), shownPosts(1));
    }

    @Test
    public void hotRecommendOpensOnTheGridListAtTheTappedPostThenRefreshes() throws Exception {
        List<PostInfo> grid = new ArrayList<>();
        // Thirty local posts, grid0 to grid29, that are not the server's, so the list can be told
        // apart from its refreshed content.
        for (int i = 0; i < 30; i++) {
            PostInfo post = new PostInfo();
            post.setId("grid" + i);
            grid.add(post);
        }
        // Hands over the posts with the tapped position 10.
        HotRecPostListAct.start(host, grid, 10);
        HotRecPostListAct hot = PostTestUtil.startedBy(host);
        ListView list = PostTestUtil.listOf(hot);
        assertEquals(grid, PostTestUtil.adapter(list).getData());
        // Header rows are subtracted, so this checks that data position 10 is the first visible
        // one.
        assertEquals(10, list.getFirstVisiblePosition() - list.getHeaderViewsCount());
        // The first page came from the intent, so no request has been made.
        assertEquals(0, server.hits("community/post/hotRecommend"));

        ((HotRecPostListAct.HotRecPostListFra) hot.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container)).onPullRefresh();
        // The refresh hook on the fragment was called directly above; this waits for exactly one
        // request and for the data to differ from the local list.
        TestServer.waitFor(() -> server.hits("community/post/hotRecommend") == 1 && !PostTestUtil.adapter(list).getData().equals(grid));
        // After the refresh, the server's post 700 comes first.
        assertEquals("700", ((PostInfo) PostTestUtil.adapter(list).getItem(0)).getId());
    }
}
