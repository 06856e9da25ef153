/*
 * Bottom toolbar of the article editor with two panels: a tool row (add photo, text style, add
 * link, add divider) and a text-style panel (left and right layout buttons and a close button).
 * Every button click is passed unchanged to the widget's click listener, so the host acts by view
 * id. This class only switches panels and button selection. The mode field remembers which panel
 * was last shown, so hidePanels followed by restorePanel brings back that same panel.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidex.util.ViewUtil;
import com.androidex.widget.ActivityWidget;
import com.valrabex.bt.R;

/**
 * 编辑文章的底部工具条
 */
public class ArticleEditToolbarWidget extends ActivityWidget implements
        View.OnClickListener {

    private TextView closeButton;
    private TextView photoButton;
    private TextView textStyleButton;
    private TextView dividerButton;
    private TextView linkButton;
    private TextView textLeftButton;
    private TextView textRightButton;

    private LinearLayout toolbar;
    private LinearLayout textStylePanel;
    private View divider;

    /**
     * Only showTextStyle and showToolbar change this. hidePanels leaves it alone, which is what
     * lets restorePanel return to the right panel.
     */
    private int mode = 1;// 1 工具条, 2 文字样式

    public ArticleEditToolbarWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        final View view = activity.getLayoutInflater().inflate(
                R.layout.widget_article_edit_toolbar, null);

        toolbar = (LinearLayout) view
                .findViewById(R.id.toolbar_layout);
        divider = view.findViewById(R.id.toolbar_divider);

        photoButton = (TextView) view.findViewById(R.id.add_photo);
        photoButton.setOnClickListener(this);

        textStyleButton = (TextView) view.findViewById(R.id.text_style);
        textStyleButton.setOnClickListener(this);

        linkButton = (TextView) view.findViewById(R.id.add_link);
        linkButton.setOnClickListener(this);

        dividerButton = (TextView) view
                .findViewById(R.id.add_divider);
        dividerButton.setOnClickListener(this);

        textStylePanel = (LinearLayout) view.findViewById(R.id.text_style_layout);
        textLeftButton = (TextView) view.findViewById(R.id.text_left);
        textLeftButton.setOnClickListener(this);
        textRightButton = (TextView) view.findViewById(R.id.text_right);
        textRightButton.setOnClickListener(this);
        // The right layout button starts selected; the host re-syncs the pair from the focused
        // text item's type when that item is tapped.
        textRightButton.setSelected(true);

        closeButton = (TextView) view.findViewById(R.id.text_style_close);
        closeButton.setOnClickListener(this);

        return view;
    }

    /**
     * 隐藏面板
     */
    public void hidePanels() {
        // The divider and both panels are hidden but mode is kept, so a later restorePanel can
        // reopen whichever panel was active.
        ViewUtil.hideView(divider);
        ViewUtil.goneView(toolbar);
        ViewUtil.goneView(textStylePanel);
    }

    /**
     * 根据当前模式恢复工具条或文字样式面板
     */
    public void restorePanel() {
        ViewUtil.showView(divider);
        // Mode 2 reopens the text-style panel; any other value, including the initial 1, reopens
        // the tool row.
        if (mode == 2) {
            ViewUtil.hideView(toolbar);
            ViewUtil.showView(textStylePanel);
        } else {
            ViewUtil.showView(toolbar);
            ViewUtil.hideView(textStylePanel);
        }
    }

    /**
     * 显示字体样式操作
     */
    public void showTextStyle() {
        ViewUtil.showView(textStylePanel);
        ViewUtil.goneView(toolbar);
        mode = 2;
    }

    /**
     * 显示工具条
     */
    public void showToolbar() {
        ViewUtil.showView(toolbar);
        ViewUtil.goneView(textStylePanel);
        mode = 1;
    }

    /**
     * 选中左侧排版按钮
     */
    public void selectTextLeft() {
        // The two layout buttons are kept mutually exclusive, so exactly one shows as selected
        // after either call.
        textLeftButton.setSelected(true);
        textRightButton.setSelected(false);
    }

    /**
     * 选中右侧排版按钮
     */
    public void selectTextRight() {
        textLeftButton.setSelected(false);
        textRightButton.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // No handling here: the host's onWidgetViewClick tells buttons apart by id.
        notifyWidgetViewClick(v);
    }

}
