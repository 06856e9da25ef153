/*
 * Builds the pages of a banner carousel, each a FrameLayout holding one image of a fixed size
 * loaded from a banner photo with a placeholder taken from the theme. With two or more banners the
 * pager sees Integer.MAX_VALUE pages, and createPageView maps each page back onto the data with a
 * modulo. The indicator still counts only the real banners and loops. Taps report the real data
 * index.
 */
package com.valrabex.bt.adapter.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidex.adapter.ExPagerAdapter;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.LayoutParamsUtil;
import com.androidex.view.pager.indicator.IndicatorAdapter;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.theme.ThemeApplier;

public class BannerPageAdapter extends ExPagerAdapter<Banner> implements IndicatorAdapter {

    private int itemWidth, itemHeight;

    public BannerPageAdapter(int itemWidth, int itemHeight) {
        super();
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    // with two or more banners the pager scrolls endlessly
    @Override
    public int getCount() {
        // With zero or one banner the real count is returned, so a lone banner stays fixed and
        // does not repeat.
        return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
    }

    @Override
    public int getIndicatorResId(int pagePosition) {
        return DrawableIds.indicator_banner;
    }

    @Override
    public int getIndicatorCount() {
        return super.getCount();
    }

    @Override
    protected View createPageView(ViewGroup container, int position) {
        // Maps the virtual position onto the data: with 3 banners, position 7 gives index 1. This
        // only runs when the count is non-zero, because getCount returns 0 for empty data.
        final int realPosition = position % super.getCount();
        Banner data = getDataItem(realPosition);
        // A missing item falls back to an empty Banner, so getPhoto can still be called without a
        // null check.
        final Banner banner = data != null ? data : new Banner();
        AsyncImageView view = new AsyncImageView(container.getContext());
        view.setId(ViewIds.cover_image_view);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setFadeInEnabled(true);

        FrameLayout layout = new FrameLayout(container.getContext());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes realPosition, not the virtual position, so listeners always get an index
                // into the data.
                BannerPageAdapter.this.onPageItemViewClick(realPosition, v);
            }
        });
        layout.addView(view, LayoutParamsUtil.getFrameLp(itemWidth, itemHeight));
        view.loadImageWithDefault(banner.getPhoto(), ThemeApplier.resolveThemeResourceId(layout.getContext().getTheme(), ColorIds.banner_placeholder));
        return layout;
    }

    @Override
    public boolean isIndicatorLoop() {
        return true;
    }
}
