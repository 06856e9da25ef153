/*
 * Opens the sign-in screen from the main activity as user "1" and signs in. It checks the button,
 * the credits, today's calendar cell and the server's record. It then returns the result to the
 * main activity, whose share dialog must build the share text, log an analytics event and report
 * the share to the server.
 */
package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.MainAct;
import com.valrabex.bt.activity.setting.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SignInActTest {

    /**
     * Finds the grid cell whose text is the day number; fails the test if there is none.
     */
    private static TextView dayCell(SignInAct activity, int day) {
        GridLayout grid = (GridLayout) activity.findViewById(ViewIds.dayGrid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = (TextView) grid.getChildAt(i);
            if (String.valueOf(day).equals(cell.getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    @Test
    public void signInMarksTodayAndAddsTheCredits() throws Exception {
        ApiServer server = TestServer.start();
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        MainAct host = Robolectric.setupActivity(MainAct.class);
        SignInAct.start(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        SignInAct activity = Robolectric.buildActivity(SignInAct.class, started).setup().get();
        Button button = (Button) activity.findViewById(ViewIds.signInButton);
        // The button is enabled only once the sign-in state has loaded, so the test waits for it.
        TestServer.waitFor(button::isEnabled);
        TextView credits = (TextView) activity.findViewById(ViewIds.creditsText);
        assertEquals("积分 20", credits.getText().toString());
        // Today comes from the device clock, so the cell checked matches the day the test runs.
        int today = LocalDate.now().getDayOfMonth();
        // Before signing in, today's cell has no ColorDrawable background; afterwards it does,
        // which marks the day as signed.
        assertFalse(dayCell(activity, today).getBackground() instanceof ColorDrawable);

        button.performClick();
        TestServer.waitFor(() -> !button.isEnabled());
        assertEquals("今日已签到", button.getText().toString());
        // Credits go from 20 to 25, so one sign-in adds 5.
        assertEquals("积分 25", credits.getText().toString());
        assertTrue(dayCell(activity, today).getBackground() instanceof ColorDrawable);
        // The server must record exactly one sign-in.
        assertEquals(1, server.getState().getJSONArray("signins").size());

        // Back on the main screen, the sign-in is offered for sharing; the share is recorded.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        // The main activity shows the share dialog as a result of the sign-in result it was
        // handed.
        Dialog share = ShadowDialog.getLatestDialog();
        ListView channels = (ListView) share.findViewById(ViewIds.shareChannelList);
        // Clicks the first share item in the first channel row.
        channels.getAdapter().getView(0, null, channels).findViewById(ViewIds.tvShareFirst).performClick();
        // The started activity is a chooser; the send intent it wraps holds the text with the new
        // credit total.
        Intent send = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我今天签到了，积分 25", send.getStringExtra(Intent.EXTRA_TEXT));
        // The click is logged under the "Analytics" tag with this event name.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("CLICK_MAIN_SIGN_IN_SHARE")));
        // The share is reported to the server once; the test waits for it because the request is
        // asynchronous.
        TestServer.waitFor(() -> server.hits("share/add") == 1);
        TestServer.waitForLoads(host);
    }
}
