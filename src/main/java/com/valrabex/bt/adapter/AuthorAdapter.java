/*
 * Supplies Author items to a list, building one AuthorViewHolder per row and keeping the avatar
 * host prefix that those holders read while binding.
 */
package com.valrabex.bt.adapter;

import com.androidex.adapter.AdapterBase;
import com.androidex.adapter.ViewHolder;
import com.valrabex.bt.bean.community.Author;

public class AuthorAdapter extends AdapterBase<Author> {

    String avatarHost;

    public AuthorAdapter(String avatarHost) {
        this.avatarHost = avatarHost;
    }

    @Override
    protected ViewHolder createViewHolder(int viewType) {
        return new AuthorViewHolder(this);
    }
}
