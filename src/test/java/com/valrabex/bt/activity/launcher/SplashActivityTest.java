/*
 * Checks the launch screen's advert flow against the test API server. `startWithAdvertShown()`
 * waits until the advert is ready and the device is activated, then advances the main looper one
 * second so the advert layout and its countdown label appear. Every way of leaving, whether by
 * advert tap, skip, countdown end or no advert at all, must start the main screen with the right
 * "url" extra and finish the launch screen, which `assertMainStarted` checks. The last test checks
 * that device activation is sent only once across launches.
 */
package com.valrabex.bt.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.MainAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    private SplashActivity startWithAdvertShown() throws InterruptedException {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        // Both conditions are needed: the ad view can be ready before the activation request has
        // been answered, and the tests then count activation hits.
        TestServer.waitFor(() -> activity.adView.isAdReady() && BtApp.getPreference().isDeviceActivated());
        // One second of simulated time lets the advert become visible and the countdown label
        // reach its starting text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.adLayout).getVisibility());
        assertEquals("跳过 3", ((TextView) activity.findViewById(ViewIds.skipText)).getText().toString());
        return activity;
    }

    private static void assertMainStarted(SplashActivity activity, String url) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        // The advert tap passes the advert's `ad_url`. Every other exit passes an empty string,
        // never null.
        assertEquals(url, next.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void advertTapOpensMainWithItsUrl() throws Exception {
        SplashActivity activity = startWithAdvertShown();
        activity.findViewById(ViewIds.adImage).performClick();
        assertMainStarted(activity, server.getState().getJSONObject("advert").getString("ad_url"));
    }

    @Test
    public void skipOpensMain() throws Exception {
        SplashActivity activity = startWithAdvertShown();
        activity.findViewById(ViewIds.skipText).performClick();
        assertMainStarted(activity, "");
    }

    @Test
    public void countdownEndOpensMain() throws Exception {
        SplashActivity activity = startWithAdvertShown();
        // Five more simulated seconds run the countdown past its end, and the screen must then
        // open the main screen by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertMainStarted(activity, "");
    }

    @Test
    public void withoutAdvertMainOpensAfterTheWait() throws Exception {
        // With no "advert" in the server state, the start-ad request still happens once. The
        // layout stays gone and the main screen opens after two seconds of waiting.
        server.getState().remove("advert");
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        TestServer.waitFor(() -> server.hits("base/app/startAd") == 1 && BtApp.getPreference().isDeviceActivated());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.findViewById(ViewIds.adLayout).getVisibility());
        assertMainStarted(activity, "");
    }

    @Test
    public void deviceIsActivatedOnTheFirstStartOnly() throws Exception {
        SplashActivity first = Robolectric.setupActivity(SplashActivity.class);
        TestServer.waitFor(() -> first.adView.isAdReady() && BtApp.getPreference().isDeviceActivated());
        // The first launch registers exactly one device on the server and stores the activated
        // flag in preferences.
        assertEquals(1, server.getState().getJSONArray("devices").size());

        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        // The second launch waits only for the advert. The activated flag is already set, so
        // activation must not be called a second time and its hit count stays at 1.
        TestServer.waitFor(() -> again.adView.isAdReady());
        assertEquals(1, server.hits("device/androidActivation"));
    }
}
