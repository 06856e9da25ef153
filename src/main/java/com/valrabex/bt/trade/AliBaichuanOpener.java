package com.valrabex.bt.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.androidex.util.TextUtil;

/**
 * Placeholder for the products issue (4), which owns this class and its trade SDK: opens the
 * product's buy page.
 */
public class AliBaichuanOpener {

    public static void openProductInfo(Activity activity, String itemId, String productId, String platform, String productUrl, String productTitle) {
        if (!TextUtil.isEmpty(productUrl)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(productUrl)));
        }
    }
}
