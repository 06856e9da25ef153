// Stand-in for the androidex icon page indicator: a row of marks, one per page of a pager whose
// adapter is an IndicatorAdapter, with the current page's mark selected.
package com.androidex.view.pager.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IconPageIndicator extends LinearLayout {

    private ViewPager viewPager;
    private int indicatorMargin;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorMargin(int margin) {
        this.indicatorMargin = margin;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the marks from the pager's adapter. */
    public void notifyDataSetChanged() {
        removeAllViews();
        IndicatorAdapter adapter = getIndicatorAdapter();
        int count = adapter == null ? 0 : adapter.getIndicatorCount();
        for (int i = 0; i < count; i++) {
            ImageView mark = new ImageView(getContext());
            mark.setImageResource(adapter.getIndicatorResId(i));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = indicatorMargin;
            lp.rightMargin = indicatorMargin;
            addView(mark, lp);
        }
        select(viewPager.getCurrentItem());
    }

    /** Turns the pager to the page and selects its mark. */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        select(item);
    }

    private void select(int pagePosition) {
        IndicatorAdapter adapter = getIndicatorAdapter();
        int count = getChildCount();
        if (adapter == null || count == 0) {
            return;
        }
        int index = adapter.isIndicatorLoop() ? pagePosition % count : pagePosition;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    private IndicatorAdapter getIndicatorAdapter() {
        return viewPager == null ? null : (IndicatorAdapter) viewPager.getAdapter();
    }
}
