/*
 * Receives a post copy that carries a changed like state.
 */
package com.valrabex.bt.manager.collect;

import com.valrabex.bt.bean.community.post.PostInfo;

public interface CollectObserver {

    void onCollectChanged(PostInfo post);
}
