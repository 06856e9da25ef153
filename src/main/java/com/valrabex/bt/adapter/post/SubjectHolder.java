/*
 * Row holder for a subject entry in the post feed. It sizes a banner image to the screen width,
 * loads the subject picture with a themed placeholder, and forwards taps to the adapter.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.androidex.adapter.ViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.DensityUtil;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.category.SubjectList;
import com.valrabex.bt.theme.ThemeApplier;

final class SubjectHolder extends ViewHolderBase implements
        View.OnClickListener {

    final PostAdapter adapter;
    private AsyncImageView image;

    SubjectHolder(PostAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemSubject;
    }

    @Override
    public void initView(View base) {
        base.setOnClickListener(this);
        image = (AsyncImageView) base.findViewById(ViewIds.subjectImage);
        int width = AppConstants.SCREEN_WIDTH - DensityUtil.dip2px(26.0F);
        image.getLayoutParams().width = width;
        // The image spans the screen less 26 dp with a 334:166 aspect; a width of 668 px gives
        // 668*166/334 = 332 px height.
        image.getLayoutParams().height = (int) (width * 166 / 334f);
    }

    @Override
    public void invalidateConvertView() {
        PostBaseType item = adapter.getItem(position);
        // Items that are not SubjectList leave the image as it was.
        if (item instanceof SubjectList) {
            SubjectList subject = (SubjectList) item;
            image.loadImageWithDefault(subject.getPic(), ThemeApplier.resolveThemeResourceId(image.getContext().getTheme(), ColorIds.imagePlaceholder));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks report the holder's current position to the adapter's item click handler.
        adapter.callItemViewClick(position, v);
    }
}
