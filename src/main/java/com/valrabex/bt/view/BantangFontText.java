package com.valrabex.bt.view;

import android.content.Context;
import android.widget.TextView;

import com.valrabex.bt.trade.FontUtil;

/**
 * A TextView in the app's font.
 */
public class BantangFontText extends TextView {

    public BantangFontText(Context context) {
        super(context);
        FontUtil.applyFont(this);
    }
}
