/*
 * Keeps one API server per JVM, shared by all tests, and resets its state and the app's singletons
 * each time a test starts. It also lets a test pump the main looper until a condition about the UI
 * or the server holds. start must run first in each test; waitFor and waitForLoads then poll,
 * idling the main looper between checks.
 */
package com.valrabex.bt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.config.ApiConfig;
import com.valrabex.bt.manager.event.subject.EventCenter;
import com.valrabex.bt.manager.post.FollowManager;
import com.valrabex.bt.message.unread.UnreadMsgManager;

import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The stand-in API server for tests: started once on a free port, its state reloaded for each
 * test, and the app pointed at it.
 */
public final class TestServer {

    private static ApiServer server;

    private TestServer() {
    }

    public static synchronized ApiServer start() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port; getBaseUrl reports the one chosen.
            server = new ApiServer(0);
            server.start();
        }
        // The reset runs on every call, so each test begins with the server's initial data even
        // though the server object is reused.
        server.reset();
        // Points the app's static API host at this server before the test launches any screen.
        ApiConfig.API_HOST = server.getBaseUrl();
        // an unread request of an earlier test never ends: its main looper is gone
        UnreadMsgManager.getInstance().destroy();
        // an earlier test's subject and follow lists would load again on this test's events
        EventCenter.getInstance().destroy();
        FollowManager.getInstance().destroy();
        return server;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds. The condition is
     * read under the server's lock, so it may read the server's state while requests change it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows ten seconds of real time. The condition is checked before the first idle, so a
        // condition that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            // idle runs the main-looper tasks that are already due without moving the clock, which
            // delivers the replies that worker threads have posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs the main looper until no page of the screen (its fragments' frames, nested ones too) and
     * no unread count is still loading, so that none of their replies reaches a later test.
     */
    public static void waitForLoads(FragmentActivity screen) throws InterruptedException {
        // A screen counts as settled only when both its fragment tree and the unread manager
        // report no running task.
        waitFor(() -> !loading(screen.getSupportFragmentManager().getFragments()) && !UnreadMsgManager.getInstance().isTaskRunning(0));
    }

    private static boolean loading(List<Fragment> fragments) {
        for (int i = 0; fragments != null && i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // && binds before ||, so a fragment counts as loading if it is a frame with a running
            // task, or if it is attached and one of its child fragments is loading. Null entries
            // and detached fragments are passed over.
            if (fragment instanceof BtHttpFrameVFragment && ((BtHttpFrameVFragment<?>) fragment).isHttpTaskRunning()
                    || fragment != null && fragment.getHost() != null && loading(fragment.getChildFragmentManager().getFragments())) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(BooleanSupplier condition) {
        // Before the first start there is no server yet, so the class itself is locked instead.
        synchronized (server != null ? server : TestServer.class) {
            return condition.getAsBoolean();
        }
    }
}
