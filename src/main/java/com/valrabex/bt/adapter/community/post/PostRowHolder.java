/*
 * Shows three post thumbnails per row in equal square cells. initView computes the cell width from
 * the screen width and builds a PostImageHolder for each image. invalidateConvertView then gives
 * them the flat indices 3r, 3r+1 and 3r+2.
 */
package com.valrabex.bt.adapter.community.post;

import android.view.View;
import android.view.ViewGroup;

import com.androidex.adapter.AdapterViewHolderBase;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.DensityUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.constant.AppConstants;

/**
 * 帖子单元展示
 */
final class PostRowHolder extends AdapterViewHolderBase
{
    final PostAdapter adapter;

    private PostImageHolder leftImage;
    private PostImageHolder middleImage;
    private PostImageHolder rightImage;

    PostRowHolder(PostAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_post_image_row;
    }

    @Override
    public void initView(View contentView)
    {
        int padding = DensityUtil.dip2px(4);
        // The middle image's side margins form two gaps between the three cells. If dip2px(4)
        // gives 12 on a 1080-pixel screen, each cell is (1080 - 24) / 3 = 352, and 3 × 352 + 24
        // fills the width.
        int cellWidth = (AppConstants.SCREEN_WIDTH - padding * 2) / 3;

        // 显示边距
        contentView.setPadding(0, 0, 0, padding);

        // 左图
        leftImage = new PostImageHolder(adapter, (AsyncImageView) contentView.findViewById(ViewIds.aiv_post_left), cellWidth);

        // 中图
        AsyncImageView asyncImageView = (AsyncImageView) contentView.findViewById(ViewIds.aiv_post_middle);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) asyncImageView.getLayoutParams();
        // Requires the middle image's params to be margin params. These margins are the gaps that
        // the width formula subtracts.
        params.leftMargin = padding;
        params.rightMargin = padding;
        middleImage = new PostImageHolder(adapter, asyncImageView, cellWidth);

        // 右图
        rightImage = new PostImageHolder(adapter, (AsyncImageView) contentView.findViewById(ViewIds.aiv_post_right), cellWidth);
    }

    @Override
    public void invalidateConvertView()
    {
        // Row 2 binds posts 6, 7 and 8. PostImageHolder hides any index that is past the post
        // count.
        leftImage.bind(position * 3);
        middleImage.bind(position * 3 + 1);
        rightImage.bind(position * 3 + 2);
    }
}
