/*
 * Row holder for PersonalTopicAdapter. initView finds the picture, title and date views once and
 * makes the whole row the tap target. invalidateConvertView refills them from the adapter's item
 * at the holder's current position each time the row is bound. Taps go to the adapter's
 * callItemViewClick with that position, so a reused row reports the topic it now shows.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;
import android.widget.TextView;

import com.androidex.adapter.AdapterViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.PersonalTopic;

/**
 * A liked topic: picture, title and when it was liked; a tap goes to the adapter's listener.
 */
final class PersonalTopicHolder extends AdapterViewHolderBase implements View.OnClickListener {

    final PersonalTopicAdapter adapter;
    private AsyncImageView pic;
    private TextView title;
    private TextView date;

    PersonalTopicHolder(PersonalTopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemPersonalTopic;
    }

    @Override
    public void initView(View view) {
        pic = (AsyncImageView) view.findViewById(ViewIds.topicPic);
        title = (TextView) view.findViewById(ViewIds.topicTitle);
        date = (TextView) view.findViewById(ViewIds.topicDate);
        view.setOnClickListener(this);
    }

    @Override
    public void invalidateConvertView() {
        PersonalTopic topic = adapter.getItem(position);
        pic.loadImage(topic.getPic());
        title.setText(topic.getTitle());
        // The date text is the item's ready-made getDatestr value; it is not formatted here.
        date.setText(topic.getDatestr());
    }

    @Override
    public void onClick(View v) {
        adapter.callItemViewClick(position, v);
    }
}
