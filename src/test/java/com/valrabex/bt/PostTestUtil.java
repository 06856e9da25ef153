package com.valrabex.bt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.androidex.adapter.AdapterBase;
import com.valrabex.BanTang.bean.User;

import org.robolectric.Robolectric;

/**
 * Helpers for the community post tests: a signed-in user of the server's data, the screen a
 * launcher started, a list's adapter.
 */
public final class PostTestUtil {

    private PostTestUtil() {
    }

    /** Signs in the data's user 70 (小柚). */
    public static void login() {
        User user = new User();
        user.setUser_id("70");
        user.setAccess_token("tok-70");
        user.setNickname("小柚");
        BtApp.getUserManager().saveUser(user);
    }

    /** Builds and shows the activity that the host was last asked to start. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A startedBy(Activity host) throws Exception {
        Intent intent = shadowOf(host).getNextStartedActivity();
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static AdapterBase<?> adapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return (AdapterBase<?>) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }
}
