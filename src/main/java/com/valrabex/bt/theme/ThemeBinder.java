/*
 * Collects ThemeBinding objects for the views of one activity, found by id in a view tree or added
 * directly, and reapplies them all when the theme changes. The bind methods return this for
 * chaining, and the ones that walk a tree find only views that already exist, so they must run
 * after the layout is built. setThemeAndApply sets the activity theme first and then passes that
 * theme and the id to each binding's apply; notifyThemeChanged does only the second step.
 */
package com.valrabex.bt.theme;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidex.util.DebugUtil;
import com.valrabex.bt.theme.binding.TextColorBinding;
import com.valrabex.bt.theme.binding.TextViewColorBinding;
import com.valrabex.bt.theme.binding.ThemeBinding;
import com.valrabex.bt.theme.binding.ViewBackgroundBinding;
import com.valrabex.bt.theme.binding.ViewGroupBackgroundBinding;
import com.valrabex.bt.theme.binding.ViewTintBinding;

import java.util.HashSet;
import java.util.Set;

public class ThemeBinder {

    Activity activity;//关联的Activity

    /**
     * Grows with every bind call and is never cleared here; a repeated bind is dropped only if the
     * binding types treat the two bindings as equal.
     */
    Set<ThemeBinding> bindings = new HashSet<>();

    public ThemeBinder(Activity activity) {
        this.activity = activity;
    }

    public ThemeBinder(Fragment fragment) {
        // Fragment.getActivity() is null before the fragment is attached, so this constructor
        // needs an attached fragment.
        this.activity = fragment.getActivity();
    }

    //********************************* tryBind *********************************//

    private void bindWindowViews(int id, int attrId, int type) {
        // Searches the whole window, from the decor view down.
        ViewGroup rootViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        if(rootViewGroup != null){
            bindGroupViews(id, attrId, rootViewGroup,type);
        }
    }

    /**
     * 遍历子View,并绑定
     * @param id R.id 的id
     * @param attrId 对应Theme中的id
     * @param viewGroup 开始遍历的View根
     * @param type 绑定类型
     */
    private void bindGroupViews(int id, int attrId, ViewGroup viewGroup, int type) {
        // Depth-first walk over the descendants; the starting group itself is never matched. Every
        // view that carries the id gets its own binding, so two views sharing an id are both
        // bound.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);

            // Type codes: 1 is text color, and the match must be a TextView or the cast throws; 2
            // is background; 3 is tint; 4 is TextViewColorBinding on any view; 5 is child
            // background, which ignores attrId. Any other code binds nothing but still walks the
            // tree.
            switch (type) {
                case 1:// 文字颜色
                    if(child.getId() == id){
                        bindings.add(new TextColorBinding((TextView)child,attrId));
                    }
                    break;
                case 2:// 背景
                    if(child.getId() == id){
                        bindings.add(new ViewBackgroundBinding(child,attrId));
                    }
                    break;
                case 3:// 着色
                    if(child.getId() == id){
                        bindings.add(new ViewTintBinding(child,attrId));
                    }
                    break;
                case 4:// 文本编辑框的颜色
                    if(child.getId() == id){
                        bindings.add(new TextViewColorBinding(child, attrId));
                    }
                    break;
                case 5:// 子视图的背景色
                    if(child.getId() == id){
                        bindings.add(new ViewGroupBackgroundBinding(child));
                    }
                    break;
                default:
                    break;
            }

            // Logs once for each matched view in debug builds.
            if (child.getId() == id && DebugUtil.isDebug()){
                DebugUtil.log("viewId ---- " + id + " ---- colorId " + attrId);
            }

            // 递归遍历子 ViewGroup
            if (child instanceof ViewGroup) {
                bindGroupViews(id, attrId, (ViewGroup) child, type);
            }
        }
    }

    //********************************* notifies *********************************//

    final void notifyThemeChanged(int id) {
        applyToBindings(id);
    }

    private void applyToBindings(int id) {
        // Read at apply time, so after setThemeAndApply the bindings see the newly set theme.
        Resources.Theme theme = activity.getTheme();

        for (ThemeBinding binding : bindings) {
            binding.apply(theme, id);
        }
    }

    public ThemeApplier createApplier() {
        return new ThemeApplier(this);
    }

    public ThemeBinder bindWindowBackground(int id, int attrId) {
        bindWindowViews(id, attrId,2);
        return this;
    }

    public ThemeBinder bindView(View view, int attrId) {
        bindings.add(new ViewBackgroundBinding(view, attrId));
        return this;
    }

    public ThemeBinder bindBackground(ViewGroup viewGroup) {
        bindings.add(new ViewGroupBackgroundBinding(viewGroup));
        return this;
    }

    public ThemeBinder bindChildBackgroundById(ViewGroup viewGroup, int id) {
        // -1 only fills the slot, because type 5 builds its binding without an attribute.
        bindGroupViews(id,-1,viewGroup,5);
        return this;
    }

    public ThemeBinder bindGroupViewBackground(ViewGroup viewGroup, int id, int attrId) {
        bindGroupViews(id,attrId,viewGroup,2);
        return this;
    }

    public ThemeBinder addBinding(ThemeBinding binding) {
        bindings.add(binding);
        return this;
    }

    protected void setThemeAndApply(int id) {
        activity.setTheme(id);

        applyToBindings(id);
    }

    /**
     * 绑定着色
     * @param id
     * @param attrId
     * @return
     */
    public ThemeBinder bindWindowTint(int id, int attrId) {
        bindWindowViews(id, attrId,3);
        return this;
    }

    /**
     * 绑定group着色
     * @param viewGroup
     * @param id
     * @param attrId
     * @return
     */
    public ThemeBinder bindGroupTint(ViewGroup viewGroup, int id, int attrId) {
        bindGroupViews(id, attrId, viewGroup,3);
        return this;
    }

    public ThemeBinder bindWindowBorder(int id, int attrId) {
        bindWindowViews(id, attrId,4);
        return this;
    }

    /**
     * 绑定TextViewColor
     * @param viewGroup
     * @param id
     * @param attrId
     */
    public ThemeBinder bindGroupTextColor(ViewGroup viewGroup, int id, int attrId) {
        bindGroupViews(id, attrId,viewGroup,1);
        return this;
    }

    /**
     * 绑定TextViewColor
     * @param id
     * @param attrId
     * @return
     */
    public ThemeBinder bindWindowTextColor(int id, int attrId) {
        bindWindowViews(id, attrId,1);
        return this;
    }
}
