/*
 * Opens category 700 and checks its tabs and paged post lists. It expects three pages, with the
 * second titled after a subclass, and posts laid out two to a row where the left card opens post
 * detail. The second page loads its own posts when it is selected.
 */
package com.valrabex.bt.activity.community.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.post.PostDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailActTest {

    private static ListView pageList(ViewPager pager, int page) {
        // instantiateItem hands back the fragment for that page, which must be a
        // CategoryPostListFra.
        return ((CategoryPostListFra) pager.getAdapter().instantiateItem(pager, page)).getXListView();
    }

    @Test
    public void categoryShowsItsPostsTwoARowAndATabPerSubclass() throws Exception {
        TestServer.start();
        Activity host = Robolectric.setupActivity(Activity.class);
        CategoryDetailAct.start(host, "700");
        CategoryDetailAct activity = PostTestUtil.startedBy(host);
        // Waits until the text 家居 appears on screen; only then are the pager's pages and titles
        // read.
        TestServer.waitFor(() -> PostTestUtil.find(activity.getWindow().getDecorView(), "家居") != null);
        ViewPager pager = (ViewPager) activity.findViewById(ViewIds.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("书房", pager.getAdapter().getPageTitle(1));

        ListView all = pageList(pager, 0);
        TestServer.waitFor(() -> PostTestUtil.adapter(all).getData().size() == 3);
        // The adapter holds three posts but counts rows; with two posts per row, three posts fill
        // ceil(3/2) = 2 rows.
        assertEquals(2, PostTestUtil.adapter(all).getCount());
        PostTestUtil.row(all, 0).findViewById(ViewIds.leftCard).performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailAct.class.getName(), post.getComponent().getClassName());
        // The left card of the first row is the first post, and its id 702 travels in the id
        // extra.
        assertEquals("702", post.getStringExtra("id"));

        // Selecting page 1 starts its load; its list is read and waited on only after that.
        pager.setCurrentItem(1);
        ListView study = pageList(pager, 1);
        TestServer.waitFor(() -> PostTestUtil.adapter(study).getData().size() == 2);
        assertNotNull(PostTestUtil.find(PostTestUtil.row(study, 0), "收纳盒让桌面清爽很多"));
        // Waits until no page and no unread count is still loading, so a late reply cannot reach
        // the next test.
        TestServer.waitForLoads(activity);
    }
}
