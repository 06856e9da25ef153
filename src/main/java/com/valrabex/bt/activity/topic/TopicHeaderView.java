/*
 * Header widget for a topic. It inflates a layout and sizes its image area to the full screen
 * width at a 1.87 width-to-height ratio. bindHeader later fills the image, title and subtitle.
 * onCreateView must run before bindHeader, because bindHeader uses the views it finds.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.widget.ExViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.constant.AppConstants;

public class TopicHeaderView extends ExViewWidget implements AppConstants {

	private AsyncImageView imageView;
	private TextView titleText, subtitleText;

	public TopicHeaderView(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... params) {
		final LinearLayout root = (LinearLayout) activity
				.getLayoutInflater().inflate(LayoutIds.aC, null);
		final float ratio = 1.87f;
		// The height is the width divided by the ratio, truncated. For a 1080 px wide screen,
		// (int)(1080 / 1.87) = 577 px, and both the frame container and the image get that height.
		final int imageHeight = (int) (SCREEN_WIDTH / ratio);
		((FrameLayout) root.findViewById(ViewIds.aQ)).getLayoutParams().height = imageHeight;
		imageView = (AsyncImageView) root.findViewById(ViewIds.i);
		imageView.getLayoutParams().width = SCREEN_WIDTH;
		imageView.getLayoutParams().height = imageHeight;
		titleText = (TextView) root.findViewById(ViewIds.hJ);
		subtitleText = (TextView) root.findViewById(ViewIds.fK);
		return root;
	}

	public void bindHeader(String imageUrl, String title, String subTitle) {
		imageView.loadImage(imageUrl);
		titleText.setText(title);
		subtitleText.setText(subTitle);
	}

}
