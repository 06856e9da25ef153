/*
 * Fetches this month's sign-in record when created, draws it in showMonth, and signs in for today
 * when the button is pressed. Both requests use MonthCallback, and the sign-in response is also
 * parsed as a SignInMonth, so it redraws the calendar and button in place. A successful sign-in
 * sets RESULT_OK with the new credit total for the screen that started this one with
 * REQUEST_SIGN_IN.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.androidex.util.DensityUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.setting.AccountCallback;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.signin.SignInMonth;

import java.util.Calendar;

/**
 * Daily sign-in: this month's calendar with the signed days marked, the credits held, and the
 * button that signs in for today.
 */
public class SignInAct extends BtActivity implements View.OnClickListener {

    private static final int SIGNED_COLOR = 0xffec5252;

    /**
     * This type and the next tell the month load apart from the sign-in request.
     */
    private final int monthRequestType = 1;
    private final int signInRequestType = 2;

    private GridLayout dayGrid;
    private Button signInButton;
    /**
     * The month last shown; the button reads its sign_credits. It is null until the first response
     * arrives.
     */
    private SignInMonth month;

    /** The request code the screen is started for; a sign-in made there comes back as RESULT_OK. */
    public static final int REQUEST_SIGN_IN = 31;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SignInAct.class), REQUEST_SIGN_IN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySignIn);
        executeHttpTask(monthRequestType, ApiRequestFactory.signinMonthList(getToken()), new MonthCallback());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("每日签到");
    }

    @Override
    protected void initContentView() {
        dayGrid = (GridLayout) findViewById(ViewIds.dayGrid);
        signInButton = (Button) findViewById(ViewIds.signInButton);
        signInButton.setOnClickListener(this);
    }

    private static String getToken() {
        return BtApp.getUserManager().getUser().getAccess_token();
    }

    @Override
    public void onClick(View v) {
        executeHttpTask(signInRequestType, ApiRequestFactory.addSignin(getToken(),
                String.valueOf(month.getSign_credits()), "0"), new MonthCallback() {
            @Override
            public void onTaskResult(Object result) {
                // super runs first so that month holds the new response before its credits are put
                // in the result.
                super.onTaskResult(result);
                setResult(RESULT_OK, new Intent().putExtra("credits", month.getCredits()));
            }
        });
    }

    private void showMonth(SignInMonth month) {
        this.month = month;
        ((TextView) findViewById(ViewIds.monthText)).setText(month.getYear() + "年" + month.getMonth() + "月");
        ((TextView) findViewById(ViewIds.creditsText)).setText("积分 " + month.getCredits());
        // Today counts as signed when today's day number is in the list of signed days; in that
        // case the button is disabled.
        boolean signed = month.getDays().contains(month.getToday());
        signInButton.setEnabled(!signed);
        signInButton.setText(signed ? "今日已签到" : "签到 +" + month.getSign_credits() + " 积分");

        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the minus one; the date is set to day 1 of the month.
        calendar.set(month.getYear(), month.getMonth() - 1, 1);
        // One blank cell is needed for each weekday before the first of the month. For example, a
        // month starting on a Wednesday (DAY_OF_WEEK 4, SUNDAY 1) gets 3 blanks.
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int cellSize = DensityUtil.dip2px(40);
        // Old cells are cleared so a redraw after signing in replaces the month instead of
        // appending a second one.
        dayGrid.removeAllViews();
        // Starting at 1 - blanks makes the first cells number 0 or less, and those get no text.
        // With 3 blanks and 30 days the loop runs from -2 to 30, making 33 cells.
        for (int i = 1 - blanks; i <= dayCount; i++) {
            TextView cell = new TextView(this);
            cell.setGravity(Gravity.CENTER);
            if (i > 0) {
                cell.setText(String.valueOf(i));
            }
            if (month.getDays().contains(i)) {
                cell.setBackgroundColor(SIGNED_COLOR);
                cell.setTextColor(Color.WHITE);
            }
            dayGrid.addView(cell, cellSize, cellSize);
        }
    }

    private class MonthCallback extends AccountCallback {

        MonthCallback() {
            super(SignInMonth.class);
        }

        @Override
        public void onTaskResult(Object result) {
            showMonth((SignInMonth) result);
        }
    }
}
