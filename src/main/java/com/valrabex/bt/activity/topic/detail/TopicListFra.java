/*
 * Shows a topic's products in an ExListView fed by TopicProductAdapter, taking the rows straight
 * from the TopicInfo argument rather than requesting them here. Clicks on a row's buttons are
 * dispatched by view id to collect, comment, detail, liked-users or the product page. The fragment
 * registers with TopicStateManager and ProductManager in onActivityCreated and unregisters in
 * onDestroy; their events update the adapter and the host activity. selectedProduct and
 * collectFolder carry a collect click over to the product events that follow, which report results
 * through the ShareInfoCallback set by setCallback.
 */
package com.valrabex.bt.activity.topic.detail;

import android.app.Activity;
import android.content.res.Resources.Theme;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.util.NumberUtil;
import com.androidex.util.ToastUtil;
import com.androidex.util.ViewUtil;
import com.androidex.view.Listview.HeaderConfig;
import com.androidex.view.Listview.XListViewFooter;
import com.androidex.view.exlistview.ExListView;
import com.androidex.view.scrolllayout.ScrollableContainer;
import com.valrabex.bt.AnimIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.ProductCommentEditAct;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.product.ProductWishDialogAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicInfoPeasonalLikeAct;
import com.valrabex.bt.adapter.TopicProductAdapter;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.bean.topic.TopicInfoProduct;
import com.valrabex.bt.manager.product.ProductCartEvent;
import com.valrabex.bt.manager.product.ProductChangeEvent;
import com.valrabex.bt.manager.product.ProductFavoriteEvent;
import com.valrabex.bt.manager.product.ProductListener;
import com.valrabex.bt.manager.product.ProductManager;
import com.valrabex.bt.topic.state.TopicStateListener;
import com.valrabex.bt.topic.state.TopicStateManager;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.trade.AliBaichuanOpener;
import com.valrabex.bt.trade.FontUtil;
import com.valrabex.bt.trade.LoginUtil;
import com.valrabex.lib.activity.JzydFragment;

