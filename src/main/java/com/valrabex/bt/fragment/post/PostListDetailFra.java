/*
 * Base for post list and detail fragments that turns clicks on parts of a post into actions.
 * initContentView installs a PostAdapter with this fragment as both its item-click listener and
 * its action listener. onItemViewClick dispatches PostInfo items by clicked view id and opens the
 * subject detail for SubjectList items. Showing the menu, commenting and collecting send
 * logged-out users to the login screen instead. A receiver registered in onActivityCreated and
 * unregistered in onDestroy redraws the list on login and logout broadcasts, and deletePost
 * announces a removed post to other screens.
 */
package com.valrabex.bt.fragment.post;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.androidex.adapter.OnItemViewClickListener;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.CommonIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.config.ApiConfig;
import com.valrabex.bt.activity.community.post.PostCommentAct;
import com.valrabex.bt.activity.community.post.PostCommentListAct;
import com.valrabex.bt.activity.community.post.PostLikeUserAct;
import com.valrabex.bt.activity.community.post.PostTagListAct;
import com.valrabex.bt.activity.community.subject.SubjectDetailAct;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.post.PostAdapter;
import com.valrabex.bt.adapter.post.PostActionListener;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.bean.community.category.SubjectList;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.dialog.CommentMenuDialog;
import com.valrabex.bt.dialog.ShareContentDialog;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.dialog.ShareDialogFactory;
import com.valrabex.bt.manager.collect.CollectManager;
import com.valrabex.bt.manager.post.FollowManager;
import com.valrabex.bt.trade.AliBaichuanOpener;
import com.valrabex.bt.trade.LoginUtil;

/**
 * 帖子列表,详情页面, 帖子列表相关页面基类.
 */
public abstract class PostListDetailFra<T> extends PostListBaseFra<T> implements OnItemViewClickListener, PostActionListener
{
    /**
     * Created on the first share and reused afterwards. Its title is fixed at creation time.
     */
    private ShareContentDialog shareDialog;

    /**
     * Bound to this fragment when the field is initialised, and registered and unregistered with
     * the activity.
     */
    private BroadcastReceiver refreshReceiver = new PostRefreshReceiver(this);

    @Override
    public void onPostClick(PostInfo postInfo)
    {
        openCommentList(postInfo);
    }
    
    @Override
	public void onItemViewClick(int position, View view) {
    	PostBaseType data = getPostAdapter().getItem(position);
    	// instanceof is false for null, so null items and any other PostBaseType open nothing.
    	if(data instanceof PostInfo){
    		PostInfo item = (PostInfo)data;
            if (null == item) return ;
            // Dispatch by view id. A view id that matches no branch does nothing.
            if (view.getId() == ViewIds.iv_author_avatar || view.getId() == ViewIds.tv_user_name)
            {//点击头像或者用户名称,打开专辑
                openAuthorProfile(item);
            }
            else if (view.getId() == ViewIds.tv_follow)
            {//点击关注
                followAuthor(item);
            }else if(view.getId() == ViewIds.iv_comment || view.getId() == ViewIds.tv_comment){
            	commentPost(item);
            }
            else if (view.getId() == ViewIds.iv_share)
            {
                sharePost(item);
            }
            else if (view.getId() == ViewIds.iv_like)
            {
                likePost(item);
            }
            else if (view.getId() == ViewIds.iv_more)
            {//弹出菜单
                showItemMenu(position, item);
            }
            else if (view.getId() == ViewIds.ll_post_content
                    || view.getId() == ViewIds.tv_comment_first
                    || view.getId() == ViewIds.tv_comment_second
                    || view.getId() == ViewIds.tv_comment_third)
            {//打开评论列表
                openCommentList(item);
            }
            else if(view.getId() == ViewIds.ll_like_users){//喜欢用户列表.
            	openLikeUsers(item);
            }
    	}else if(data instanceof SubjectList){
    		SubjectDetailAct.start(getActivity(), ((SubjectList)data).getId());
    	}
    }
    
	/**
	 * 打开帖子作者专辑
	 */
	protected void openAuthorProfile(PostInfo item){
    	Author author = item.getAuthor();
    	OtherPersonalAct.launch(this.getActivity(), author.getUser_id(), 
    			author.getNickname(), author.getAvatar());
    }
    
    /**
	 * 打开喜欢用户列表
	 */
    protected void openLikeUsers(PostInfo item){
    	PostLikeUserAct.launch(getActivity(), item.getId());
    }
    
