package com.valrabex.bt.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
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
public class TopicDetailActTest {

    private ApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        host = Robolectric.setupActivity(Activity.class);
    }

    private TopicDetailAct open(String id) throws Exception {
        TopicDetailAct.open(host, id, "trace-1");
        TopicDetailAct activity = PostTestUtil.startedBy(host);
        TestServer.waitFor(() -> activity.currentFragment != null && activity.currentFragment.getView() != null);
        return activity;
    }

    @Test
    public void singleProductTopicShowsItsProducts() throws Exception {
        TopicDetailAct activity = open("500");
        TopicInfoSingleProductFragment fragment = (TopicInfoSingleProductFragment) activity.currentFragment;
        ListView list = (ListView) fragment.findViewById(ViewIds.list_view);
        assertEquals("一个好用的台灯", ((TextView) list.findViewById(ViewIds.hJ)).getText().toString());
        TestServer.waitFor(() -> list.getChildCount() > 2);
    }
}
