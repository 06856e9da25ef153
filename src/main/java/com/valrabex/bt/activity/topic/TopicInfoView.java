/*
 * Widget showing a topic's picture, title, description and an optional product event line.
 * onCreateView inflates the layout and keeps its views, the image's layout params and its starting
 * height. bindTopicInfo must come after it, filling those views from a TopicInfo. The event line
 * becomes a span text made of the message, an icon and the product name, and tapping it opens the
 * product URL through ProductLinkSpan.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.TextUtil;
import com.androidex.util.ViewUtil;
import com.androidex.widget.ExViewWidget;
import com.valrabex.bt.DefaultImageResourceIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.bean.topic.TopicInfoSpecialEvent;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.view.IconSpan;

public class TopicInfoView extends ExViewWidget implements AppConstants {

	private TopicInfo topicInfo;
	private View rootView;
	private AsyncImageView imageView;
	private TextView titleText, descText, activityText;
	ViewGroup.LayoutParams imageLayoutParams;
	private int imageHeight;

	public TopicInfoView(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... params) {
		rootView = activity.getLayoutInflater().inflate(LayoutIds.be, null);
		imageView = (AsyncImageView) rootView.findViewById(ViewIds.M);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		titleText = (TextView) rootView.findViewById(ViewIds.hO);
		descText = (TextView) rootView.findViewById(ViewIds.hN);
		activityText = (TextView) rootView.findViewById(ViewIds.hz);

		imageLayoutParams = imageView.getLayoutParams();
		imageHeight = imageLayoutParams.height;

		return rootView;
	}

	public void bindTopicInfo(TopicInfo info) {
		// A null info leaves both the views and the stored topic unchanged.
		if (info != null) {
			topicInfo = info;
			imageView.setAutoLoad(true);
			imageView.loadImageWithDefault(info.getPic(), DefaultImageResourceIds.f);
			imageView.setFadeInEnabled(false);

			titleText.setText(info.getTitle());
			descText.setText(info.getDesc());

			if (info.getActivity() != null) {
				final TopicInfoSpecialEvent event = info.getActivity();
				// The event line is hidden if the message, product name or URL is empty.
				if (TextUtil.isEmpty(event.getMessage())
						|| TextUtil.isEmpty(event.getProduct_name())
						|| TextUtil.isEmpty(event.getProduct_url())) {
					ViewUtil.hideView(activityText);
				} else {
					String message = event.getMessage();
					// For message "Sale" and product "Pen", this builds "Sale * Pen", which is 10
					// characters long.
					String linkText = message + " * " + event.getProduct_name();
					SpannableString ss = new SpannableString(linkText);
					// The icon replaces the single asterisk: with "Sale" (length 4), it covers
					// index 5 up to 6, between the two spaces.
					ss.setSpan(
							new IconSpan(getActivity(), DrawableIds.ci),
							message.length() + 1, message.length() + 2,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// The click and colour spans run from the end of the message (index 4 in the
					// example) to the end of the text. The spaces, icon and product name are
					// therefore tappable and tinted, but the message is not.
					ss.setSpan(new ProductLinkSpan(this, linkText, event),
							message.length(), linkText.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new ForegroundColorSpan(Color
							.parseColor("#A3B7E6")), message.length(),
							linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// LinkMovementMethod is needed for the clickable span to receive taps inside
					// the TextView.
					activityText.setMovementMethod(LinkMovementMethod
							.getInstance());
					activityText.setText(ss);
					ViewUtil.showView(activityText);
				}
			} else {
				ViewUtil.hideView(activityText);
			}
		}
	}
}
