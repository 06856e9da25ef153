// Stand-in for the androidex screen frame: a FrameLayout holding the content and a title bar
// (left, middle and right parts) that stays hidden until something is added to it. Views added
// with addFloatView lie over both. The title bar takes the theme's background colour and its texts
// the theme's primary text colour.
package com.androidex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExDecorView extends FrameLayout {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private final FrameLayout contentLayout;
    private final FrameLayout titleBar;
    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;
    private final FrameLayout middleLayout;
    private final int titleBarHeight;
    private final boolean titleOverlay;

    /**
     * @param titleOverlay true: the title bar lies over the top of the content (the screen leaves
     *                     room for it itself); false: a shown title bar pushes the content down.
     */
    public ExDecorView(Context context, boolean titleOverlay) {
        super(context);
        this.titleOverlay = titleOverlay;
        titleBarHeight = Math.round(48 * getResources().getDisplayMetrics().density);
        contentLayout = new FrameLayout(context);
        addView(contentLayout, new LayoutParams(MATCH, MATCH));
        titleBar = new FrameLayout(context);
        titleBar.setVisibility(GONE);
        if (!titleOverlay) {
            titleBar.setBackgroundColor(themeColor(android.R.attr.colorBackground, Color.WHITE));
        }
        addView(titleBar, new LayoutParams(MATCH, titleBarHeight));
        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(leftLayout, new LayoutParams(WRAP, MATCH, Gravity.LEFT));
        middleLayout = new FrameLayout(context);
        titleBar.addView(middleLayout, new LayoutParams(WRAP, MATCH, Gravity.CENTER));
        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(rightLayout, new LayoutParams(WRAP, MATCH, Gravity.RIGHT));
    }

    /** Replaces the content. */
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    public View getTitleBar() {
        return titleBar;
    }

    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    private void showTitleBar() {
        titleBar.setVisibility(VISIBLE);
        if (!titleOverlay) {
            ((LayoutParams) contentLayout.getLayoutParams()).topMargin = titleBarHeight;
            contentLayout.requestLayout();
        }
    }

    public void addFloatView(View view, FrameLayout.LayoutParams params) {
        addView(view, params);
    }

    /** A view that fills the whole title bar, over its left, middle and right parts. */
    public void setTitleContentView(View view) {
        titleBar.addView(view, new LayoutParams(MATCH, MATCH));
        showTitleBar();
    }

    public void addTitleLeftView(View view, ViewGroup.LayoutParams params) {
        leftLayout.addView(view, params);
        showTitleBar();
    }

    public void addTitleRightView(View view, ViewGroup.LayoutParams params) {
        rightLayout.addView(view, params);
        showTitleBar();
    }

    public TextView addTitleMiddleTextView(String text) {
        TextView textView = newTitleText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        middleLayout.addView(textView, new LayoutParams(WRAP, MATCH, Gravity.CENTER));
        showTitleBar();
        return textView;
    }

    public ImageView addTitleLeftImageView(int resId, OnClickListener listener) {
        ImageView imageView = newTitleImage(resId, listener);
        addTitleLeftView(imageView, new LinearLayout.LayoutParams(titleBarHeight, titleBarHeight));
        return imageView;
    }

    public ImageView addTitleRightImageView(int resId, OnClickListener listener) {
        ImageView imageView = newTitleImage(resId, listener);
        addTitleRightView(imageView, new LinearLayout.LayoutParams(titleBarHeight, titleBarHeight));
        return imageView;
    }

    public TextView addTitleRightTextView(String text, OnClickListener listener) {
        TextView textView = newTitleText(text);
        textView.setOnClickListener(listener);
        addTitleRightView(textView, new LinearLayout.LayoutParams(WRAP, MATCH));
        return textView;
    }

    /** A "返回" button at the left. */
    public View addTitleLeftBackView(OnClickListener listener) {
        TextView textView = newTitleText("返回");
        textView.setOnClickListener(listener);
        addTitleLeftView(textView, new LinearLayout.LayoutParams(WRAP, MATCH));
        return textView;
    }

    private TextView newTitleText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(themeColor(android.R.attr.textColorPrimary, 0xff333333));
        textView.setGravity(Gravity.CENTER);
        int padding = titleBarHeight / 4;
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    private int themeColor(int attr, int fallback) {
        TypedArray colors = getContext().obtainStyledAttributes(new int[] {attr});
        int color = colors.getColor(0, fallback);
        colors.recycle();
        return color;
    }

    private ImageView newTitleImage(int resId, OnClickListener listener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(resId);
        imageView.setOnClickListener(listener);
        return imageView;
    }
}
