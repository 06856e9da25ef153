package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.util.CollectionUtil;
import com.androidex.util.DensityUtil;
import com.androidex.util.ViewUtil;
import com.androidex.view.pager.autoscroll.AutoScrollViewPager;
import com.androidex.view.pager.indicator.IconPageIndicator;
import com.androidex.widget.ExViewWidget;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.main.BannerPageAdapter;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.theme.ThemeBinder;

public class HomeBannerView extends ExViewWidget
    implements AppConstants
{

    private AutoScrollViewPager bannerPager;
    private IconPageIndicator bannerIndicator;
    private BannerPageAdapter bannerAdapter;
    private FrameLayout bannerContainer;
    private int bannerHeight;

    public HomeBannerView(Activity activity)
    {
        super(activity);
    }

    private void updateBanner(HomeResult result)
    {
        bannerPager.stopAutoScroll();
        bannerAdapter.setData(result == null ? null : result.getBanner());
        bannerPager.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();
        bannerIndicator.notifyDataSetChanged();
        if (bannerAdapter.getCount() > 1)
        {
            bannerIndicator.setCurrentItem(0);
            bannerPager.startAutoScroll();
        }
        if (result == null || CollectionUtil.isEmpty(result.getBanner()))
            ViewUtil.goneView(bannerContainer);
        else
            ViewUtil.showView(bannerContainer);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params)
    {
        View view = activity.getLayoutInflater().inflate(LayoutIds.homeHeader, null);
        initBanner(view);
        return view;
    }

    private void initBanner(View view)
    {
        // banner height follows the screen width ratio
        bannerHeight = (int)(0.47777778F * SCREEN_WIDTH);
        bannerContainer = (FrameLayout)view.findViewById(ViewIds.bannerContainer);
        bannerContainer.getLayoutParams().height = bannerHeight;
        bannerPager = (AutoScrollViewPager)view.findViewById(ViewIds.bannerPager);
        ViewUtil.setPagerScrollDuration(bannerPager, 800);
        bannerPager.setInterval(3000L);
        bannerPager.setStopScrollWhenTouch(true);
        bannerPager.setCycle(true);
        bannerAdapter = new BannerPageAdapter(SCREEN_WIDTH, bannerHeight);
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator = (IconPageIndicator)view.findViewById(ViewIds.bannerIndicator);
        bannerIndicator.setIndicatorMargin(DensityUtil.dip2px(3F));
        bannerIndicator.setViewPager(bannerPager);
    }

    public Banner getBanner(int position)
    {
        return bannerAdapter.getDataItem(position);
    }

    public void setBannerItemListener(OnItemViewClickListener listener)
    {
        bannerAdapter.setOnItemViewClickListener(listener);
    }

    public void bind(HomeResult result)
    {
        updateBanner(result);
    }

    public void applyTheme(int theme)
    {
        (new ThemeBinder(getActivity())).bindGroupTint(bannerPager, ViewIds.cover_image_view, ColorIds.coverTint).createApplier().applyTheme(theme);
    }

    public void startAutoScroll()
    {
        if (bannerAdapter.getCount() > 1)
            bannerPager.startAutoScroll();
    }

    public void stopAutoScroll()
    {
        bannerPager.stopAutoScroll();
    }
}
