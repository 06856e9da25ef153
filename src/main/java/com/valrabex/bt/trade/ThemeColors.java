/*
 * Picks display colours and status icons: getPaletteColor cycles through eight ARGB colours by
 * position, and setIconByStatus shows or hides a user status badge.
 */
package com.valrabex.bt.trade;

import android.widget.ImageView;

import com.androidex.util.ViewUtil;
import com.valrabex.bt.DrawableIds;

/**
 * 主题色管理
 */
public class ThemeColors {

    public static int getPaletteColor(int _position) {
        // Positions repeat every 8, so 9 gives the same colour as 1. A negative position leaves a
        // negative remainder (-1 % 8 is -1), which falls to the default colour.
        switch (_position % 8) {
            case 0:
                return 0xFFFF8309;
            case 1:
                return 0xFFC6DE00;
            case 2:
                return 0xFFB5B1A5;
            case 3:
                return 0xFFFFD800;
            case 4:
                return 0xFFAE63FD;
            case 5:
                return 0xFF01E1AA;
            case 6:
                return 0xFF7BA5F0;
            default:
                return 0xFFFFB876;
        }
    }


    public static void setIconByStatus(String status, ImageView imageView) {
        // "0", "1" and "3" set an icon and show the view, and "2" hides it. Any other value, null
        // included, leaves the view as it was.
        if ("0".equals(status)) {
            imageView.setImageResource(DrawableIds.ic_user_status_0);
            ViewUtil.showView(imageView);
        } else if ("1".equals(status)) {
            ViewUtil.showView(imageView);
            imageView.setImageResource(DrawableIds.ic_user_status_1);
        }
        if ("3".equals(status)) {
            imageView.setImageResource(DrawableIds.ic_user_status_3);
            ViewUtil.showView(imageView);
        }
        if ("2".equals(status)) {
            ViewUtil.hideView(imageView);
        }

    }

}
