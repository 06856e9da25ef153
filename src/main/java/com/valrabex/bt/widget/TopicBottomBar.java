package com.valrabex.bt.widget;

import android.app.Activity;
import android.view.View;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.ViewUtil;
import com.androidex.widget.ExViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

import android.widget.TextView;

/**
 * A bar floating under the title that tells where a liked product went (its picture and the
 * folder), then hides itself after a few seconds.
 */
public class TopicBottomBar extends ExViewWidget implements Runnable {

    private View bar;
    private AsyncImageView imageView;
    private TextView textView;

    public TopicBottomBar(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View root = activity.getLayoutInflater().inflate(LayoutIds.topicBottomBar, null);
        bar = root.findViewById(ViewIds.collectTipBar);
        imageView = (AsyncImageView) root.findViewById(ViewIds.collectTipImage);
        textView = (TextView) root.findViewById(ViewIds.collectTipText);
        ViewUtil.goneView(bar);
        return root;
    }

    /** Shows count products collected into the folder, with the picture, for three seconds. */
    public void showCollectTip(String imageUrl, String folder, int count) {
        imageView.loadImage(imageUrl);
        textView.setText(count + "件商品已收入「" + folder + "」");
        ViewUtil.showView(bar);
        bar.removeCallbacks(this);
        bar.postDelayed(this, 3000);
    }

    @Override
    public void run() {
        ViewUtil.goneView(bar);
    }
}
