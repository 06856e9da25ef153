package com.valrabex.bt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrabex.bt.config.ApiConfig;
import com.valrabex.bt.message.unread.UnreadMsgManager;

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
            server = new ApiServer(0);
            server.start();
        }
        server.reset();
        ApiConfig.API_HOST = server.getBaseUrl();
        // an unread request of an earlier test never ends: its main looper is gone
        UnreadMsgManager.getInstance().destroy();
        return server;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds. The condition is
     * read under the server's lock, so it may read the server's state while requests change it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean holds(BooleanSupplier condition) {
        synchronized (server != null ? server : TestServer.class) {
            return condition.getAsBoolean();
        }
    }
}
