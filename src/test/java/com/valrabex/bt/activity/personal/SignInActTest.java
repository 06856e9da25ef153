package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.GridLayout;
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

import java.time.LocalDate;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SignInActTest {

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
        SignInAct.launch(host);
        SignInAct activity = Robolectric.buildActivity(SignInAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Button button = (Button) activity.findViewById(ViewIds.signInButton);
        TestServer.waitFor(button::isEnabled);
        TextView credits = (TextView) activity.findViewById(ViewIds.creditsText);
        assertEquals("积分 20", credits.getText().toString());
        int today = LocalDate.now().getDayOfMonth();
        assertFalse(dayCell(activity, today).getBackground() instanceof ColorDrawable);

        button.performClick();
        TestServer.waitFor(() -> !button.isEnabled());
        assertEquals("今日已签到", button.getText().toString());
        assertEquals("积分 25", credits.getText().toString());
        assertTrue(dayCell(activity, today).getBackground() instanceof ColorDrawable);
        assertEquals(1, server.getState().getJSONArray("signins").size());
    }
}
