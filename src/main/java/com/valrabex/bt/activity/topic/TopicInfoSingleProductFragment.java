/*
 * Shows a topic made of products as a list under a header view, lets the user like or unlike
 * single products, and fades the host's title bar as the header scrolls away. The topic arrives as
 * the "TopicItem" argument. showTopic binds it into the header and TopicProductAdapter and keeps
 * it in topicInfo, which the like methods then edit in place. A product like or unlike changes the
 * local flag and counts first, redraws the tapped view, and only then sends its request under task
 * id 8. Topic-level likes go through TopicStateManager, and onTopicLiked copies their result back.
 * The host activity is cast to TopicDetailAct wherever its title bar or like state is touched.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.http.request.HttpRequest;
import com.androidex.util.DensityUtil;
import com.androidex.util.LayoutParamsUtil;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.topic.TopicProductAdapter;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.bean.topic.TopicInfoProduct;
import com.valrabex.bt.config.ApiConfig;
import com.valrabex.bt.constant.AppConstants;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.topic.state.TopicStateListener;
import com.valrabex.bt.topic.state.TopicStateManager;
import com.valrabex.bt.trade.AliBaichuanOpener;
import com.valrabex.bt.widget.TopicBottomBar;
import com.valrabex.lib.activity.JzydFragment;

public class TopicInfoSingleProductFragment extends JzydFragment implements AbsListView.OnScrollListener, OnItemViewClickListener, AppConstants, TopicStateListener {

    private TopicProductAdapter adapter;
    private TopicHeaderView header;
    private TopicInfo topicInfo;
    /**
     * likedProduct, likeFolder and likeView hold the target of the latest like, so addLike can
     * build the collect tip from them. likeFolder is built locally with box id "0", not loaded
     * from the server.
     */
    private TopicInfoProduct likedProduct;
    private TopicBottomBar bottomBar;
    private Folder likeFolder;
    private View likeView;

    public static TopicInfoSingleProductFragment newInstance(Activity activity, TopicInfo topicItem) {
        // Arguments hold a copy of the host intent's extras plus the topic under "TopicItem",
        // which onActivityCreated reads back.
        Bundle bd = new Bundle(activity.getIntent().getExtras());
        bd.putSerializable("TopicItem", topicItem);
        return (TopicInfoSingleProductFragment) Fragment.instantiate(activity, TopicInfoSingleProductFragment.class.getName(), bd);
    }

    @Override
    public void onItemViewClick(int position, View view) {
        // A click that maps to no product is ignored.
        final TopicInfoProduct product = adapter.getItem(position);
        if (product == null) {
            return;
        }
        // One listener serves three child views of a row, and the view id picks like, buy or open
        // details.
        if (view.getId() == ViewIds.product_like) {
            toggleLike(view, product);

        } else if (view.getId() == ViewIds.product_buy) {
            AliBaichuanOpener.openProductInfo(getActivity(), product.getItem_id(), product.getId(), product.getPlatform(), product.getUrl(), product.getTitle());

        } else if (view.getId() == ViewIds.product_item) {
            ProductInfoAct.start(getActivity(), product.getId(), product.getTrace_id());
        }
    }

    private void toggleLike(View view, TopicInfoProduct product) {
        // When not logged in, only the login screen opens and nothing changes locally.
        if (!BtApp.getUserManager().getUser().isLogin()) {
            Login.start(getActivity());
        } else {
            // A liked product is unliked with type "2", and cancelLike redraws the view.
            if (product.islike()) {
                cancelLike("2", product, view);
                trackEvent("clickCancelCollection");
            } else {
                likedProduct = product;
                likeView = view;
                likeFolder = new Folder();
                likeFolder.setBox_id("0");
                likeFolder.setTitle("我的喜欢");
                // The view is selected before the request is sent, and updateLikeView later sets
                // its text and selection from the new state.
                view.setSelected(true);
                // Box id "0" matches the box id given to likeFolder just above.
                addLike("0", "2", product, view);
                trackEvent("clickAddToCollection");
            }
        }
    }

    // type "1" refers to the topic itself, "2" to a single product of the topic
    private void updateLikeView(String type, View view, TopicInfoProduct product) {
        if ("1".equals(type)) {
            ((TopicDetailAct) getActivity()).updateLikeState(topicInfo);
        } else if ("2".equals(type)) {
            // For products the passed view must be a TextView, since it is cast here.
            TextView tv = (TextView) view;
            if (product.islike()) {
                tv.setText(product.getLikes());
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
                // A count of "0" shows the fixed label instead of the number, and any other count
                // string is shown as it is.
                tv.setText("0".equals(product.getLikes()) ? "喜欢" : product.getLikes());
            }
        }
    }

    private void cancelLike(String type, TopicInfoProduct product, View view) {
        // Once the fragment is finishing, nothing is changed or sent.
        if (isFinishing()) {
            return;
        }
        HttpRequest request = null;
        if ("1".equals(type)) {
            ((TopicDetailAct) getActivity()).showProgress(DrawableIds.ic_topic_like_cancel);
            // Type "1" unlikes the whole topic. The topic_id extra comes from the host intent, and
            // the "" + prefix turns a missing extra into the text "null" rather than null.
            request = ApiRequestFactory.deleteLike("" + getActivity().getIntent().getStringExtra("topic_id"), type, topicInfo.getId());
        } else {
            if (product == null) {
                return;
            }

            request = ApiRequestFactory.deleteLikeItem(product.getId(), type, topicInfo.getId());
        }
        // Add and cancel share task id 8. Aborting that id first drops any request still pending
        // from an earlier tap, so only the latest one is sent.
        abortHttpTask(8);

        // Local state changes before the server answers, and counts are strings: a product count
        // of "5" becomes "4". If parseInt throws, the exception is swallowed, steps before it stay
        // applied and the rest are skipped.
        try {
            if ("1".equals(type)) {
                topicInfo.setIslike(false);
            } else {
                product.setIslike(false);
                product.setLikes((Integer.parseInt(product.getLikes()) - 1) + "");
            }

            // The topic's own count drops for product unlikes too, not only for type "1".
            topicInfo.setLikes((Integer.parseInt(topicInfo.getLikes()) - 1) + "");
            ApiConfig.likeStateChanged = true;
        } catch (Exception e) {
        }
        updateLikeView(type, view, product);
        // The request is sent even if the local update stopped part-way.
        SingleProductUnlikeCallback callback = new SingleProductUnlikeCallback(this, Result.class);
        executeHttpTask(8, request, callback);
    }

    private void addLike(String boxId, String type, TopicInfoProduct product, View view) {
        if (isFinishing()) {
            return;
        }
        HttpRequest request = null;
        if ("1".equals(type)) {
            ((TopicDetailAct) getActivity()).showProgress(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.topic_like_icon));
            request = ApiRequestFactory.addLike(getActivity().getIntent().getStringExtra("topic_id"), type, topicInfo.getId(), topicInfo.getCategory());
        } else {
            if (product == null) {
                return;
            }
            // The type sent is always "2" here, and boxId picks the folder the product goes into.
            request = ApiRequestFactory.addLikeToBox(boxId, product.getId(), "2", topicInfo.getId(), product.getCategory());
        }
        abortHttpTask(8);

        try {
            if ("1".equals(type)) {
                topicInfo.setIslike(true);
            } else {
                product.setIslike(true);
                // A count of "5" becomes "6".
                product.setLikes((Integer.parseInt(product.getLikes()) + 1) + "");
                // This runs after the flag and count are set. If it throws, for example because
                // the product has no picture, the product is still liked locally.
                bottomBar.showCollectTip(topicInfo.getProduct_pic_host() + likedProduct.getPicObj().get(0).getP(), likeFolder.getTitle(), 1);
            }

            // The topic's count rises with each product like as well.
            topicInfo.setLikes((Integer.parseInt(topicInfo.getLikes()) + 1) + "");
            ApiConfig.likeStateChanged = true;
        } catch (Exception e) {
            // Errors are only printed, and the view update and the request still follow.
            e.printStackTrace();
        }

        updateLikeView(type, view, product);
        SingleProductLikeCallback callback = new SingleProductLikeCallback(this, Result.class);
        executeHttpTask(8, request, callback);
    }

    private void initBottomBar() {
        // The bar floats over the frame view, pushed below the title bar by its height. addLike
        // shows the collect tip on it, so it has to exist before any product like.
        bottomBar = new TopicBottomBar(getActivity());

        FrameLayout.LayoutParams params = LayoutParamsUtil.matchParams();
        params.topMargin = getTitleBarHeight();
        getFrameView().addFloatView(bottomBar.getContentView(), params);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        // spacing holds 5dp. It is the height of the spacers above and below the list, and it is also
        // passed to the adapter.
        int spacing = DensityUtil.dip2px(5);
        // The header goes first in the list and a spacer second, so product rows start below both.
        header = new TopicHeaderView(getActivity());
        ListView listview = (ListView) findViewById(ViewIds.list_view);
        listview.addHeaderView(header.getContentView());
        listview.addHeaderView(ViewUtil.createSpaceView(getActivity(), spacing));
        listview.addFooterView(ViewUtil.createSpaceView(getActivity(), spacing));
        // The adapter sizes its rows from the screen width and the spacing.
        adapter = new TopicProductAdapter(SCREEN_WIDTH, spacing);
        adapter.setOnItemViewClickListener(this);
        listview.setAdapter(adapter);
        // Scroll events drive the title bar fade in onScroll.
        listview.setOnScrollListener(this);
        initBottomBar();
    }

    public void collectTopic(String trace_id) {
        // Does nothing until showTopic has stored a topic.
        if (topicInfo != null) {
            if (BtApp.getUserManager().getUser().isLogin()) {
                // Progress shows only when the topic is about to be liked, not when it is about to
                // be unliked.
                if (!topicInfo.islike()) {
                    ((TopicDetailAct) getActivity()).showProgress(ThemeApplier.resolveThemeResourceId(getActivity().getTheme(), ColorIds.topic_like_icon));
                }
                // TopicStateManager performs the toggle. This fragment is registered with it, and
                // onTopicLiked picks up the new flag.
                TopicStateManager.getInstance().toggleLike(topicInfo, trace_id);
            } else {
                Login.start(getActivity());
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The content is a single ListView with id list_view, which initContentView looks up.
        setContentView(ViewUtil.createListView(getActivity(), ViewIds.list_view));
        // showTopic returns early while adapter or header is still null, so this relies on
        // initContentView having run by now.
        showTopic((TopicInfo) getArgumentSerializable("TopicItem"));
        // Registered here and removed again in onDestroy.
        TopicStateManager.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TopicStateManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isFinishing()) {
            return;
        }

        // Before layout the header has height 0 and its top gives no useful offset, so the alpha
        // is left alone.
        if (header.getContentView().getHeight() == 0) {
            return;
        }
        // the title bar becomes opaque as the header scrolls out of view
        int alpha = (int) ((float) -header.getContentView().getTop() / DensityUtil.dip2px(200) * 255);
        ((TopicDetailAct) getActivity()).titleHelper.setTitleBarAlpha(alpha);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void showTopic(TopicInfo info) {
        // A null topic, or views that are not built yet, leave the old content in place.
        if (info == null || adapter == null || header == null) {
            return;
        }

        topicInfo = info;
        header.bindHeader(info.getPic(), info.getTitle(), info.getDesc());
        // This is the picture host, which addLike also joins with a picture path.
        adapter.setBaseUrl(info.getProduct_pic_host());
        adapter.setData(info.getProduct());
        adapter.notifyDataSetChanged();
        if (getActivity() != null) {
            ((TopicDetailAct) getActivity()).updateLikeState(info);
        }
    }

    @Override
    public void onTopicLiked(TopicInfo topicInfo) {
        // The parameter shadows the field: this.topicInfo is the topic shown here, and topicInfo
        // is the one that changed.
        if (isFinishing() || this.topicInfo == null || topicInfo == null) {
            return;
        }
        // Only the like flag of a topic with the same id is copied, and counts are left as they
        // are.
        if (this.topicInfo.getId().equals(topicInfo.getId())) {
            this.topicInfo.setIslike(topicInfo.islike());
            ((TopicDetailAct) getActivity()).updateLikeState(topicInfo);
        }
    }

    @Override
    public void onTopicRead(TopicInfo topicInfo) {

    }

    @Override
    public void onCommentDeleted(TopicComment comment) {

    }

    @Override
    public void onCommentPublished(TopicComment comment) {

    }
}
