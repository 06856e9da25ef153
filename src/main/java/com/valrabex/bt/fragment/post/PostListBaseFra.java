/*
 * Base for post-list fragments that keeps the list adapter in step with app-wide comment, collect
 * and follow changes. onActivityCreated calls initFrame and registers this fragment with the
 * CommentManager, CollectManager and FollowManager singletons. onDestroy unregisters it from all
 * three, so the registrations last for the fragment's life. Each observer callback returns early
 * while the fragment is finishing, and otherwise passes the change to the PostBaseAdapter.
 * getAdapter and getPostAdapter are paired so that subclasses may narrow the adapter type.
 */
package com.valrabex.bt.fragment.post;

import android.os.Bundle;

import com.androidex.adapter.AdapterBase;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.post.PostBaseAdapter;
import com.valrabex.bt.bean.community.Comments;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.manager.collect.CollectManager;
import com.valrabex.bt.manager.collect.CollectObserver;
import com.valrabex.bt.manager.post.CommentManager;
import com.valrabex.bt.manager.post.CommentObserver;
import com.valrabex.bt.manager.post.FollowManager;
import com.valrabex.bt.manager.post.FollowObserver;

/**
 * 帖子列表页面基类.
 */
public abstract class PostListBaseFra<T>  extends BtHttpFrameXlvFragment<T> 
    implements CommentObserver, CollectObserver, FollowObserver {

    protected PostBaseAdapter<? extends PostBaseType> getPostAdapter() {
        // Uses super.getAdapter so that it does not recurse into this class's getAdapter override,
        // and assumes the list adapter is a PostBaseAdapter.
        return (PostBaseAdapter<? extends PostBaseType>) super.getAdapter();
    }

    @Override
    public void onCollectChanged(PostInfo result) {
        if (isFinishing()) {
            return;
        }
        getPostAdapter().updateCollect(result);
    }

    @Override
    public void onFollowChanged(String userId, boolean followed) {
        if (isFinishing()) {
            return;
        }
        getPostAdapter().updateFollow(userId, followed);
    }

    // 评论
    @Override
    public void onCommentAdded(Comments comment) {
        if (isFinishing()) {
            return;
        }
        getPostAdapter().addComment(comment);
    }

    // 删除评论
    @Override
    public void onCommentDeleted(Comments comment) {
        if (isFinishing()) {
            return;
        }
        getPostAdapter().removeComment(comment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFrame();
        // Registers after initFrame, so changes arrive only once the frame is set up. Any
        // registration made here must be matched in onDestroy.
        CommentManager.getInstance().registerListener(this);
        CollectManager.getInstance().registerListener(this);
        FollowManager.getInstance().registerListener(this);
    }

    @Override
    protected AdapterBase getAdapter() {
        return getPostAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from all three managers, so none of them keeps calling into a destroyed
        // fragment.
        CommentManager.getInstance().unregisterListener(this);
        CollectManager.getInstance().unregisterListener(this);
        FollowManager.getInstance().unregisterListener(this);
    }
}
