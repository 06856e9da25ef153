/*
 * Shared helpers for Robolectric screen tests. They sign a user in through the app's user manager
 * and turn the intent a host activity fired into a running activity. They also reach a list
 * fragment's ListView and its adapter, and find or click views by their exact text. The lookups
 * chain: listOf, then adapter or row, then find or clickText on what they return.
 */
package com.valrabex.bt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.androidex.adapter.AdapterBase;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;

import org.robolectric.Robolectric;

/**
 * Helpers for the community post tests: a signed-in user of the server's data, the screen a
 * launcher started, a list's adapter and rows, a click on the view showing a text.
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
        // getNextStartedActivity removes the intent from the host's queue, so each started screen
        // can be taken only once; when no intent is queued it returns null, and the next line
        // throws.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, so its
        // fragments and list exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list of the screen's list fragment. */
    public static ListView listOf(FragmentActivity activity) {
        // Throws ClassCastException when the container holds a fragment of any other type.
        return ((BtHttpFrameXlvFragment<?>) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container)).getXListView();
    }

    public static AdapterBase<?> adapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added;
        // unwrapping gives back the app's own AdapterBase, whose getCount and getData the tests
        // read.
        return (AdapterBase<?>) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    /** The row view of the list's item at the position, as the list would show it. */
    public static View row(ListView list, int position) {
        // With no view to recycle, the adapter builds a fresh row that is not attached to the
        // list; clicks on it still run the listeners the adapter set.
        return adapter(list).getView(position, null, list);
    }

    /** Clicks the view under root that shows exactly this text. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    public static View find(View view, String text) {
        // Only the whole text matches, so looking for abc does not find a view showing abcd.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Searches depth-first with children in order, and the first match wins. A view that is
        // not a ViewGroup ends the loop at once. Hidden views are searched too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
