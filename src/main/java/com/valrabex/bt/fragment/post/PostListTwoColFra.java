package com.valrabex.bt.fragment.post;

import com.androidex.adapter.OnItemViewClickListener;
import com.valrabex.bt.adapter.post.TwoColPostListener;

/**
 * 帖子列表页面基类.
 */
public abstract class PostListTwoColFra<T> extends PostListBaseFra<T> implements OnItemViewClickListener, TwoColPostListener 
{

}
