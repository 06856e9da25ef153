// Stand-in for the androidex pull header/footer body: an icon, a spinner and a hint whose text
// follows the state (0 pull, 1 release, 2 loading) and the HeaderConfig.
package com.androidex.view.Listview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class PullStateView extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;
    static final int STATE_LOADING = 2;

    final ImageView iconView;
    final XListViewHeader.ProgressView progressView;
    final TextView hintView;
    private HeaderConfig config;
    private int state = -1;

    PullStateView(Context context, HeaderConfig config) {
        super(context);
        this.config = config;
        setGravity(Gravity.CENTER);
        int size = dp(20);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(size, size));
        progressView = new XListViewHeader.ProgressView(context);
        addView(progressView, new LayoutParams(size, size));
        hintView = new TextView(context);
        hintView.setPadding(dp(8), 0, 0, 0);
        addView(hintView);
        setState(STATE_NORMAL);
    }

    final int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public HeaderConfig getConfig() {
        return config;
    }

    public void setConfig(HeaderConfig config) {
        this.config = config;
        int current = state;
        state = -1;
        setState(current);
    }

    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        this.state = state;
        hintView.setText(state == STATE_LOADING ? config.loadingText
                : state == STATE_READY ? config.releaseText : config.pullText);
        hintView.setTextColor(config.textColor);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
        boolean icon = config.showIcon && config.iconResId != 0 && state != STATE_LOADING;
        if (icon) {
            iconView.setImageResource(config.iconResId);
            iconView.setRotation(state == STATE_READY ? 180 : 0);
        }
        iconView.setVisibility(icon ? View.VISIBLE : View.GONE);
        progressView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
    }

    public void setTypeface(Typeface typeface) {
        hintView.setTypeface(typeface);
    }
}
