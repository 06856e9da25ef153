/*
 * Clickable text span for a topic's product event. A tap opens BrowserActivity from the parent
 * widget's activity, passing the event's product URL and its message.
 */
package com.valrabex.bt.activity.topic;

import android.view.View;

import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.topic.TopicInfoSpecialEvent;
import com.valrabex.bt.view.TextSpanBase;

class ProductLinkSpan extends TextSpanBase {

	final TopicInfoView parent;
	final TopicInfoSpecialEvent event;

	ProductLinkSpan(TopicInfoView parent, String text,
			TopicInfoSpecialEvent event) {
		super(text);
		this.parent = parent;
		this.event = event;
	}

	@Override
	public void onClick(View widget) {
		BrowserActivity.startActivity(parent.getActivity(), event.getProduct_url(),
				event.getMessage());
	}
}
