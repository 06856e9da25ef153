package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidex.ui.popup.PopupHelper;
import com.androidex.util.DensityUtil;
import com.androidex.util.LayoutParamsUtil;
import com.androidex.util.ViewUtil;
import com.androidex.view.ExDecorView;
import com.androidex.widget.ExViewWidget;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DimenIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.message.UnreadPagMsgResult;
import com.valrabex.bt.theme.ThemeApplier;

public class UnreadBadgeView extends ExViewWidget
    implements android.view.View.OnClickListener
{

    private TextView postText;
    private TextView followText;
    private View followDot;
    private View postDot;
    private View maskView;
    private PopupHelper popupHelper;

    public UnreadBadgeView(Activity activity, ExDecorView exdecorview)
    {
        super(activity, exdecorview);
    }

    private void showPopup(View anchor, View content)
    {
        popupHelper = new PopupHelper(getActivity());
        popupHelper.setContentView(content);
        popupHelper.setAnchor(anchor, DensityUtil.dip2px(15F), DensityUtil.dip2px(10F));
        popupHelper.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupHelper.setOnDismissListener(new PopupDismissListener(this));
    }

    private void addMask(ExDecorView exdecorview)
    {
        maskView = new View(getActivity());
        // translucent black overlay below the title bar
        maskView.setBackgroundColor(-1728053248);
        android.widget.FrameLayout.LayoutParams layoutparams = LayoutParamsUtil.getFrameLp(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.MATCH_PARENT);
        layoutparams.topMargin = (int)exdecorview.getContext().getResources().getDimension(DimenIds.titleBarHeight);
        exdecorview.addView(maskView, layoutparams);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params)
    {
        ExDecorView exdecorview = (ExDecorView)params[0];
        View view = activity.getLayoutInflater().inflate(LayoutIds.communityPopup, null);
        initViews(view);
        addMask(exdecorview);
        showPopup(exdecorview.getTitleBar(), view);
        return view;
    }

    private void initViews(View view)
    {
        followText = (TextView)view.findViewById(ViewIds.followText);
        followText.setOnClickListener(this);
        postText = (TextView)view.findViewById(ViewIds.postText);
        postText.setOnClickListener(this);
        int dotBackground = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.unreadDotBg);
        followDot = view.findViewById(ViewIds.followDot);
        followDot.setBackgroundResource(dotBackground);
        ViewUtil.hideView(followDot);
        postDot = view.findViewById(ViewIds.postDot);
        postDot.setBackgroundResource(dotBackground);
        ViewUtil.hideView(postDot);
    }

    private void fadeInMask()
    {
        AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
        alphaanimation.setDuration(200L);
        alphaanimation.setFillAfter(true);
        maskView.startAnimation(alphaanimation);
    }

    final void fadeOutMask()
    {
        AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
        alphaanimation.setDuration(200L);
        alphaanimation.setFillAfter(true);
        maskView.startAnimation(alphaanimation);
    }

    public void setFollowUnread(int count)
    {
        if (count > 0)
            ViewUtil.showView(followDot);
        else
            ViewUtil.hideView(followDot);
    }

    public void bindUnread(UnreadPagMsgResult result)
    {
        int followUnread;
        if (result == null)
            followUnread = 0;
        else
            followUnread = result.getFollow_user_unread();
        setFollowUnread(followUnread);
        setPostUnread(result == null ? 0 : result.getPost_group_unread());
    }

    public void setPostUnread(int count)
    {
        if (count > 0)
            ViewUtil.showView(postDot);
        else
            ViewUtil.hideView(postDot);
    }

    @Override
    public void onClick(View view)
    {
        hide();
        notifyWidgetViewClick(view);
    }

    public void show()
    {
        popupHelper.show();
        fadeInMask();
    }

    public void hide()
    {
        popupHelper.dismiss();
    }

    public void applyTheme()
    {
        int background = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.popupBackground);
        getContentView().setBackgroundResource(background);
        int postTextColor = ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.popupTextColor);
        postText.setTextColor(postTextColor);
        int postBackground = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.popupItemBackground);
        ViewUtil.setTextBackground(postText, postBackground);
        View view = getContentView().findViewById(ViewIds.popupDivider);
        int dividerColor = ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.popupDividerColor);
        view.setBackgroundColor(dividerColor);
        int followTextColor = ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.popupTextColor);
        followText.setTextColor(followTextColor);
        int followBackground = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.popupItemBackground);
        ViewUtil.setTextBackground(followText, followBackground);
        int dotBackground = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.unreadDotBg);
        followDot.setBackgroundResource(dotBackground);
        postDot.setBackgroundResource(dotBackground);
    }
}
