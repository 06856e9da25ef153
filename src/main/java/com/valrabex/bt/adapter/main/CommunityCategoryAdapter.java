/*
 * Pages a list of categories six at a time, and each page inflates a layout with six rounded image
 * slots. Slot k on page p shows data item 6p+k and stores that index as its tag. The shared
 * onClick reads the tag back and reports the item click. Slots with no category are hidden. The
 * indicator shows one dot per page and does not loop.
 */
package com.valrabex.bt.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidex.adapter.ExPagerAdapter;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.DensityUtil;
import com.androidex.util.ViewUtil;
import com.androidex.view.pager.indicator.IndicatorAdapter;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Category;
import com.valrabex.bt.constant.AppConstants;

public class CommunityCategoryAdapter extends ExPagerAdapter<Category> implements View.OnClickListener, IndicatorAdapter, AppConstants {

    // six categories per page
    @Override
    public int getCount() {
        int count = super.getCount();
        int size = 0;
        // Empty data yields zero pages and skips the arithmetic.
        if (count > 0) {
            count += 6;
            // Rounds up to whole pages: 7 items give (7+6-1)/6 = 2 pages, 6 items give 11/6 = 1
            // page, and 1 item gives 6/6 = 1 page.
            size = (count - 1) / 6;
        }
        return size;
    }

    @Override
    public int getIndicatorCount() {
        return getCount();
    }

    @Override
    public int getIndicatorResId(int pagePosition) {
        return DrawableIds.indicator_category;
    }

    @Override
    public boolean isIndicatorLoop() {
        return false;
    }

    @Override
    protected View createPageView(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(LayoutIds.page_community_category, null);
        // Each slot image is half of the screen width minus 30dp, with a fixed height of 86dp.
        // These sizes are passed to the image loader.
        int imgWidth = (SCREEN_WIDTH - DensityUtil.dip2px(30.0F)) / 2;
        int imgHeight = DensityUtil.dip2px(86.0F);
        // Page p covers data indices 6p through 6p+5. The five slots below follow on by adding one
        // each time.
        int firstPostion = position * 6;
        AsyncImageView sCImageView = (AsyncImageView) view.findViewById(ViewIds.category_image_view_1);
        sCImageView.setCornerEnabled(true);
        // The tag holds the absolute data index, which onClick unboxes as an Integer.
        sCImageView.setTag(firstPostion);
        sCImageView.setOnClickListener(this);
        // If getDataItem returns null for a slot, bindCategory hides that slot instead of loading
        // an image.
        bindCategory(getDataItem(firstPostion), sCImageView, imgWidth, imgHeight);

        int twoPostion = firstPostion + 1;
        sCImageView = (AsyncImageView) view.findViewById(ViewIds.category_image_view_2);
        sCImageView.setCornerEnabled(true);
        sCImageView.setTag(twoPostion);
        sCImageView.setOnClickListener(this);
        bindCategory(getDataItem(twoPostion), sCImageView, imgWidth, imgHeight);

        int threePostion = twoPostion + 1;
        sCImageView = (AsyncImageView) view.findViewById(ViewIds.category_image_view_3);
        sCImageView.setCornerEnabled(true);
        sCImageView.setTag(threePostion);
        sCImageView.setOnClickListener(this);
        bindCategory(getDataItem(threePostion), sCImageView, imgWidth, imgHeight);

        int fourPostion = threePostion + 1;
        sCImageView = (AsyncImageView) view.findViewById(ViewIds.category_image_view_4);
        sCImageView.setCornerEnabled(true);
        sCImageView.setTag(fourPostion);
        sCImageView.setOnClickListener(this);
        bindCategory(getDataItem(fourPostion), sCImageView, imgWidth, imgHeight);

        int fivePostion = fourPostion + 1;
        sCImageView = (AsyncImageView) view.findViewById(ViewIds.category_image_view_5);
        sCImageView.setCornerEnabled(true);
        sCImageView.setTag(fivePostion);
        sCImageView.setOnClickListener(this);
        bindCategory(getDataItem(fivePostion), sCImageView, imgWidth, imgHeight);

        int sixPostion = fivePostion + 1;
        sCImageView = (AsyncImageView) view.findViewById(ViewIds.category_image_view_6);
        sCImageView.setCornerEnabled(true);
        sCImageView.setTag(sixPostion);
        sCImageView.setOnClickListener(this);
        bindCategory(getDataItem(sixPostion), sCImageView, imgWidth, imgHeight);

        return view;
    }

    /**
     * Each page is freshly inflated, so a slot hidden here never has to be shown again for another
     * category.
     */
    private void bindCategory(Category category, AsyncImageView imageView, int width, int height) {
        if (category == null) {
            ViewUtil.goneView(imageView);
        } else {
            imageView.loadImage(category.getPic(), width, height);
        }
    }

    @Override
    public void onClick(View v) {
        // Every clickable slot received an Integer tag in createPageView, so this cast matches
        // what was stored.
        onPageItemViewClick((Integer) v.getTag(), v);
    }
}
