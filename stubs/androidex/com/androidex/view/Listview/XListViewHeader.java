// Stand-in for the androidex pull-to-refresh header: shows as much of itself as the list or the
// scroll layout has been pulled down (setVisibleHeight), and the state's hint.
package com.androidex.view.Listview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XListViewHeader extends PullStateView {

    /** The spinner shown while refreshing. */
    public static class ProgressView extends ProgressBar {

        public ProgressView(Context context) {
            super(context);
            setIndeterminate(true);
        }

        public void setColor(int color) {
            setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }

    private final int contentHeight;

    public XListViewHeader(Context context) {
        super(context, new HeaderConfig("下拉刷新", "松开刷新", "正在刷新..."));
        contentHeight = dp(60);
    }

    public TextView getHintView() {
        return hintView;
    }

    public ProgressView getProgressView() {
        return progressView;
    }

    /** The height at which a release starts the refresh, and the height kept while refreshing. */
    public int getContentHeight() {
        return contentHeight;
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params == null ? 0 : Math.max(params.height, 0);
    }

    /** A list measures a zero-height row as tall as its content: keep to the visible height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getVisibleHeight(), MeasureSpec.EXACTLY));
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = Math.max(height, 0);
        setLayoutParams(params);
    }
}
