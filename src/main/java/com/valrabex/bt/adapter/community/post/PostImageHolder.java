/*
 * Wraps one image cell of a post row. The constructor makes the image square at the given width
 * and attaches a click listener. bind then shows the post at a flat index, or hides the cell when
 * the index is not below the post count.
 */
package com.valrabex.bt.adapter.community.post;

import android.view.View;
import android.view.ViewGroup;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.bean.community.post.PostInfo;

class PostImageHolder
{
    final PostAdapter adapter;
    /**
     * The flat post index last bound, not the row position.
     */
    int position;

    private AsyncImageView image;

    protected PostImageHolder(PostAdapter adapter, AsyncImageView image, int cellWidth)
    {
        this.adapter = adapter;
        this.image = image;

        ViewGroup.LayoutParams params = image.getLayoutParams();

        params.width = cellWidth;
        params.height = cellWidth;

        image.setOnClickListener(new PostImageClickListener(this, adapter));
    }

    protected void bind(int position)
    {
        this.position = position;
        // 数据
        PostInfo post = null;
        // 元素位置小于帖子数据总数，则还有数据
        if (position < adapter.getPostCount())
        {
            post = adapter.getItem(position);
        }
        // 没有数据，隐藏并清空图片
        if (post == null)
        {
            // Hidden and cleared, so the reused cell shows no image from an earlier post.
            ViewUtil.hideView(image);
            image.clearImage(true);
        }
        else
        {
            // 有数据
            ViewUtil.showView(image);
            image.loadImage(post.getMini_pic_url());
        }
    }
}
