/*
 * Shows one product's detail and its comments, and lets the user like it, write a comment or buy
 * it. initContentView fires two independent requests: task 1 for the product and task 2 for the
 * comments. The buttons do nothing until the product has arrived. Likes go through ProductManager,
 * and this activity learns the new like state from change events it receives as a listener between
 * onCreate and onDestroy. A posted comment comes back through onActivityResult and reloads the
 * comment list.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.TextUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.api.ProductApi;
import com.valrabex.bt.bean.common.BaseComment;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.manager.product.ProductCartEvent;
import com.valrabex.bt.manager.product.ProductChangeEvent;
import com.valrabex.bt.manager.product.ProductFavoriteEvent;
import com.valrabex.bt.manager.product.ProductListener;
import com.valrabex.bt.manager.product.ProductManager;
import com.valrabex.bt.trade.AliBaichuanOpener;
import com.valrabex.lib.http.HttpCallback;

import java.util.List;

/**
 * 商品详情: the product (product/newInfo) and its comments; like, comment and buy.
 */
public class ProductInfoAct extends BtActivity implements ProductListener, View.OnClickListener {

    /**
     * Request code for ProductCommentEditAct; onActivityResult reloads comments only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_COMMENT = 1;

    private String productId;
    /**
     * Sent with the product request and with likes; start(activity, id) supplies it as an empty
     * string.
     */
    private String traceId;
    /**
     * Null until the product request succeeds; onClick and onProductChangeEvent check it, so taps
     * made before then are ignored.
     */
    private Product product;

    public static void start(Activity activity, String id) {
        // Delegates with an empty trace id.
        start(activity, id, "");
    }

    public static void start(Activity activity, String id, String traceId) {
        Intent intent = new Intent(activity, ProductInfoAct.class);
        intent.putExtra("id", id);
        intent.putExtra("trace_id", traceId);
        activity.startActivity(intent);
    }

    /** bantang://…/product/detail?id= */
    public static void startByUri(Activity activity, String url) {
        // Takes only the "id" query parameter; if the link has none, a null id is passed on, which
        // initData runs through TextUtil.filterNull.
        start(activity, Uri.parse(url).getQueryParameter("id"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityProductInfo);
        // Registered here and unregistered in onDestroy, so like changes made anywhere update this
        // screen while it exists.
        ProductManager.getInstance().registerListener(this);
    }

    @Override
    protected void initData() {
        productId = TextUtil.filterNull(getIntent().getStringExtra("id"));
        traceId = TextUtil.filterNull(getIntent().getStringExtra("trace_id"));
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("商品详情");
    }

    @Override
    protected void initContentView() {
        findViewById(ViewIds.tv_like).setOnClickListener(this);
        findViewById(ViewIds.tv_comment).setOnClickListener(this);
        findViewById(ViewIds.tv_buy).setOnClickListener(this);
        // Task 1 sends the product id, the trace id and the fixed arguments "", 0 and 10. A
        // failure only shows the message, so the product stays null and the buttons stay inert.
        executeHttpTask(1, ProductApi.getProductNewInfo(productId, traceId, "", 0, 10), new HttpCallback(Product.class) {
            @Override
            public void onTaskResult(Object result) {
                showProduct((Product) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                showToast(msg);
            }
        });
        // Comments load alongside the product rather than after it, so either may be shown first.
        loadComments();
    }

    private void loadComments() {
        // Task 2 is sent with the fixed arguments 0 and 20; the callback overrides only
        // onTaskResult.
        executeHttpTask(2, ProductApi.getProductComments(productId, 0, 20), new HttpCallback(BaseComment.class) {
            @SuppressWarnings("unchecked")
            @Override
            public void onTaskResult(Object result) {
                // The callback is built with BaseComment.class but is handed a list, which this
                // cast relies on.
                showComments((List<BaseComment>) result);
            }
        });
    }

    private void showProduct(Product product) {
        // Stored first, because onClick, showLike and onProductChangeEvent all read it.
        this.product = product;
        ((AsyncImageView) findViewById(ViewIds.iv_pic)).loadImage(product.getPic());
        ((TextView) findViewById(ViewIds.tv_title)).setText(product.getTitle());
        ((TextView) findViewById(ViewIds.tv_desc)).setText(product.getDesc());
        ((TextView) findViewById(ViewIds.tv_price)).setText("¥" + product.getPrice());
        showLike();
    }

    private void showLike() {
        ((TextView) findViewById(ViewIds.tv_like)).setText((product.islike() ? "已喜欢 " : "喜欢 ") + product.getLikes());
    }

    private void showComments(List<BaseComment> comments) {
        LinearLayout list = (LinearLayout) findViewById(ViewIds.ll_comments);
        // Cleared first because loadComments runs again after a new comment; without this the old
        // rows would remain and the list would repeat.
        list.removeAllViews();
        for (BaseComment comment : comments) {
            TextView row = new TextView(this);
            row.setPadding(0, 8, 0, 8);
            // Each row is the nickname, a full-width colon, then the content, for example
            // "A：nice".
            row.setText(comment.getNickname() + "：" + comment.getConent());
            list.addView(row);
        }
    }

    @Override
    public void onClick(View view) {
        // Nothing works until showProduct has set the product.
        if (product == null) {
            return;
        }
        // Buying needs no login and opens the product through AliBaichuanOpener. Liking and
        // commenting need a logged-in user; otherwise the login screen opens instead.
        if (view.getId() == ViewIds.tv_buy) {
            AliBaichuanOpener.openProductInfo(this, product.getItem_id(), product.getId(), product.getPlatform(),
                    product.getUrl(), product.getTitle());
        } else if (!BtApp.getUserManager().getUser().isLogin()) {
            Login.start(this);
        } else if (view.getId() == ViewIds.tv_like) {
            // The label is not changed here; ProductManager's change event, handled in
            // onProductChangeEvent, updates the flag and count.
            ProductManager.getInstance().like(product, traceId);
        } else {
            // Only the three ids were given this listener, so this branch is reached by
            // tv_comment.
            ProductCommentEditAct.start(this, productId, REQUEST_COMMENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT && resultCode == RESULT_OK) {
            loadComments();
        }
    }

    @Override
    public void onProductChangeEvent(ProductChangeEvent event) {
        // Events for other products are ignored. A matching id copies the like flag and count and
        // redraws, so islike true with 12 likes shows "已喜欢 12".
        if (product != null && product.getId().equals(event.getId())) {
            product.setIslike(event.islike());
            product.setLikes(event.getLikes());
            showLike();
        }
    }

    @Override
    public void onProductCartEvent(ProductCartEvent event) {
    }

    @Override
    public void onProductFavoriteEvent(ProductFavoriteEvent event) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the manager from calling into a destroyed
        // activity.
        ProductManager.getInstance().unregisterListener(this);
        super.onDestroy();
    }
}
