/*
 * Header for the subject page. onCreateView inflates the header layout, gives the cover image a
 * blurring processor, and sizes the cover and its mask to the same box scaled from screen width.
 * bindSubject later fills image, title, description and view count from a Subject.
 */
package com.valrabex.bt.activity.community.subject;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.widget.ExViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.subject.Subject;
import com.valrabex.bt.constant.AppConstants;

/**
 * 专题详情页头视图View
 *
 * @ClassName: SubjectHeaderView
 */
public class SubjectHeaderView extends ExViewWidget implements AppConstants {

    private AsyncImageView imageView;
    private View coverView;
    private TextView titleView;
    private TextView descView;
    private TextView viewsView;

    public SubjectHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View headerView = activity.getLayoutInflater().inflate(LayoutIds.subjectDetailHeader, null);
        imageView = (AsyncImageView) headerView.findViewById(ViewIds.aivCover);
        coverView = headerView.findViewById(ViewIds.vCoverMask);

        imageView.setImageProcessor(new CoverImageProcessor(this));

        titleView = (TextView) headerView.findViewById(ViewIds.tvTitle);
        descView = (TextView) headerView.findViewById(ViewIds.tvDesc);
        viewsView = (TextView) headerView.findViewById(ViewIds.tvViews);

        // 封面高度按屏幕宽度等比计算
        int imageHeight = (int) (SCREEN_WIDTH * 0.6481481F);
        // The cast truncates, so a screen width of 1000 px gives a 648 px height. The mask gets
        // the same width and height as the cover.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = imageHeight;
        lp.width = SCREEN_WIDTH;
        imageView.setLayoutParams(lp);

        ViewGroup.LayoutParams lp2 = coverView.getLayoutParams();
        lp2.height = imageHeight;
        lp2.width = SCREEN_WIDTH;
        coverView.setLayoutParams(lp2);
        return headerView;
    }

    public void bindSubject(Subject subject) {
        if (subject != null) {
            imageView.loadImage(subject.getPic());
            titleView.setText(subject.getTitle());
            descView.setText(subject.getDesc());
            // The view count goes through %s, so for example 1520 shows as "1520 浏览". A null
            // subject leaves earlier text in place.
            viewsView.setText(String.format("%s 浏览", subject.getViews()));
        }
    }
}
