/*
 * getCount counts rows, not posts, and getPostCount gives the post total. Each row is drawn by a
 * PostRowHolder that is given this adapter.
 */
package com.valrabex.bt.adapter.community.post;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ViewHolder;
import com.valrabex.bt.bean.community.post.PostInfo;

/**
 * Recommended posts as a grid of pictures, three a row; a tap reports the post's index.
 */
public class PostAdapter extends AdapterBase<PostInfo> {

    @Override
    public int getCount() {
        // Rounds up to whole rows. For example, 7 posts give (7+2)/3 = 3 rows, the last holding
        // one post; 0 posts give 0 rows.
        return (getPostCount() + 2) / 3;
    }

    public int getPostCount() {
        return getData().size();
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new PostRowHolder(this);
    }
}