    /**
     * 弹出菜单
     * (删除,举报)
     */
    private void showItemMenu(int position, PostInfo postInfo)
    {
    	// A logged-out user gets the login screen and no menu.
    	if(!LoginUtil.isLogin()){
    		Login.start(getActivity());
    	}else{
    		String[] menuItems = null;
            // Compares the current user's id with the post's author id. The author sees 删除, anyone
            // else sees 举报, and 取消 only closes the menu.
            String userId = BtApp.getUserManager().getUser().getUser_id();

            if (userId.equals(postInfo.getAuthor_id()))
            {//自己的.
            	trackEvent("click_EditComment");
            	menuItems = new String[]{"删除", "取消"};
            }
            else
            {
            	menuItems = new String[]{"举报", "取消"};
            }
            CommentMenuDialog menuDialog = ShareDialogFactory.createMenuDialog(getActivity(), menuItems);//弹出举报,删除列表菜单.
            // The listener keeps the position and the post, so the delete callback can remove that
            // row later.
            menuDialog.setOnMenuItemClickListener(new CommentMenuListener(this, postInfo, position , menuDialog));
    	}
    }

    protected void openCommentList(PostInfo postInfo)
    {
        PostCommentListAct.launch(this.getActivity(), postInfo.getId());
    }

    /**
     * 打开评论页.
     */
    protected void commentPost(PostInfo postInfo)
    {
    	if(LoginUtil.isLogin()){
    		PostCommentAct.launch(this.getActivity(), postInfo.getId(), 1);//评论.
    	}else{
    		Login.start(getActivity());
    	}
    }

    @Override
    public void onLikeProductClick(PersonalLikeProduct personalLikeProduct)
    {
        // A null product does nothing and logs no event.
        if (personalLikeProduct == null)
        {
            return;
        }
        
        AliBaichuanOpener.openProductInfo(getActivity(), personalLikeProduct.getItem_id(), personalLikeProduct.getId(),
                personalLikeProduct.getPlatform(), personalLikeProduct.getUrl(), personalLikeProduct.getTitle());
        
        trackEvent("CLICK_COMMUNITY_POST_DETAIL_PRODUCT");
    }

    //收藏
    protected void likePost(PostInfo postInfo)
    {
    	if(LoginUtil.isLogin()){
    		// Passes the post's trace id along with the collect request.
    		CollectManager.getInstance().collect(postInfo, postInfo.getTrace_id());
    	}else{
    		Login.start(getActivity());
    	}

        // Logged whether or not the user is logged in.
        trackEvent("click_Community_Like");
    }

    /**
     * 转发
     */
    protected void sharePost(PostInfo postInfo)
    {
        // The title is chosen once, from the login state at that moment. A logged-in user gets
        // nickname + " 的分享", and a logged-out user gets the default title built from the app name.
        // Later logins do not change it.
        if (null == shareDialog)
        {//构造分享实体.
            shareDialog = new ShareContentDialog(getActivity());
            shareDialog.setShareMode(ShareDialog.MODE_DEFAULT);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setOnCancelListener(new ShareDialogCancelListener(this));

            User user = BtApp.getUserManager().getUser();
            String shareTitle = LoginUtil.isLogin() ? user.getNickname() + " 的分享" : getString(CommonIds.share_title_default, getString(CommonIds.app_name));
            shareDialog.setShareTitle(shareTitle);
        }
        shareDialog.setContent(postInfo.getContent());
        shareDialog.setShareUrl(postInfo.getShare_url());
        // Requires at least one picture, because get(0) on an empty list throws.
        shareDialog.setImageUrl(postInfo.getPics().get(0).getUrl());
        shareDialog.setShareType("4");
        shareDialog.setItemId(postInfo.getId());
        shareDialog.setTraceId(postInfo.getTrace_id());
        // The content is updated on every call, even while the dialog is already showing. It is
        // only shown if it is not showing yet.
        if (!shareDialog.isShowing())
        {
            shareDialog.show();
        }

        trackEvent("click_Community_list_Share");
    }

    //关注作者
    protected void followAuthor(PostInfo postInfo)
    {
        // No login check is made here, unlike collecting and commenting.
        FollowManager.getInstance().follow(postInfo);

        trackEvent("click_Community_FollowButton");
    }

    //点击tag
    @Override
    public void onTagClick(String tagId, String tagName)
    {
        PostTagListAct.start(this.getActivity(), tagId, tagName);
    }

    /***
     * 监听这两个动作.
     */
    private void registerRefreshReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valrabex.bt.login");
        filter.addAction("com.valrabex.bt.logout");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after super, so initFrame and the manager registrations happen before the receiver
        // is registered.
        registerRefreshReceiver();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The activity can be null once the fragment is detached, and then the receiver is not
        // unregistered.
        if (getActivity() != null)
        {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    protected void deletePost(PostInfo post)
    {
        // Marks the post list as changed and broadcasts the removed post under action
        // "com.valrabex.bt.post.del" with the extra "datas".
        ApiConfig.postListChanged = true;
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bt.post.del");
        intent.putExtra("datas", post);
        getActivity().sendBroadcast(intent);
    }

    @Override
    protected void initContentView()
    {
        // This adapter becomes the one that getPostAdapter casts. It receives both listeners so
        // that item clicks and post actions come back here.
        PostAdapter adapter = new PostAdapter();
        adapter.setOnItemViewClickListener(this);
        adapter.setListener(this);
        getXListView().setAdapter(adapter);
    }
}