public class TopicListFra extends JzydFragment implements OnItemViewClickListener, ScrollableContainer, ProductListener,
        TopicStateListener {

    /**
     * Created in onActivityCreated. initContentView adds the footer to it, so it must already
     * exist when initContentView runs.
     */
    ExListView listView;
    private TopicProductAdapter adapter;
    private TopicInfo topicInfo;
    /**
     * The product last acted on through the collect button; product events are matched against it.
     */
    private TopicInfoProduct selectedProduct;
    /**
     * A non-null value lets onProductChangeEvent show a collect tip with this folder's title.
     */
    private Folder collectFolder;

    private ShareInfoCallback callback;

    TopicDetailCallback listener;
    
    XListViewFooter footer;
    
    public static TopicListFra newInstance(Activity activity, TopicInfo topicInfo, int index) {
        Bundle bundle = new Bundle(activity.getIntent().getExtras());
        bundle.putSerializable("TopicItem", topicInfo);
        bundle.putSerializable("position", index);
        return (TopicListFra) Fragment.instantiate(activity, TopicListFra.class.getName(), bundle);
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        handleItemClick(position, view);
    }

    public void setListener(com.valrabex.bt.activity.topic.detail.TopicDetailCallback listener) {
        this.listener = listener;
    }
    
    @Override
    protected void initData() {
        // The "TopicItem" argument must be present, because getProduct is called on it straight
        // away to fill the adapter.
        topicInfo = (TopicInfo) getArgumentSerializable("TopicItem");
        adapter = new TopicProductAdapter();
        adapter.setTopicInfo(topicInfo);
        adapter.setData(topicInfo.getProduct());
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        final Theme theme = getActivity().getTheme();
        final int pageColor = ThemeApplier.resolveThemeData(theme, ColorIds.pageBackground);
        getFrameView().setBackgroundColor(pageColor);
        
        // The footer uses the page colour as its background and shows pull-up text and an icon.
        // Its config is edited and written back with setConfig before the footer is added to the
        // list.
        footer = new XListViewFooter(getActivity());
        footer.setState(0);
        HeaderConfig config = footer.getConfig();
        footer.setBackgroundColor(pageColor);

        config.pullText = "上拉查看用户推荐";
        config.releaseText = "松开查看用户推荐";
        config.loadingText = "";
        config.textColor = -1216654;
        config.textSize = 12;
        config.iconResId = DrawableIds.pullFooterIcon;
        config.showIcon = true;
        footer.setConfig(config);
        footer.setTypeface(FontUtil.getTypeface());
        listView.addFooterView(footer);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = ViewUtil.createExListView(getActivity(), ViewIds.productList);
        setContentView(listView);
        listView.setAdapter(adapter);
        // Load-more is turned off, since the rows come only from the topic argument. Scroll events
        // go to a TopicListScrollListener on this fragment.
        listView.setLoadMoreEnable(false);
        listView.setListViewListener(new TopicListScrollListener(this));

        // Both registrations are undone in onDestroy, so the managers stop delivering events once
        // the fragment is destroyed.
        TopicStateManager.getInstance().registerListener(this);
        ProductManager.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TopicStateManager.getInstance().unregisterListener(this);
        ProductManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onTopicRead(TopicInfo topic) {}
    
    @Override
    public void onCommentPublished(TopicComment comment) {}

    @Override
    public void onCommentDeleted(TopicComment comment) {}

    @Override
    public void onTopicLiked(TopicInfo topic) {
        // Only events for this topic's id are applied, and only while the fragment is not
        // finishing. The host activity must be a TopicDetailAct for the cast to succeed.
        if (isFinishing() || topicInfo == null || topic == null || !topicInfo.getId().equals(topic.getId())) { return; }
        topicInfo.setIslike(topic.islike());
        ((TopicDetailAct)getActivity()).updateLikeState(topic);
    }

    @Override
    public void onProductFavoriteEvent(ProductFavoriteEvent event) {

    }

    @Override
    public void onProductCartEvent(ProductCartEvent event) {
        if (isFinishing()) { return; }
        // Cart events need a selected product to build the tip. On success the image URL is the
        // host and the cover joined: host "h/" with cover "c.jpg" gives "h/c.jpg". The title comes
        // from the event's folder.
        if (event == null || topicInfo == null || selectedProduct == null) { return; }

        if (event.isFailed()) {
            ToastUtil.showToast("移动失败");
        }
        else {
            if (callback != null) {
                callback.showCollectResult(topicInfo.getProduct_pic_host() + selectedProduct.getCover(), event.getFolder().getTitle());
            }
        }
    }

    @Override
    public void onProductChangeEvent(ProductChangeEvent event) {
        if (isFinishing() || adapter == null || topicInfo == null) { return; }

        // A collect result is shown only for the like started through toggleCollect, since
        // collectFolder is set only there and cleared once shown. The adapter's like state is
        // updated whenever the first check passes.
        if (selectedProduct != null) {
            if (collectFolder != null && selectedProduct.getId().equals(event.getId())) {
                // An unlike event leaves collectFolder set, so a later like event for the same
                // product still shows the tip.
                if (event.islike()) {
                    if (callback != null) {
                        callback.showCollectResult(topicInfo.getProduct_pic_host() + selectedProduct.getCover(), collectFolder.getTitle());
                    }
                    collectFolder = null;
                }
            }
        }
        adapter.updateLikeState(event);
    }

    private void handleItemClick(int position, View view) {

        // A null item ends the click. Otherwise the clicked view's id picks the action, and any id
        // not matched below opens the product page through AliBaichuanOpener.
        TopicInfoProduct product = adapter.getItem(position);
        if (product == null) { return; }

        if (view.getId() == ViewIds.collectButton) { // 心
            toggleCollect(view, product);
        }
        else if (view.getId() == ViewIds.commentButton) { // 评论
            Activity activity = getActivity();
            // A count that cannot be parsed falls back to 0. For example, "3" opens
            // ProductInfoAct. "0" opens the comment editor for a logged-in user and the login
            // screen otherwise. The click is tracked in every case.
            int comments = NumberUtil.parseInt(product.getComments(), 0);
            if (comments > 0) { // 评论列表
                ProductInfoAct.start(activity, product.getId(), product.getTrace_id());
            }
            else {
                if (LoginUtil.isLogin()) { // 检测登录
                    ProductCommentEditAct.start(activity, product.getId(), 1);
                }
                else {
                    Login.start(getActivity());
                }
            }
            trackEvent("click_Comments");
        }
        else if (view.getId() == ViewIds.detailButton) { // 详情
            ProductInfoAct.start(getActivity(), product.getId(), product.getTrace_id());
        }
        else if (view.getId() == ViewIds.likeUsers) {
            TopicInfoPeasonalLikeAct.start(getActivity(), product.getId());
        }
        else { // 查看详情
            AliBaichuanOpener.openProductInfo(getActivity(), product.getItem_id(), product.getId(), 
                    product.getPlatform(), product.getUrl(), product.getTitle());
            trackEvent("clickSeeDetails");
        }
    }

    private void toggleCollect(View imageView, TopicInfoProduct product) {
        // Without a login, only the login screen opens. Otherwise selectedProduct is set first, so
        // the product events that follow can be matched to this click.
        if (BtApp.getUserManager().getUser().isLogin()) {
            selectedProduct = product;
            if (product.islike()) { // 已收藏

                // 取消收藏
                Folder defaultFolder = new Folder();
                // Removing a like goes through the wish dialog with a new Folder whose box id is
                // set to an empty string. collectFolder is left as it is.
                defaultFolder.setBox_id("");
                openWishDialog(defaultFolder);
                trackEvent("clickCancelCollection");
            }
            else { //未收藏
                // collectFolder is prepared before ProductManager.like is called, so
                // onProductChangeEvent can show the 我的喜欢 tip when the like event arrives.
                collectFolder = new Folder();
                collectFolder.setBox_id("0");
                collectFolder.setTitle("我的喜欢");
                // The animation view is looked up in the clicked view's parent, so that parent
                // must contain a collectAnimImage view. ImageFadeListener receives the animation's
                // callbacks.
                ImageView ivCollect = (ImageView) ((View)imageView.getParent()).findViewById(ViewIds.collectAnimImage);
                ivCollect.setImageResource(DrawableIds.likedHeart);
                Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), AnimIds.collectAnim);
                operatingAnim.setAnimationListener(new ImageFadeListener(this, ivCollect));
                ivCollect.startAnimation(operatingAnim);
                ProductManager.getInstance().like(product, product.getTrace_id());
                trackEvent("clickAddToCollection");
            }

        }
        else {
            // 登录
            Login.start(getActivity());
        }
    }

    /**
     * Passes "2", the given folder and selectedProduct to the wish dialog, so selectedProduct must
     * be set before this is called.
     */
    private void openWishDialog(Folder defaultFolder) {
        ProductWishDialogAct.start(getActivity(), "2", defaultFolder, selectedProduct);
    }

    /**
     * TopicItemPagerFra passes itself here when it builds this page. Without a callback,
     * successful results show no tip.
     */
    public void setCallback(ShareInfoCallback callback) {
        this.callback = callback;
    }
}
