/*
 * Keeps the app's night-mode flag in one lazily created instance and turns it into an activity
 * style plus a dimming foreground on the window's decor view. toggleTheme flips the flag, applies
 * the main style, stores the choice and notifies ThemeListener observers of the new style id
 * through dispatch. Each apply method picks the day or night member of one style pair from the
 * current flag without changing it.
 */
package com.valrabex.bt.theme;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.androidex.observer.ObserverTaskManager;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ThemeStyles;
import com.valrabex.bt.trade.DeviceUtil;

import java.util.List;

/**
 * 主题管理类
 */
public class ThemeManager extends ObserverTaskManager<ThemeListener, Integer> {
    private static ThemeManager instance;

    /**
     * 是否是夜模式的意思
     */
    private boolean nightMode;

    private ThemeManager() {
    }

    /**
     * Created on the first call and shared afterwards.
     */
    public static ThemeManager getInstance() {
        if (instance == null){
            instance = new ThemeManager();
        }

        return instance;
    }

    @SuppressWarnings("deprecation")
    public void toggleTheme(Activity activity) {
        if (activity == null) {
            return;
        }

        // Chosen from the flag before it flips: in day mode the night style is applied and the
        // overlay is added; in night mode the day style is applied and the overlay is removed.
        int id = ThemeStyles.MainThemeDay;

        // The decor view must be a FrameLayout, because the night overlay is set through its
        // foreground.
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        if (!nightMode){
            id = ThemeStyles.MainThemeNight;

            rootView.setForeground(activity.getResources().getDrawable(DrawableIds.night_foreground));
        }
        else{
            rootView.setForeground(null);
        }

        // Activity.setTheme affects views inflated after the call; views already shown keep their
        // styles.
        activity.setTheme(id);

        // The flag is flipped after the style is picked, so the branch above works on the old
        // value, while the saved and notified state is the new one.
        setNightMode(!nightMode);

        // The choice is saved only when the system is not in night mode.
        if (!DeviceUtil.isSystemNightMode()){
            BtApp.getPreference().saveNightMode(nightMode);
        }

        // dispatch passes this style id to each listener's onThemeChanged.
        notifyObservers(false, "key_theme_change", id);
    }

    /**
     * 对Dialog应用模式，眼镜效果噢！
     * @param dialog
     */
    public void applyDialogForeground(Dialog dialog){
        // Adds the overlay only in night mode; in day mode the dialog's foreground is left as it
        // is.
        FrameLayout rootView = (FrameLayout) dialog.getWindow().getDecorView();

        if (nightMode){
            rootView.setForeground(dialog.getContext().getResources().getDrawable(DrawableIds.night_foreground));
        }
    }

    //********************************* ObserverTaskManager ********************************//

    /**
     * @param listeners 观察者列表
     * @param key     observer指定的业务key,也作为dispatch分组判断
     * @param changed 变更的主题
     */
    @Override
    protected void dispatch(List<ThemeListener> listeners, String key, Integer changed)
    {
        for (ThemeListener listener : listeners)
        {
            listener.onThemeChanged(changed);
        }
    }

    /**
     * 根据是否在夜间模式, 进行主题样式的切换
     */
    public void applyTheme(Activity activity) {

        // Unlike toggleTheme, the apply methods neither save the flag nor notify listeners. Like
        // any Activity.setTheme call, they must run before the content view is inflated to restyle
        // it.
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();

        if (nightMode) {
            activity.setTheme(ThemeStyles.AppThemeNight);
            rootView.setForeground(activity.getResources().getDrawable(DrawableIds.night_foreground));
        } else {
            activity.setTheme(ThemeStyles.AppThemeDay);
            rootView.setForeground(null);
        }

    }

    /**
     * Changes only the flag; nothing is applied, saved or notified until another method reads it.
     */
    public void setNightMode(boolean isNightMode) {
        this.nightMode = isNightMode;
    }

    /**
     * 判断是否是夜间模式
     *
     * @return
     */
    public boolean isNightMode() {
        return nightMode;
    }

    /**
     * 根据是否在夜间模式, 应用与切换时相同的主题样式
     * @param activity
     */
    public void applyMainTheme(Activity activity) {

        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();

        if (nightMode) {
            activity.setTheme(ThemeStyles.MainThemeNight);
            rootView.setForeground(activity.getResources().getDrawable(DrawableIds.night_foreground));
        } else {
            activity.setTheme(ThemeStyles.MainThemeDay);
            rootView.setForeground(null);
        }
    }

    public void applyDetailTheme(Activity activity) {
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();

        if (nightMode) {
            activity.setTheme(ThemeStyles.DetailThemeNight);
            rootView.setForeground(activity.getResources().getDrawable(DrawableIds.night_foreground));
        }
        else {
            activity.setTheme(ThemeStyles.DetailThemeDay);
            rootView.setForeground(null);
        }
    }

    public void applyTranslucentTheme(Activity activity) {
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();

        if (nightMode) {
            activity.setTheme(ThemeStyles.TranslucentThemeNight);
            rootView.setForeground(activity.getResources().getDrawable(DrawableIds.night_foreground));
        }
        else {
            activity.setTheme(ThemeStyles.TranslucentThemeDay);
            rootView.setForeground(null);
        }
    }

    public void applyFullScreenTheme(Activity activity) {
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();

        if (nightMode) {
            activity.setTheme(ThemeStyles.FullScreenThemeNight);
            rootView.setForeground(activity.getResources().getDrawable(DrawableIds.night_foreground));
        }
        else {
            activity.setTheme(ThemeStyles.FullScreenThemeDay);
            rootView.setForeground(null);
        }
    }
}
