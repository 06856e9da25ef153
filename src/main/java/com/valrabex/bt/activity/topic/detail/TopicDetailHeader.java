/*
 * Builds a hidden topic header (cover, title, description and up to four products) and turns it
 * into a JPEG share image. onCreateView inflates the layout gone and gives each of the five images
 * a callback. bind resets the counters, fills the text, starts the image loads and calls
 * onBindFinished. Every callback ends in onImageLoaded, and the fifth completion posts
 * ShareImageTask on contentLayout. That task snapshots contentLayout through saveShareImage only
 * when all five loads succeeded, then reports the result to the listener that bind stored.
 */
package com.valrabex.bt.activity.topic.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.CollectionUtil;
import com.androidex.util.DebugUtil;
import com.androidex.util.ImageUtil;
import com.androidex.util.StorageUtil;
import com.androidex.util.ViewUtil;
import com.androidex.widget.ExViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.bean.topic.TopicInfoProduct;

import java.io.File;

/**
 * 专题详情头部，打包生成专用分享图
 */
public class TopicDetailHeader extends ExViewWidget {

    /** 需加载的图片数量(封面图 + 4个商品图). */
    private final int imageCount = 5;

    /** 主视图. */
    private LinearLayout contentLayout;

    /** 专题封面图. */
    private AsyncImageView coverImage;

    /** 专题商品1. */
    private View product0Layout;

    /** 专题商品1附加视图. */
    private View product0Extra;

    /** 专题商品标题1. */
    private TextView product0Title;

    /** 专题商品描述1. */
    private TextView product0Desc;

    /** 专题商品封面1. */
    private AsyncImageView product0Image;

    /** 专题商品2. */
    private View product1Layout;

    /** 专题商品2附加视图. */
    private View product1Extra;

    /** 专题商品标题2. */
    private TextView product1Title;

    /** 专题商品描述2. */
    private TextView product1Desc;

    /** 专题商品封面2. */
    private AsyncImageView product1Image;

    /** 专题商品3. */
    private View product2Layout;

    /** 专题商品3附加视图. */
    private View product2Extra;

    /** 专题商品标题3. */
    private TextView product2Title;

    /** 专题商品描述3. */
    private TextView product2Desc;

    /** 专题商品封面3. */
    private AsyncImageView product2Image;

    /** 专题商品4. */
    private View product3Layout;

    /** 专题商品4附加视图. */
    private View product3Extra;

    /** 专题商品标题4. */
    private TextView product3Title;

    /** 专题商品描述4. */
    private TextView product3Desc;

    /** 专题商品封面4. */
    private AsyncImageView product3Image;

    /** 专题标题. */
    private TextView titleView;

    /** 专题描述. */
    private TextView descView;

    // 打包生成分享图逻辑start
    /** 打包生成分享图任务. */
    private ShareImageTask shareImageTask;

    /** 图片加载计数.*/
    int loadedCount;

    /** 图片加载成功计数.*/
    int successCount;

    /**
     * Set by bind and read by ShareImageTask when it runs; when it is null, the share path is
     * still computed but not delivered.
     */
    ShareImageListener shareListener;
    // 打包生成分享图逻辑end


    public TopicDetailHeader(Activity act) {
        super(act);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // Inflated without a parent and hidden at once, so the widget exists to be drawn into a
        // bitmap rather than laid out on screen.
        View v = activity.getLayoutInflater().inflate(LayoutIds.topic_share_header, null);
        ViewUtil.goneView(v);
        // contentLayout is both what saveShareImage snapshots and the queue that ShareImageTask is
        // posted to and removed from.
        contentLayout = (LinearLayout) v.findViewById(ViewIds.topic_share_content);
        // 添加各个分组内容
        initCoverViews(v);
        initProduct0Views(v);
        initProduct1Views(v);
        initProduct2Views(v);
        initProduct3Views(v);
        return v;
    }


