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

    private void showPopup(View view, View view1)
    {
        popupHelper = new PopupHelper(getActivity());
        popupHelper.setContentView(view1);
        popupHelper.setAnchor(view, DensityUtil.dip2px(15F), DensityUtil.dip2px(10F));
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
    protected View onCreateView(Activity activity, Object... aobj)
    {
        ExDecorView exdecorview = (ExDecorView)aobj[0];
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
        int i = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.unreadDotBg);
        followDot = view.findViewById(ViewIds.followDot);
        followDot.setBackgroundResource(i);
        ViewUtil.hideView(followDot);
        postDot = view.findViewById(ViewIds.postDot);
        postDot.setBackgroundResource(i);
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

    public void setFollowUnread(int i)
    {
        if (i > 0)
            ViewUtil.showView(followDot);
        else
            ViewUtil.hideView(followDot);
    }

    public void bindUnread(UnreadPagMsgResult unreadpagmsgresult)
    {
        int i;
        if (unreadpagmsgresult == null)
            i = 0;
        else
            i = unreadpagmsgresult.getFollow_user_unread();
        setFollowUnread(i);
        setPostUnread(unreadpagmsgresult == null ? 0 : unreadpagmsgresult.getPost_group_unread());
    }

    public void setPostUnread(int i)
    {
        if (i > 0)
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
        int i = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.popupBackground);
        getContentView().setBackgroundResource(i);
        int j = ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.popupTextColor);
        postText.setTextColor(j);
        int k = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.popupItemBackground);
        ViewUtil.setTextBackground(postText, k);
        View view = getContentView().findViewById(ViewIds.popupDivider);
        int l = ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.popupDividerColor);
        view.setBackgroundColor(l);
        int i1 = ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.popupTextColor);
        followText.setTextColor(i1);
        int j1 = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.popupItemBackground);
        ViewUtil.setTextBackground(followText, j1);
        int k1 = ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.unreadDotBg);
        followDot.setBackgroundResource(k1);
        postDot.setBackgroundResource(k1);
    }
}
