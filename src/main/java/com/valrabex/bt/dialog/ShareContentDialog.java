/*
 * Keeps one ShareDynamicInfo object, which the parent dialog also holds by reference, so title,
 * text, link and picture set at any time before a click are the ones shared. A click first reports
 * the share to the server and then hands over to the parent, which shares and dismisses.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.view.View;

import com.androidex.http.task.HttpTask;
import com.valrabex.bt.api.ApiRequestFactory;
import com.valrabex.bt.bean.share.ShareDynamicInfo;
import com.valrabex.bt.trade.CategoryFactory;

/**
 * A ShareDialog for one piece of content: the caller sets its title, text, link and picture, and
 * what it is (share type, item id, trace id), which the server is told (share/add) on each share.
 */
public class ShareContentDialog extends ShareDialog {

    private static final String ALL_CHANNELS = "weixin_friends,weixin,weibo,qq_friends,qq_space";

    /**
     * The same object stays registered with the parent for the dialog's whole life. The setters
     * below change it in place.
     */
    private final ShareDynamicInfo content = new ShareDynamicInfo();
    private String shareType = "";
    private String itemId = "";
    private String traceId = "";

    public ShareContentDialog(Activity activity) {
        super(activity);
        // Registers the content before any channels are set, so the list shows only what
        // ShareDynamicInfo holds by default.
        setShareDynamicInfo(content);
    }

    /**
     * MODE_DEFAULT, the only mode, offers every channel.
     */
    public void setShareMode(int mode) {
        // The mode value is not read. Any call sets all five channels and then registers content
        // again, so the adapter gets the new list and redraws.
        content.setChannels(CategoryFactory.parseShareChannels(ALL_CHANNELS));
        setShareDynamicInfo(content);
    }

    public void setShareTitle(String title) {
        content.setTitle(title);
    }

    public void setContent(String text) {
        content.setContent(text);
    }

    public void setShareUrl(String url) {
        content.setLinkUrl(url);
    }

    public void setImageUrl(String url) {
        content.setPicUrl(url);
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        // The report runs in its own HttpTask and the share does not wait for it. The position
        // indexes content's channels, which is the same list the adapter shows.
        new HttpTask(ApiRequestFactory.addShare(shareType, itemId, traceId,
                content.getChannels().get(position).getType(), content.getLinkUrl())).start();
        super.onItemViewClick(position, view);
    }
}