    // 专题逻辑start
    public void bind(TopicInfo topicInfo, ShareImageListener imageListener) {
        // Resetting first clears the counters and any pending task, so completions and snapshots
        // from an earlier bind cannot mix with this one.
        resetLoadState();
        coverImage.loadImage(topicInfo.getPic());
        titleView.setText(topicInfo.getTitle());
        descView.setText(topicInfo.getDesc());

        // A null item is handled by bindProduct as an empty slot, which hides that product's
        // views.
        bindProduct(topicInfo, CollectionUtil.getItem(topicInfo.getProduct(), 0),
                product0Title, product0Image, product0Desc, product0Layout, product0Extra);

        bindProduct(topicInfo, CollectionUtil.getItem(topicInfo.getProduct(), 1),
                product1Title, product1Image, product1Desc, product1Layout, product1Extra);

        bindProduct(topicInfo, CollectionUtil.getItem(topicInfo.getProduct(), 2),
                product2Title, product2Image, product2Desc, product2Layout, product2Extra);

        bindProduct(topicInfo, CollectionUtil.getItem(topicInfo.getProduct(), 3),
                product3Title, product3Image, product3Desc, product3Layout, product3Extra);

        // The listener is stored only after every load request is started; onBindFinished fires
        // then, before images necessarily finish.
        this.shareListener = imageListener;
        if(shareListener != null) {
            shareListener.onBindFinished();
        }
    }

    /**
     * Clears all five images and the counters but leaves the texts and view visibility as they
     * were.
     */
    public void showPlaceholders() {
        coverImage.clearImage(true);
        product0Image.clearImage(true);
        product1Image.clearImage(true);
        product2Image.clearImage(true);
        product3Image.clearImage(true);

        resetLoadState();
    }

    private void bindProduct(TopicInfo topicInfo, TopicInfoProduct product, TextView productTitle,
            AsyncImageView productImage, TextView productDesc, View productLayout, View productExtra) {
        // Empty slot: the texts and image are cleared and the title, image, description and layout
        // are hidden, and no image load is started for it.
        if(product == null) {
            productTitle.setText("");
            productImage.clearImage(true);
            productDesc.setText("");

            ViewUtil.hideView(productTitle);
            ViewUtil.hideView(productImage);
            ViewUtil.hideView(productDesc);
            ViewUtil.hideView(productLayout);
            return;
        }

        productTitle.setText(product.getTitle());
        // The image URL is the topic's host prefix joined directly to the product's first picture;
        // for example, host "h/" and "a.jpg" give "h/a.jpg".
        productImage.loadImage(topicInfo.getProduct_pic_host() + product.getPicItemFirst());
        productDesc.setText(product.getDesc());

        ViewUtil.showView(productTitle);
        ViewUtil.showView(productImage);
        ViewUtil.showView(productDesc);
        ViewUtil.showView(productLayout);
    }

    // 专题逻辑end

    // 专题初始化view start
    private void initCoverViews(View parent) {
        // 专题封面图
        coverImage = (AsyncImageView) parent.findViewById(ViewIds.topic_cover);
        coverImage.setFadeInEnabled(false);
        coverImage.setAutoRecycle(false);
        // Each image has its own callback class, but all of them route to onImageLoaded, so only
        // the number of completions matters, not which image finished.
        coverImage.setAsyncImageListener(new CoverImageCallback(this));
        // The height is set to half the layout width; for example, width 600 gives height 300.
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        // 设置图片的大小(1:2)
        params.height = (int)(params.width / 2f);

        titleView = (TextView) parent.findViewById(ViewIds.topic_title);
        descView = (TextView) parent.findViewById(ViewIds.topic_desc);
    }

    private void initProduct0Views(View parent) {
        product0Layout = parent.findViewById(ViewIds.product0_layout);
        product0Title = (TextView) parent.findViewById(ViewIds.product0_title);
        product0Desc = (TextView) parent.findViewById(ViewIds.product0_desc);
        // 商品封面图
        product0Image = (AsyncImageView) parent.findViewById(ViewIds.product0_image);
        product0Image.setFadeInEnabled(false);
        product0Image.setAutoRecycle(false);
        product0Image.setAsyncImageListener(new Product0ImageCallback(this));
    }

