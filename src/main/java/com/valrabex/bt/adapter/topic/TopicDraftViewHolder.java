/*
 * Binds one draft row, showing a cover image from the draft's local path and the draft title. When
 * the draft has no title, it shows a fixed label. Views are looked up once in initView and
 * refilled in invalidateConvertView for the holder's current position. Taps on the row go back to
 * the adapter with that position.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.ExViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.TextUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.TopicArticleDraft;
import com.valrabex.bt.constant.AppConstants;

final class TopicDraftViewHolder extends ExViewHolderBase implements View.OnClickListener {

    final TopicDraftAdapter adapter;

    private AsyncImageView coverView;
    private TextView titleView;

    TopicDraftViewHolder(TopicDraftAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_draft;
    }

    @Override
    public void initView(View view) {
        view.setOnClickListener(this);
        coverView = (AsyncImageView) view.findViewById(ViewIds.cover_image_view);
        // The cover height is 0.55 of the screen width, so a 1080px screen gives 594px.
        coverView.getLayoutParams().height = (int) (AppConstants.SCREEN_WIDTH * 0.55f);
        titleView = (TextView) view.findViewById(ViewIds.title_text_view);
    }

    @Override
    public void invalidateConvertView() {
        TopicArticleDraft topic = (TopicArticleDraft) adapter.getItem(position);
        coverView.loadImage(topic.getLocalCoverPath());
        // The fixed label is used when the draft title is null or empty.
        if (TextUtil.isEmpty(topic.getDraftTitle())) {
            titleView.setText("未命名标题");
        } else {
            titleView.setText(topic.getDraftTitle());
        }
    }

    @Override
    public void onClick(View v) {
        adapter.callItemViewClick(position, v);
    }
}
