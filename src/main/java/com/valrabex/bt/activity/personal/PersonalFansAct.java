/*
 * Reuses PersonalFollowAct's screen and list; overriding isFansList changes the title and the fans
 * flag, and through the flag the request.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;

/**
 * A user's fans.
 */
public class PersonalFansAct extends PersonalFollowAct {

    public static void start(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, PersonalFansAct.class).putExtra("userId", userId));
    }

    @Override
    protected boolean isFansList() {
        return true;
    }
}
