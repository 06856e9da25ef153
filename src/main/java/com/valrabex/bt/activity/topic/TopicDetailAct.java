/*
 * The activity hosts TopicInfoFragment, which loads the topic, stores it in topicInfo and picks
 * the content fragment. The title icons' listeners then act on topicInfo through toggleLike,
 * showShareDialog and shareImage, so they depend on that load having finished. The like tip is
 * guarded by firstLoad and followed by a delayed message to the handler. The share picture is
 * built by adding a TopicDetailHeader view to the window content and binding the topic to it.
 * onDestroy drops pending handler messages and the loading dialog.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.detail.TopicDetailHeader;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.dialog.ProgressDialog;
import com.valrabex.bt.dialog.ShareContentDialog;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.helper.TitleBarHelper;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.topic.state.TopicStateManager;
import com.valrabex.bt.trade.LoginUtil;
import com.valrabex.lib.http.ApiRequest;

/**
 * 话题详情: loads the topic (topic/newInfo), marks it read and shows it with the fragment its type
 * calls for: a web article, a new topic (products and user posts) or a single product list. The
 * title bar holds the like, share and share-as-image icons.
 */
public class TopicDetailAct extends BtFragmentActivity {

    /**
     * Set only by TopicInfoFragment.invalidateContent; it is null until the first load succeeds,
     * and the title listeners read it.
     */
    TopicInfo topicInfo;
    ImageView likeButton, shareButton, shareImageButton;
    Handler handler = new TopicDetailHandler(this);
    Dialog progressDialog;
    /**
     * showProgress shows the like tip only while this is true.
     */
    boolean firstLoad = true;
    /**
     * The delay in milliseconds, 1000 here, before message 1 reaches the handler.
     */
    long delayMillis = 1000;
    Fragment currentFragment;
    String traceId;
    public TitleBarHelper titleHelper;
    private ShareContentDialog shareDialog;
    private TopicDetailHeader detailHeader;
    private Dialog loadingDialog;

    public static void open(Activity activity, String id) {
        open(activity, id, "");
    }

    public static void open(Activity activity, String id, String traceId) {
        Intent intent = new Intent(activity, TopicDetailAct.class);
        intent.putExtra("topic_id", id);
        intent.putExtra("trace_id", traceId);
        activity.startActivity(intent);
    }

