/*
 * Loads a topic's related products, then sets up the web fragment's pager. The sections list holds
 * one empty title per page. There is one page on failure or when no products come back, and two
 * when at least one product exists; in that case the topic is also flagged as having related
 * products.
 */
package com.valrabex.bt.activity.topic;

import com.androidex.util.CollectionUtil;
import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.lib.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

class WebTopicRelativeProductCallback extends HttpCallback {

	final TopicInfoWebFra fragment;
	final TopicInfo info;

	WebTopicRelativeProductCallback(TopicInfoWebFra fragment,
			Class<?> resultClz, TopicInfo info) {
		super(resultClz);
		this.fragment = fragment;
		this.info = info;
	}

	@Override
	public void onTaskFailed(int statusCode, String content) {
		final List<String> sections = new ArrayList<String>(1);
		sections.add("");
		// On failure the pager is still set up, with null product data and a single section.
		fragment.setupPager(info, null, sections);
	}

	@Override
	public void onTaskResult(Object result) {
		onRelativeProductLoaded((RelativeProductInfo) result);
	}

	public void onRelativeProductLoaded(RelativeProductInfo result) {
		final List<String> sections = new ArrayList<String>(2);
		sections.add("");
		if (CollectionUtil.size(result.getProduct()) > 0) {
			sections.add("");
			info.setLocalHasRelativeProduct(true);
		}
		fragment.setupPager(info, result, sections);
	}
}
