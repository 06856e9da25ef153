/*
 * Shows a subject's detail screen. When the activity is created it sets the layout, registers for
 * subject events and starts a load, whose request uses the subject id that initData reads from the
 * activity intent. A loaded detail fills the title and header, picks the starting tab and floats a
 * join button. Two post-list pages sit in a ViewPager inside a ScrollableLayout, and the visible
 * page becomes the layout's scroll container. Scroll progress fades the title bar, and scroll
 * position swaps the back and right icons between grey and white. The EventCenter registration
 * made at creation is removed in onDestroy.
 */
package com.valrabex.bt.activity.community.subject;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidex.util.DensityUtil;
import com.androidex.util.LayoutParamsUtil;
import com.androidex.util.ViewUtil;
import com.androidex.view.pager.indicator.TabStripIndicator;
import com.androidex.view.scrolllayout.OnScrollChangedListener;
import com.androidex.view.scrolllayout.ScrollableContainer;
import com.androidex.view.scrolllayout.ScrollableLayout;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.subject.SubjectDetail;
import com.valrabex.bt.helper.LikeCountListener;
import com.valrabex.bt.helper.TitleBarHelper;
import com.valrabex.bt.manager.event.subject.EventCenter;
import com.valrabex.bt.manager.event.subject.SubjectEvent;
import com.valrabex.bt.manager.event.subject.SubjectEventListener;
import com.valrabex.bt.trade.FontUtil;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情Fra
 *
 * @ClassName: SubjectDetailFra
 */
