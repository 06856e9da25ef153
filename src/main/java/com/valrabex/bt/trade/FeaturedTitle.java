/*
 * Ensures a title ends with "精选": null gives "精选", "好物" gives "好物精选", and "好物精选" is returned
 * unchanged.
 */
package com.valrabex.bt.trade;

import com.androidex.util.TextUtil;

public class FeaturedTitle {

    public static String appendFeaturedSuffix(String _title) {
        String title = TextUtil.filterNull(_title);
        if (!title.endsWith("精选")) {
            title += "精选";
        }
        return title;
    }

}
