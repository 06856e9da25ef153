/*
 * Tests reporting a post. reportPost saves user 1 with the given token, opens MainAct, starts
 * ReportAct for object p9 with type 4, picks the second reason and submits. A token the server
 * accepts leads to a stored report. A refused token must sign the user out and store nothing.
 */
package com.valrabex.bt.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.MainAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ReportActTest {

    private ApiServer server;
    /**
     * Set only inside reportPost, so the After method waits on the host of the test that just ran.
     */
    private MainAct host;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void waitForLoads() throws Exception {
        TestServer.waitForLoads(host);
    }

    private ReportAct reportPost(String token) {
        // Only the token differs between the two tests.
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", token));
        host = Robolectric.setupActivity(MainAct.class);
        ReportAct.start(host, "p9", 4);
        ReportAct report = Robolectric.buildActivity(ReportAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RadioGroup reasons = (RadioGroup) report.findViewById(ViewIds.reasonGroup);
        // Checking child 1 is sent as option 2, as the first test asserts, so options are counted
        // from one in the request.
        reasons.check(reasons.getChildAt(1).getId());
        report.findViewById(ViewIds.reportButton).performClick();
        return report;
    }

    @Test
    public void reportIsSentWithTheChosenReason() throws Exception {
        ReportAct report = reportPost("token-user-1");
        TestServer.waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        JSONObject sent = server.getState().getJSONArray("reports").getJSONObject(0);
        assertEquals("1", sent.getString("user_id"));
        assertEquals("4", sent.getString("type_id"));
        assertEquals("p9", sent.getString("object_id"));
        assertEquals("2", sent.getString("option"));
    }

    @Test
    public void aRefusedTokenSignsTheUserOut() throws Exception {
        reportPost("expired-token");
        // The refused request ends with the login toast; the user must then be cleared, a logout
        // broadcast sent and the reports list left empty.
        TestServer.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BtApp.getUserManager().getLoginUser());
        assertTrue(LoginTest.broadcast("com.valrabex.bt.logout"));
        assertTrue(server.getState().getJSONArray("reports").isEmpty());
    }
}
