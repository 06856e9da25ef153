package com.valrabex.bt.trade;

import android.app.Activity;

import com.valrabex.bt.activity.web.BrowserActivity;

/**
 * Placeholder for the products issue (4), which owns this class and its trade SDK: opens the page
 * in the browser. The first-commit file at its own path stays in the compiler excludes: delete this
 * file when that one joins the build.
 */
public class AliBaichuanOpener {

    public static void openUri(Activity activity, String productUrl) {
        BrowserActivity.startActivity(activity, productUrl, "");
    }
}
