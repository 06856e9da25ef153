/*
 * Reuses GroupListForIdsAct with a fixed title in place of the "title" extra.
 */
package com.valrabex.bt.activity.community.group;

import android.app.Activity;
import android.content.Intent;

/**
 * The group square: every group.
 */
public class GroupSquareAct extends GroupListForIdsAct {

    /**
     * Starts with no extras, so the fragment's "id" argument is absent.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GroupSquareAct.class));
    }

    @Override
    protected String getScreenTitle() {
        return "小组广场";
    }
}
