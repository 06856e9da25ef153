package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidex.util.DensityUtil;
import com.androidex.util.LayoutParamsUtil;
import com.androidex.util.ViewUtil;
import com.androidex.view.ExDecorView;
import com.androidex.widget.ExDecorWidget;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DimenIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.bean.community.message.UnreadPagMsgResult;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.trade.FontUtil;

public class DiscoverTitleBar extends ExDecorWidget
    implements android.view.View.OnClickListener
{

    private View titleBar;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView titleText;
    private View redDot;

    public DiscoverTitleBar(Activity activity, ExDecorView exdecorview)
    {
        super(activity, exdecorview);
    }

    @Override
    protected void onInitView(View view, Object... params)
    {
        ExDecorView exdecorview = (ExDecorView)view;
        initBackground(exdecorview);
        initButtons(exdecorview);
        initTitle(exdecorview);
        initIcons(exdecorview);
    }

    private void initBackground(ExDecorView exdecorview)
    {
        titleBar = exdecorview.getTitleBar();
        titleBar.setBackgroundResource(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.titleBarBackground));
    }

    private void initTitle(ExDecorView exdecorview)
    {
        titleText = exdecorview.addTitleMiddleTextView("\u53D1\u73B0");
        FontUtil.applyFont(titleText);
    }

    private void initButtons(ExDecorView exdecorview)
    {
        FrameLayout framelayout = new FrameLayout(exdecorview.getContext());
        leftIcon = new ImageView(exdecorview.getContext());
        leftIcon.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        leftIcon.setImageResource(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.titleLeftIcon));
        leftIcon.setOnClickListener(this);
        int titleBarHeight = (int)exdecorview.getContext().getResources().getDimension(DimenIds.titleBarHeight);
        framelayout.addView(leftIcon, LayoutParamsUtil.getFrameLp(titleBarHeight, titleBarHeight));
        redDot = new View(exdecorview.getContext());
        redDot.setBackgroundResource(DrawableIds.redDot);
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(DensityUtil.dip2px(6F), DensityUtil.dip2px(6F));
        layoutparams.gravity = Gravity.RIGHT;
        layoutparams.topMargin = DensityUtil.dip2px(9F);
        layoutparams.rightMargin = DensityUtil.dip2px(8F);
        framelayout.addView(redDot, layoutparams);
        exdecorview.addTitleLeftView(framelayout, LayoutParamsUtil.getTitleViewLp(titleBarHeight, titleBarHeight));
    }

    private void initIcons(ExDecorView exdecorview)
    {
        rightIcon = exdecorview.addTitleRightImageView(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.titleRightIcon), this);
    }

    public void updateRedDot(UnreadPagMsgResult result)
    {
        if (result != null && result.getUnreadMsgCount() > 0)
            ViewUtil.showView(redDot);
        else
            ViewUtil.hideView(redDot);
    }

    @Override
    public void onClick(View view)
    {
        notifyWidgetViewClick(view);
    }

    public ImageView getLeftIcon()
    {
        return leftIcon;
    }

    public ImageView getRightIcon()
    {
        return rightIcon;
    }

    public void applyTheme()
    {
        int background = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.titleBarBackground);
        titleBar.setBackgroundResource(background);
        int leftIconId = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.titleLeftIcon);
        leftIcon.setImageResource(leftIconId);
        int textColor = ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.titleTextColor);
        titleText.setTextColor(textColor);
        int rightIconId = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.titleRightIcon);
        rightIcon.setImageResource(rightIconId);
    }
}
