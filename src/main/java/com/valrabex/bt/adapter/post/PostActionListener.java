/*
 * Callbacks a post list raises when a post, a tag or a liked product is tapped.
 */
package com.valrabex.bt.adapter.post;

import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;

public interface PostActionListener {
    void onPostClick(PostInfo data);

    void onTagClick(String tagId, String tagName);

    void onLikeProductClick(PersonalLikeProduct data);

}