public class SubjectDetailFra extends BtHttpFrameVFragment<SubjectDetail> implements OnPageChangeListener, OnClickListener, OnScrollChangedListener
        , SubjectEventListener, LikeCountListener {

    /**
     * Created in initTitleView; onScrollChanged drives its title-bar alpha.
     */
    public TitleBarHelper titleHelper;

    private LinearLayout headerContainer;
    private TabStripIndicator tabIndicator;
    ViewPager viewPager;
    SubjectPagerAdapter pagerAdapter;
    private SubjectHeaderView headerView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView titleView;

    ScrollableLayout scrollLayout;
    /**
     * Read from the "subjectId" intent extra in initData, which may give null if the extra is
     * absent. The detail request uses it, and the adapter passes it to every post-list page it
     * creates.
     */
    String subjectId;
    /**
     * Stays null until invalidateContent gets a non-null detail; onSubjectEvent and
     * JoinClickListener both rely on it being set.
     */
    SubjectDetail subjectDetail;


    /**
     * The tag on leftIcon records the current colour ("G" grey, "W" white), so each crossing of 90
     * starts a single 800 ms fade on both icons rather than one on every scroll callback. For
     * example, with tag "G", heightY 120 sets "W" and fades grey to white, a later 130 does
     * nothing, and 40 fades back to grey.
     */
    private void updateIcons(int heightY) {
        if (heightY > 90) {
            if (!"W".equals(leftIcon.getTag())) {
                leftIcon.setTag("W");
                TransitionDrawable td1 = createTransition(DrawableIds.icBackGrey, DrawableIds.icBackWhite);
                leftIcon.setImageDrawable(td1);
                td1.startTransition(800);

                TransitionDrawable td2 = createTransition(DrawableIds.icRightGrey, DrawableIds.icRightWhite);
                rightIcon.setImageDrawable(td2);
                td2.startTransition(800);
            }
        } else {
            if (!"G".equals(leftIcon.getTag())) {
                leftIcon.setTag("G");
                TransitionDrawable td1 = createTransition(DrawableIds.icBackWhite, DrawableIds.icBackGrey);
                leftIcon.setImageDrawable(td1);
                td1.startTransition(800);
                TransitionDrawable td2 = createTransition(DrawableIds.icRightWhite, DrawableIds.icRightGrey);
                rightIcon.setImageDrawable(td2);
                td2.startTransition(800);
            }
        }
    }

    /**
     * The two layers start showing d1; startTransition then cross-fades to d2 over the given time.
     */
    public TransitionDrawable createTransition(int d1, int d2) {
        Drawable[] drawables = new Drawable[2];
        drawables[0] = getResources().getDrawable(d1);
        drawables[1] = getResources().getDrawable(d2);
        return new TransitionDrawable(drawables);
    }

    /**
     * Alpha is scrollY/maxScrollY scaled to 0–255. For example, scrollY=50 and maxScrollY=100
     * gives 127. With maxScrollY=0 the float result is Infinity or NaN, and the int cast turns
     * these into Integer.MAX_VALUE or 0.
     */
    @Override
    public void onScrollChanged(int scrollY, int maxScrollY, int offset) {
        float alpha = scrollY / (float) maxScrollY * 255;
        titleHelper.setTitleBarAlpha((int) alpha);
    }

    /**
     * The order must match the adapter's positions: the first title labels page 0 (typeId "1"
     * list), the second labels page 1 (typeId "0" list).
     */
    private List<String> getTabTitles() {
        List<String> list = new ArrayList<String>(2);
        list.add("最受欢迎");
        list.add("最新发布");
        return list;
    }

    /**
     * Builds a 124×28 dp centred white-text button floated 23 dp above the bottom of the frame
     * view. Its listener opens the image picker for the loaded subject. It is called from
     * invalidateContent on each non-null detail.
     */
    private void addJoinButton() {
        BantangFontText view = new BantangFontText(getActivity());
        view.setText("立即参与");
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        view.setTextColor(0xffffffff);
        view.setOnClickListener(new JoinClickListener(this));

        LayoutParams lp = LayoutParamsUtil.getFrameLp(DensityUtil.dip2px(124.0F),
                DensityUtil.dip2px(28.0F));
        view.setBackgroundResource(DrawableIds.bgJoinButton);
        view.setGravity(Gravity.CENTER);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        lp.bottomMargin = DensityUtil.dip2px(23.0F);

        getFrameView().addFloatView(view, lp);
    }

    @Override
    public void onSubjectEvent(SubjectEvent msgEvent) {
        // Switches to page 1 (the typeId "0" list) and refreshes that page's fragment. The event
        // is ignored while finishing, for a null event, or before a detail has loaded.
        if (!isFinishing()) {
            if (msgEvent != null) {
                if (subjectDetail != null) {
                    viewPager.setCurrentItem(1);
                    ((SubjectPostListFra) pagerAdapter.instantiateItem(viewPager, 1)).executeFrameRefresh();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Hands the visible page's fragment to the ScrollableLayout so scrolling follows that
        // page's list. This callback arrives through the tab indicator, which holds this fragment
        // as its page-change listener.
        scrollLayout.getHelper().setCurrentScrollableContainer((ScrollableContainer) pagerAdapter.instantiateItem(viewPager, position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected boolean invalidateContent(SubjectDetail detail) {
        // The result reports whether content was bound. A null detail returns false and leaves the
        // earlier state and views untouched.
        if (detail != null) {
            subjectDetail = detail;
            titleView.setText(subjectDetail.getSubjectTitle());
            headerView.bindSubject(detail.getSubject());

            // isShowHotPost picks page 0 (typeId "1" list); otherwise page 1 (typeId "0" list) is
            // shown first.
            if (subjectDetail.isShowHotPost()) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(1);
            }

            addJoinButton();
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {
        // The key must match the extra that SubjectDetailAct writes.
        subjectId = getActivity().getIntent().getStringExtra("subjectId");
    }

    @Override
    protected ApiRequest getRequest(Object... objects) {
        return new ApiRequest(CommunityApi.getSubjectInfo(subjectId), SubjectDetail.class);
    }

    @Override
    protected void initTitleView() {
        // leftIcon starts grey and tagged "G" to match, so updateIcons only fades to white once
        // scrolling passes 90. The right icon gets its drawable swaps too but stays hidden.
        titleView = addTitleMiddleTextView("");
        FontUtil.applyFont(titleView);
        leftIcon = addTitleLeftImageView(DrawableIds.icBackGrey, this);
        leftIcon.setTag("G");

        rightIcon = addTitleRightImageView(DrawableIds.icRightGrey, this);
        ViewUtil.hideView(rightIcon);

        titleHelper = new TitleBarHelper(getActivity(), getTitleBar(), false, titleView);
        titleHelper.setListener(this);
    }

    @Override
    protected void initContentView() {
        // The adapter is set on the pager before scrollLayout is assigned, which is why
        // SubjectPagerAdapter.getItem checks scrollLayout for null.
        headerView = new SubjectHeaderView(getActivity());
        headerContainer = (LinearLayout) findViewById(ViewIds.llHeader);
        headerContainer.addView(headerView.getContentView());
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        pagerAdapter = new SubjectPagerAdapter(this, getActivity(), getChildFragmentManager());
        pagerAdapter.setData(getTabTitles());
        viewPager.setAdapter(pagerAdapter);

        scrollLayout = (ScrollableLayout) findViewById(ViewIds.scrollableLayout);
        scrollLayout.setExpandEnabled(false);
        scrollLayout.setTopOffset(getTitleBarHeight());
        scrollLayout.setViewPager(viewPager);
        scrollLayout.setOnScrollChangedListener(this);

        tabIndicator = (TabStripIndicator) findViewById(ViewIds.tabIndicator);
        // The page-change listener goes on the indicator, not the pager, so onPageSelected is
        // delivered through the indicator.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void onScrollPositionChanged(int scrollY) {
        updateIcons(scrollY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout is set before registering and refreshing, because executeFrameRefresh builds
        // its request through getRequest and binds results into these views.
        setContentView(LayoutIds.subjectDetailFra);
        EventCenter.getInstance().registerListener(this);
        executeFrameRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; clicks on the hidden right icon do nothing.
        if (v == leftIcon) {
            finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onActivityCreated, so later subject events no longer
        // reach this fragment.
        EventCenter.getInstance().unregisterListener(this);
    }
}