    /** A topic link: the topic id is the link's "id" parameter. */
    public static void openByUri(Activity activity, String url) {
        open(activity, Uri.parse(url).getQueryParameter("id"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment gets a copy of the intent's extras, so topic_id and trace_id reach
        // getRequest as its arguments.
        addFragment(Fragment.instantiate(this, TopicInfoFragment.class.getName(), new Bundle(getIntent().getExtras())));
    }

    @Override
    protected boolean isTitleOverlay() {
        return true;
    }

    @Override
    protected void initData() {
        traceId = getIntent().getStringExtra("trace_id");
    }

    @Override
    protected void initTitleView() {
        addTitleLeftImageView(DrawableIds.ic_title_back, new BackClickListener(this));
        // The right icons are added in the order share picture, share, like, and each icon's
        // listener holds this activity.
        shareImageButton = addTitleRightImageView(DrawableIds.cg, new ShareImageClickListener(this));
        shareButton = addTitleRightImageView(DrawableIds.bZ, new TopicShareClickListener(this));
        likeButton = addTitleRightImageView(DrawableIds.cd, new TopicLikeClickListener(this));
        titleHelper = new TitleBarHelper(this, getTitleBar(), false, null);
        titleHelper.setListener(new LikeCountBarListener(this));
    }

    @Override
    protected void initContentView() {
    }

    /** Keeps the topic's like state and shows it on the like icon. */
    public void updateLikeState(TopicInfo info) {
        // The like flag is copied only when both topics have the same id; the icon follows info
        // even when the ids differ.
        if (topicInfo != null && info != null && topicInfo.getId().equals(info.getId())) {
            topicInfo.setIslike(info.islike());
        }
        if (info != null) {
            // For example, a liked topic shows ic_liked and any other topic shows the plain icon
            // cd.
            likeButton.setImageResource(info.islike() ? DrawableIds.ic_liked : DrawableIds.cd);
        }
    }

    /** The like tip: shown once per cool-down, dismissed by the handler. */
    public void showProgress(int drawableId) {
        if (!firstLoad || isFinishing()) {
            return;
        }
        // Each call stores a new dialog in the field, and message 1 follows after delayMillis.
        progressDialog = new ProgressDialog(this, drawableId);
        progressDialog.show();
        handler.sendEmptyMessageDelayed(1, delayMillis);
    }

    /** Likes or unlikes the topic (with the like tip when adding); a logged-out user is sent to login. */
    void toggleLike(TopicInfo info, String traceId) {
        if (info == null) {
            return;
        }
        if (LoginUtil.isLogin()) {
            // The tip appears only when adding a like, since islike is still false before the
            // toggle.
            if (!info.islike()) {
                showProgress(ThemeApplier.resolveThemeResourceId(getTheme(), ColorIds.topic_like_icon));
            }
            TopicStateManager.getInstance().toggleLike(info, traceId);
        } else {
            Login.start(this);
        }
    }

    void showShareDialog() {
        // This needs topicInfo to be loaded. The dialog is built once and reused, but its title,
        // text, links and ids are reset from topicInfo on every call.
        if (shareDialog == null) {
            shareDialog = new ShareContentDialog(this);
            shareDialog.setShareMode(ShareDialog.MODE_DEFAULT);
        }
        shareDialog.setShareTitle(topicInfo.getTitle());
        shareDialog.setContent(topicInfo.getDesc());
        shareDialog.setShareUrl(topicInfo.getShare_url());
        shareDialog.setImageUrl(topicInfo.getShare_pic());
        shareDialog.setShareType("1");
        shareDialog.setItemId(topicInfo.getId());
        shareDialog.setTraceId(traceId);
        shareDialog.show();
    }

    /** Draws the topic and its first products into one picture and shares it. */
    void shareImage() {
        if (detailHeader == null) {
            detailHeader = new TopicDetailHeader(this);
        }
        // An earlier picture view is detached first, since a view that still has a parent cannot
        // be added again.
        removeDetailView();
        ((ViewGroup) findViewById(android.R.id.content)).addView(detailHeader.getContentView());
        detailHeader.bind(topicInfo, new TopicDetailLoadListener(this));
    }

    void showLoading() {
        hideLoading();
        // Any earlier loading dialog is dismissed first, so only one shows. This one is
        // indeterminate and cancellable, and it reports a cancel to CancelListener.
        loadingDialog = android.app.ProgressDialog.show(this, null, "正在生成分享图...", true, true, new CancelListener(this));
    }

    void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Takes the share picture's view away; loads still under way are dropped. */
    void removeDetailView() {
        // Nothing happens unless the picture view is attached; showPlaceholders runs before the
        // view is removed.
        if (detailHeader != null && detailHeader.getContentView().getParent() != null) {
            detailHeader.showPlaceholders();
            ((ViewGroup) detailHeader.getContentView().getParent()).removeView(detailHeader.getContentView());
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages, such as the delayed like-tip message, are dropped so none reaches a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // A loading dialog that is still showing is dismissed before the window goes away.
        hideLoading();
        super.onDestroy();
    }

    /**
     * Loads the topic and shows it with the fragment its type calls for; a login reloads a web
     * topic.
     */
    public static class TopicInfoFragment extends BtHttpFrameVFragment<TopicInfo> {

        Fragment contentFragment;
        private final BroadcastReceiver refreshReceiver = new TopicInfoRefreshReceiver(this);

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The frame gets ViewIds.topicContent because invalidateContent replaces the child
            // fragment into that id.
            FrameLayout content = new FrameLayout(getActivity());
            content.setId(ViewIds.topicContent);
            setContentView(content);
            // The receiver is registered here and unregistered in onDestroy; it listens for the
            // broadcast that Login.onLogin sends.
            getActivity().registerReceiver(refreshReceiver, new IntentFilter("com.valrabex.bt.login"));
            refreshData();
        }

        void refreshData() {
            executeFrameRefresh();
        }

        @Override
        protected ApiRequest getRequest(Object... params) {
            // The topic id and trace id come from the arguments copied from the intent; the last
            // two arguments are fixed.
            return new ApiRequest(TopicApi.getTopicInfo(getArgumentString("topic_id"),
                    getArgumentString("trace_id"), true, ""), TopicInfo.class);
        }

        @Override
        protected boolean invalidateContent(TopicInfo info) {
            // A null answer leaves the screen as it is and returns false.
            if (info == null) {
                return false;
            }
            TopicDetailAct act = (TopicDetailAct) getActivity();
            act.topicInfo = info;
            TopicStateManager.getInstance().markRead(info);
            // TYPE_NEW_WEB gets the web fragment and TYPE_NEW the topic detail fragment; every
            // other type, an unknown one included, gets the single-product fragment.
            if (TopicInfo.TYPE_NEW_WEB.equals(info.getType())) {
                contentFragment = TopicInfoWebFra.newInstance(act, info);
            } else if (TopicInfo.TYPE_NEW.equals(info.getType())) {
                contentFragment = TopicDetailFra.newInstance(act, info);
            } else {
                contentFragment = TopicInfoSingleProductFragment.newInstance(act, info);
            }
            act.currentFragment = contentFragment;
            // commitAllowingStateLoss lets the swap go through when the answer arrives after the
            // state is saved, at the cost of losing the transaction if the activity is restored.
            getChildFragmentManager().beginTransaction().replace(ViewIds.topicContent, contentFragment)
                    .commitAllowingStateLoss();
            // The like icon follows each loaded topic, reloads after a login included.
            act.updateLikeState(info);
            return true;
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initTitleView() {
        }

        @Override
        protected void initContentView() {
        }

        @Override
        public void onDestroy() {
            // Pairs with the registerReceiver call in onActivityCreated.
            unregisterReceiverSafely(refreshReceiver);
            super.onDestroy();
        }
    }
}