    private void initProduct1Views(View parent) {
        product1Layout = parent.findViewById(ViewIds.product1_layout);
        product1Title = (TextView) parent.findViewById(ViewIds.product1_title);
        product1Desc = (TextView) parent.findViewById(ViewIds.product1_desc);
        // 商品封面图
        product1Image = (AsyncImageView) parent.findViewById(ViewIds.product1_image);
        product1Image.setFadeInEnabled(false);
        product1Image.setAutoRecycle(false);
        product1Image.setAsyncImageListener(new Product1ImageCallback(this));
    }

    private void initProduct2Views(View parent) {
        product2Layout = parent.findViewById(ViewIds.product2_layout);
        product2Title = (TextView) parent.findViewById(ViewIds.product2_title);
        product2Desc = (TextView) parent.findViewById(ViewIds.product2_desc);
        // 商品封面图
        product2Image = (AsyncImageView) parent.findViewById(ViewIds.product2_image);
        product2Image.setFadeInEnabled(false);
        product2Image.setAutoRecycle(false);
        product2Image.setAsyncImageListener(new Product2ImageCallback(this));
    }

    private void initProduct3Views(View parent) {
        product3Layout = parent.findViewById(ViewIds.product3_layout);
        product3Title = (TextView) parent.findViewById(ViewIds.product3_title);
        product3Desc = (TextView) parent.findViewById(ViewIds.product3_desc);
        // 商品封面图
        product3Image = (AsyncImageView) parent.findViewById(ViewIds.product3_image);
        product3Image.setFadeInEnabled(false);
        product3Image.setAutoRecycle(false);
        product3Image.setAsyncImageListener(new Product3ImageCallback(this));
    }

    // 专题初始化view end

    // 打包生成分享图逻辑start
    /**
     * 图片加载完成的回调.
     *
     * @param url 图片路径
     * @param success 是否成功
     */
    void onImageLoaded(String url, boolean success) {
        // Counts every completion, successful or not; loadedCount reaches imageCount only after
        // five reports.
        loadedCount ++;
        if(success) {
            successCount ++;
        }

        if(DebugUtil.isDebug()) {
            DebugUtil.log(getSimpleTag(), "onImageLoadCompleted cur count=" + loadedCount + ", succ count=" + successCount);
        }

        // Equality rather than >= means the task is posted once per reset, and a sixth completion
        // without a reset posts nothing. For example, 5 completions with 3 successes still posts,
        // and the task then reports null.
        if(loadedCount == imageCount) {
            // Created lazily and reused, so resetLoadState can remove the same instance from the
            // queue.
            if(shareImageTask == null) {
                shareImageTask = new ShareImageTask(this);
            }
            // Posting defers the snapshot to a later turn of the view's message queue instead of
            // taking it inside the load callback.
            contentLayout.post(shareImageTask);
        }
    }

    /**
     * 重置加载状态.
     */
    private void resetLoadState() {
        // Called by bind and showPlaceholders; removing the posted task stops a snapshot meant for
        // earlier content from running.
        loadedCount = 0;
        successCount = 0;

        if(shareImageTask != null) {
            contentLayout.removeCallbacks(shareImageTask);
        }
    }

    /**
     * 保存所有图片合并成的一张分享图.
     * @return 返回对应文件的路径
     */
    final String saveShareImage() {
        // Each failure step returns an empty string, unlike the null that ShareImageTask reports
        // when an image load failed.
        Bitmap snap = ViewUtil.createViewBitmap(contentLayout);
        if(snap == null) {
            return "";
        }

        File cacheFile = StorageUtil.createCacheFile("share_topic_image");
        // 文件创建失败
        if(cacheFile == null) {
            return "";
        }

        // The image is saved as JPEG at quality 90, and a false result from saveBitmap counts as
        // failure.
        if(!ImageUtil.saveBitmap(snap, cacheFile, 90, Bitmap.CompressFormat.JPEG)) {
            return "";
        }
        return cacheFile.getAbsolutePath();
    }
    // 打包生成分享图逻辑end
}
