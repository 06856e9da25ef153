/*
 * Post feed adapter that picks a holder for each row from the item's own type.
 */
package com.valrabex.bt.adapter.post;

import com.androidex.adapter.ViewHolder;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.bean.community.PostBaseType;

public class PostAdapter extends PostBaseAdapter<PostBaseType> implements AppConstants {
    PostActionListener listener;

    @Override
    protected ViewHolder createViewHolder(int position) {
        // Type 1 gets a PostHolder; every other type gets a SubjectHolder.
        return getItemViewType(position) == 1 ? new PostHolder(this) : new SubjectHolder(this);
    }

    public void setListener(
        PostActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Each getType value must lie from 0 to 2 to fit this count.
        return 3;
    }
}
