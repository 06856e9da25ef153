package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.util.CollectionUtil;
import com.androidex.util.DensityUtil;
import com.androidex.util.ViewUtil;
import com.androidex.view.pager.autoscroll.AutoScrollViewPager;
import com.androidex.view.pager.indicator.IconPageIndicator;
import com.androidex.widget.ExViewWidget;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.main.BannerPageAdapter;
import com.valrabex.bt.adapter.main.CommunityCategoryAdapter;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.bean.community.CommunityIndexResult;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.theme.ThemeBinder;

import java.util.List;

public class CommunityHeaderView extends ExViewWidget
    implements AppConstants
{

    private AutoScrollViewPager bannerPager;
    private IconPageIndicator bannerIndicator;
    private BannerPageAdapter bannerAdapter;
    private TextView moreText;
    private LinearLayout categoryContainer;
    private TextView categoryTitle;
    private FrameLayout bannerContainer;
    private ViewPager categoryPager;
    private IconPageIndicator categoryIndicator;
    private TextView hintText;
    private CommunityCategoryAdapter categoryAdapter;

    public CommunityHeaderView(Activity activity)
    {
        super(activity);
    }

    private void updateBanners(List<Banner> list)
    {
        bannerPager.stopAutoScroll();
        bannerAdapter.setData(list);
        bannerPager.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();
        bannerIndicator.notifyDataSetChanged();
        if (CollectionUtil.size(list) > 1)
            ViewUtil.showView(bannerIndicator);
        else
            ViewUtil.hideView(bannerIndicator);
        if (bannerAdapter.getCount() > 1)
        {
            bannerIndicator.setCurrentItem(0);
            bannerPager.startAutoScroll();
        }
        if (CollectionUtil.isEmpty(list))
            ViewUtil.goneView(bannerContainer);
        else
            ViewUtil.showView(bannerContainer);
    }

    private void updateCategories(List<Category> list)
    {
        categoryAdapter.setData(list);
        categoryAdapter.notifyDataSetChanged();
        if (categoryAdapter.getCount() > 1)
            categoryPager.setCurrentItem(0, true);
        categoryIndicator.notifyDataSetChanged();
        if (CollectionUtil.isEmpty(list))
            ViewUtil.goneView(categoryContainer);
        else
            ViewUtil.showView(categoryContainer);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params)
    {
        View view = activity.getLayoutInflater().inflate(LayoutIds.communityHeader, null);
        initBanner(view);
        initCategory(view);
        initHint(view);
        return view;
    }

    private void initBanner(View view)
    {
        // banner height follows the screen width ratio
        int bannerHeight = (int)(0.47777778F * SCREEN_WIDTH);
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
        moreText = (TextView)view.findViewById(ViewIds.moreText);
    }

    private void initCategory(View view)
    {
        categoryContainer = (LinearLayout)view.findViewById(ViewIds.categoryContainer);
        categoryTitle = (TextView)categoryContainer.findViewById(ViewIds.categoryTitle);
        categoryAdapter = new CommunityCategoryAdapter();
        categoryAdapter.setAutoFit(true);
        categoryPager = (ViewPager)categoryContainer.findViewById(ViewIds.categoryPager);
        categoryPager.setAdapter(categoryAdapter);
        categoryIndicator = (IconPageIndicator)categoryContainer.findViewById(ViewIds.categoryIndicator);
        categoryIndicator.setIndicatorMargin(DensityUtil.dip2px(3F));
        categoryIndicator.setViewPager(categoryPager);
    }

    private void initHint(View view)
    {
        hintText = (TextView)view.findViewById(ViewIds.hintText);
    }

    public Banner getBanner(int position)
    {
        return bannerAdapter.getDataItem(position);
    }

    public void setMoreClickListener(android.view.View.OnClickListener listener)
    {
        moreText.setOnClickListener(listener);
    }

    public void setBannerItemListener(OnItemViewClickListener listener)
    {
        bannerAdapter.setOnItemViewClickListener(listener);
    }

    public void bind(CommunityIndexResult result)
    {
        List list = null;
        List list1;
        if (result == null)
            list1 = list;
        else
            list1 = result.getBanner();
        updateBanners(list1);
        if (result != null)
            list = result.getCategory_list();
        updateCategories(list);
    }

    public void setHintVisible(boolean visible)
    {
        if (visible)
            ViewUtil.showView(hintText);
        else
            ViewUtil.goneView(hintText);
    }

    public Category getCategory(int position)
    {
        return categoryAdapter.getDataItem(position);
    }

    public void setCategoryItemListener(OnItemViewClickListener listener)
    {
        categoryAdapter.setOnItemViewClickListener(listener);
    }

    public void applyTheme(int theme)
    {
        int background = ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.communityHeaderBg);
        getContentView().setBackgroundColor(background);
        int moreIcon = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.moreTextIcon);
        moreText.setCompoundDrawablesWithIntrinsicBounds(moreIcon, 0, DrawableIds.arrowRight, 0);
        int moreTextColor = ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.headerTextColor);
        moreText.setTextColor(moreTextColor);
        int titleIcon = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.categoryTitleIcon);
        ViewUtil.setTextDrawable(categoryTitle, titleIcon);
        int textColor = ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.headerTextColor);
        categoryTitle.setTextColor(textColor);
        View view = categoryContainer.findViewById(ViewIds.categoryDivider);
        int dividerColor = ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.dividerColor);
        view.setBackgroundColor(dividerColor);
        hintText.setTextColor(textColor);
        (new ThemeBinder(getActivity())).bindGroupTint(bannerPager, ViewIds.cover_image_view, ColorIds.coverTint).bindGroupTint(categoryPager, ViewIds.category_image_view_1, ColorIds.coverTint).bindGroupTint(categoryPager, ViewIds.category_image_view_2, ColorIds.coverTint).bindGroupTint(categoryPager, ViewIds.category_image_view_3, ColorIds.coverTint).bindGroupTint(categoryPager, ViewIds.category_image_view_4, ColorIds.coverTint).bindGroupTint(categoryPager, ViewIds.category_image_view_5, ColorIds.coverTint).bindGroupTint(categoryPager, ViewIds.category_image_view_6, ColorIds.coverTint).bindGroupTint(categoryPager, ViewIds.categoryName1, ColorIds.nameTint).bindGroupTint(categoryPager, ViewIds.categoryName2, ColorIds.nameTint).bindGroupTint(categoryPager, ViewIds.categoryName3, ColorIds.nameTint).bindGroupTint(categoryPager, ViewIds.categoryName4, ColorIds.nameTint).bindGroupTint(categoryPager, ViewIds.categoryName5, ColorIds.nameTint).bindGroupTint(categoryPager, ViewIds.categoryName6, ColorIds.nameTint).bindGroupViewBackground((ViewGroup)getContentView(), ViewIds.categoryDivider, ColorIds.dividerColor).createApplier().applyTheme(theme);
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
