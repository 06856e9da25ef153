/*
 * Builds the main screen's header as two stacked layers: a search bar with a sign-in icon, and a
 * row with a search icon and a sign-in icon. setScrollProgress fades the icon row out as progress
 * rises. Once the row is fully gone, a 300 ms animation brings in the search bar; scrolling back
 * fades the bar out and animates the icons back in. The alpha fields are shared with two listener
 * classes that write them on each animation frame. Taps on search parts open search, taps on
 * sign-in parts open SignInAct or Login, and onThemeChanged reapplies themed colors and icons.
 */
package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidex.util.BackgroundUtil;
import com.androidex.util.DensityUtil;
import com.androidex.util.LayoutParamsUtil;
import com.androidex.util.ViewUtil;
import com.androidex.widget.CreateViewWidget;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.activity.personal.SignInAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.stat.Analytics;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class MainHeaderView extends CreateViewWidget implements View.OnClickListener, AppConstants
{
    private TextView searchText;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView signInIcon;
    /**
     * Package-visible, like the two alpha fields, because SearchBarAlphaListener and
     * SignInAlphaListener write them while animating.
     */
    View searchBarView;
    View signInView;
    /**
     * Current layer alphas. The search bar starts at 0 and the icon layer at 1; setScrollProgress
     * reads both to decide which layer a scroll step drives.
     */
    float searchBarAlpha;
    float signInAlpha;
    private ValueAnimator searchBarAnimator;
    private ValueAnimator signInAnimator;
    /**
     * -1 lies outside the clamped 0..1 range, so the first setScrollProgress call is never skipped
     * as a repeat.
     */
    private float lastAlpha = -1;

    private ValueAnimator.AnimatorUpdateListener searchBarListener = new SearchBarAlphaListener(this);
    private ValueAnimator.AnimatorUpdateListener signInListener = new SignInAlphaListener(this);

    public MainHeaderView(Activity context, View parent)
    {
        super(context, parent);
    }

    /**
     * Runs the animator from start up to fully opaque over 300 ms. A running animation is
     * cancelled first so two never fight over the alpha. Removing the listener before adding it
     * keeps it registered once, since the same animator is reused on every hand-over.
     */
    private void animateAlpha(ValueAnimator animator, float start, ValueAnimator.AnimatorUpdateListener listener)
    {
        if(animator.isRunning())
            animator.cancel();

        animator.setFloatValues(start, 1.0f);
        animator.setDuration(300);
        animator.removeUpdateListener(listener);
        animator.addUpdateListener(listener);
        animator.start();
    }

    @Override
    protected View onCreateView(Activity context, Object... params)
    {
        // Both layers fill the same FrameLayout; the sign-in layer is added later and sits on top.
        FrameLayout container = new FrameLayout(context);

        searchBarView = createSearchBar();
        container.addView(searchBarView, LayoutParamsUtil.matchParams());
        // Animators start without values; animateAlpha sets them each time it runs.
        searchBarAnimator = new ValueAnimator();
        // The search bar starts invisible while the icon layer is fully shown, matching
        // signInAlpha = 1 below, so the first scroll steps drive the icon layer.
        ViewHelper.setAlpha(searchBarView, 0);

        signInView = createSignInButtons();
        container.addView(signInView, LayoutParamsUtil.matchParams());
        signInAnimator = new ValueAnimator();
        signInAlpha = 1;

        return container;
    }

    private View createSearchBar()
    {
        LinearLayout searchBar = new LinearLayout(getActivity());
        searchBar.setOrientation(LinearLayout.HORIZONTAL);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setPadding(DensityUtil.dip2px(10), 0, 0, 0);
        // The bar and its text field share this listener, so a tap on either lands in the search
        // branch of onClick.
        searchBar.setOnClickListener(this);

        searchText = new BantangFontText(getActivity());
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        searchText.setText("搜索值得买的好物");
        searchText.setGravity(Gravity.CENTER_VERTICAL);
        searchText.setCompoundDrawablePadding(DensityUtil.dip2px(6));
        searchText.setTextColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.search_text_color));
        ViewUtil.setTextDrawable(searchText, ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.search_text_icon));
        BackgroundUtil.setBackground(searchText, createSearchBackground());
        searchBar.setBackgroundResource(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.search_bar_bg));
        searchText.setPadding(DensityUtil.dip2px(14), 0, DensityUtil.dip2px(7), 0);
        searchText.setOnClickListener(this);

        // Weight 1 lets the 27dp-tall field take the width left after the wrap-content sign-in
        // icon.
        searchBar.addView(searchText, LayoutParamsUtil.linearParams(LayoutParamsUtil.MATCH_PARENT, DensityUtil.dip2px(27), 1));

        signInIcon = new ImageView(getActivity());
        signInIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        signInIcon.setImageResource(DrawableIds.ic_sign_in);
        signInIcon.setOnClickListener(this);
        searchBar.addView(signInIcon, LayoutParamsUtil.linearParams(WRAP_CONTENT, WRAP_CONTENT, 0));

        return searchBar;
    }

    private View createSignInButtons()
    {
        FrameLayout signInButtons = new FrameLayout(getActivity());
        // Not clickable, so a tap on its empty area falls through to the search bar beneath, where
        // onClick drops it while the bar is mostly transparent.
        signInButtons.setClickable(false);

        leftIcon = new ImageView(getActivity());
        leftIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftIcon.setImageResource(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.header_search_icon));
        leftIcon.setOnClickListener(this);
        // onClick routes the left icon to search and the right icon to the sign-in flow.
        FrameLayout.LayoutParams lp = LayoutParamsUtil.frameParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.LEFT);
        signInButtons.addView(leftIcon, lp);

        rightIcon = new ImageView(getActivity());
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightIcon.setImageResource(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.header_sign_in_icon));
        rightIcon.setOnClickListener(this);
        FrameLayout.LayoutParams rp = LayoutParamsUtil.frameParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT);
        signInButtons.addView(rightIcon, rp);

        return signInButtons;
    }

    /**
     * Builds a fresh rounded drawable from the current theme's field color; onThemeChanged calls
     * it again to pick up new colors.
     */
    private Drawable createSearchBackground()
    {
        GradientDrawable background = new GradientDrawable();
        background.setColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.search_field_color));
        background.setCornerRadius(DensityUtil.dip2px(26));
        return background;
    }

    // Fades the sign-in buttons out while scrolling, then hands over to the search bar and back.
    public void setScrollProgress(float progress)
    {
        progress *= 1.0f;
        // Clamps progress to 0..1, e.g. 1.4 becomes 1 and -0.2 becomes 0.
        if(progress < 0)
            progress = 0f;

        if(progress > 1)
            progress = 1f;

        // A repeated value does no work, so a running animation is not cancelled for nothing.
        if(lastAlpha == progress)
            return;

        // The icon layer drives scrolling while it has any alpha left. Example: progress 0.4 sets
        // it to 0.6, and progress 1 sets it to 0, which starts the search bar fade-in from its
        // current alpha.
        if(signInAlpha > 0)
        {
            ViewHelper.setAlpha(signInView, 1 - progress);
            signInAlpha = 1 - progress;

            // Direct scrolling takes over from a fade-back animation so the two don't both set the
            // alpha.
            if(signInAnimator.isRunning())
                signInAnimator.cancel();

            if(signInAlpha <= 0)
                animateAlpha(searchBarAnimator, searchBarAlpha, searchBarListener);
        }
        else if(searchBarAlpha > 0)
        {
            // Once the icon layer is gone, the search bar's alpha follows progress directly, e.g.
            // 0.3 sets it to 0.3. Reaching 0 animates the icon layer back from its current alpha
            // to 1.
            ViewHelper.setAlpha(searchBarView, progress);
            searchBarAlpha = progress;

            if(searchBarAnimator.isRunning())
                searchBarAnimator.cancel();

            if(searchBarAlpha <= 0)
                animateAlpha(signInAnimator, signInAlpha, signInListener);
        }

        // Recorded for the repeat check above.
        lastAlpha = progress;
    }

    @Override
    public void onClick(View v)
    {
        if(v == leftIcon || v == searchText || v == searchBarView)
        {
            // The search bar ignores taps while it is still mostly transparent
            if((v == searchText || v == searchBarView) && ViewHelper.getAlpha(searchBarView) < 0.3f)
                return;

            SearchMainAct.start(getActivity());
            Analytics.onEvent(getActivity(), "CLICK_MAIN_TAB_HOME_SEARCH");
        }
        else if(v == rightIcon || v == signInIcon)
        {
            // Logged-in users go to SignInAct and others to Login; the click is counted in
            // analytics either way.
            User user = BtApp.getUserManager().getUser();
            if(user.isLogin())
                SignInAct.start(getActivity());
            else
                Login.start(getActivity());

            Analytics.onEvent(getActivity(), "click_Main_CheckIn");
        }
    }

    /**
     * Re-resolves the same theme attributes used when building the views, so the header follows a
     * theme switch without being rebuilt. The field background is recreated because its color is
     * fixed inside the drawable.
     */
    public void onThemeChanged()
    {
        if(searchBarView != null)
            searchBarView.setBackgroundResource(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.search_bar_bg));

        searchText.setTextColor(ThemeApplier.resolveThemeData(getActivity().getTheme(), ColorIds.search_text_color));
        ViewUtil.setTextDrawable(searchText, ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.search_text_icon));
        BackgroundUtil.setBackground(searchText, createSearchBackground());

        leftIcon.setImageResource(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.header_search_icon));
        rightIcon.setImageResource(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.header_sign_in_icon));
    }
}
