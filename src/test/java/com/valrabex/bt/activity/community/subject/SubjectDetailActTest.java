package com.valrabex.bt.activity.community.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SubjectDetailActTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @Test
    public void linkOpensTheSubjectWithItsPopularPosts() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        SubjectDetailAct.startByUri(host, "bantang://com.valrabex.BanTang/subject/detail?id=70");
        SubjectDetailAct activity = PostTestUtil.startedBy(host);
        SubjectDetailFra fragment = (SubjectDetailFra) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        TestServer.waitFor(() -> fragment.subjectDetail != null);
        assertEquals("我的书桌", ((TextView) fragment.findViewById(ViewIds.tvTitle)).getText().toString());
        assertEquals("1200 浏览", ((TextView) fragment.findViewById(ViewIds.tvViews)).getText().toString());
        SubjectPostListFra hot = (SubjectPostListFra) fragment.pagerAdapter.instantiateItem(fragment.viewPager, 0);
        TestServer.waitFor(() -> PostTestUtil.adapter(hot.getXListView()).getCount() == 3);
        TestServer.waitFor(() -> ((ImageView) fragment.findViewById(ViewIds.aivCover)).getDrawable() != null);
    }
}
