/*
 * Inflates the article list footer, keeps its state text, and passes clicks on the new-article
 * button to a listener set later. showEnd and showLoadMore change only the state text.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.androidex.widget.OnWidgetViewClickListener;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * Foot of one's own article list: a button for a new article, and whether the list has ended.
 */
class TopicFooter implements View.OnClickListener {

    private final View view;
    private final TextView stateText;
    private OnWidgetViewClickListener listener;

    TopicFooter(Activity activity) {
        // Inflated without a parent; the caller attaches it through getView.
        view = activity.getLayoutInflater().inflate(LayoutIds.articleListFooter, null);
        stateText = (TextView) view.findViewById(ViewIds.footerState);
        view.findViewById(ViewIds.newArticle).setOnClickListener(this);
    }

    void setListener(OnWidgetViewClickListener listener) {
        this.listener = listener;
    }

    View getView() {
        return view;
    }

    void showEnd() {
        stateText.setText("没有更多了");
    }

    void showLoadMore() {
        stateText.setText("加载更多");
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The clicked button view is passed on. Without a listener the click is ignored.
            listener.onWidgetViewClick(v);
        }
    }
}
