/*
 * Binds one interest category to a row and lets the user toggle its checked state. The constructor
 * looks up the child views once and makes the image square at half the adapter's width. bindData
 * stores the row position and fills or hides the row using adapter.getItem. onClick reads the item
 * at that stored position, flips its local checked flag and the check mark together, then passes
 * the click to the adapter.
 */
package com.valrabex.bt.adapter.interest;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.InterestCategory;

/**
 * 爱好提交列表ItemHolder
 */
class InterestCategoryHolder implements OnClickListener {

    final InterestCategoryAdapter adapter;
    private View itemView;
    private AsyncImageView image;
    private View checkMark;
    private TextView nameText;
    private TextView enNameText;
    private int position;

    protected InterestCategoryHolder(InterestCategoryAdapter adapter, View itemView) {
        super();
        this.adapter = adapter;
        this.itemView = itemView;
        this.itemView.setOnClickListener(this);
        //缩放imageView
        FrameLayout imgContainer = (FrameLayout) itemView.findViewById(ViewIds.imageContainer);
        LayoutParams containerParams = imgContainer.getLayoutParams();
        // The container and the image each get half of adapter.width on both sides; for a width of
        // 720 px each becomes 360 by 360.
        containerParams.width = this.adapter.width / 2;
        containerParams.height = containerParams.width;
        image = (AsyncImageView) itemView.findViewById(ViewIds.icon);
        image.setCacheEnabled(true);
        LayoutParams params = image.getLayoutParams();
        params.width = this.adapter.width / 2;
        params.height = params.width;
        checkMark = itemView.findViewById(ViewIds.checkMark);
        nameText = (TextView) itemView.findViewById(ViewIds.name);
        enNameText = (TextView) itemView.findViewById(ViewIds.enName);
    }

    protected void bindData(int i_p) {
        this.position = i_p;
        final InterestCategory item = adapter.getItem(this.position);
        // A missing item hides the whole row and clears any image left from an earlier binding.
        if (item == null) {
            ViewUtil.hideView(itemView);
            image.clearImage(true);
        } else {
            ViewUtil.showView(itemView);
            image.loadImage(item.getIcon());
            nameText.setText(item.getName());
            enNameText.setText(item.getEn_name());
            if (item.isLocalChecked()) {
                ViewUtil.showView(checkMark);
            } else {
                ViewUtil.hideView(checkMark);
            }
        }
    }
    @Override
    public void onClick(View clickedView_p) {
        InterestCategory item = adapter.getItem(position);
        if (item != null) {
            // The check mark is switched from the old flag value before the flag itself is
            // flipped, so the view and the model stay in step.
            if (item.isLocalChecked()) {
                ViewUtil.hideView(checkMark);
            } else {
                ViewUtil.showView(checkMark);
            }
            item.setLocalChecked(!item.isLocalChecked());
            adapter.callItemViewClick(position, clickedView_p);
        }


    }
}
