/*
 * Lists the channels of a ShareDynamicInfo through an adapter. One click runs the whole share in
 * order: the item listener hears about it, the share click listener may take the share over,
 * otherwise Android's share chooser opens, and the dialog closes.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidex.adapter.OnItemViewClickListener;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.sharechannel.ShareChannelAdapter;
import com.valrabex.bt.bean.share.ShareChannel;
import com.valrabex.bt.bean.share.ShareDynamicInfo;

/**
 * Shows the channels of a share, four a row. A chosen channel goes to the ShareClickListener;
 * unless that handles it, the share (title, text and link) goes to Android's share sheet.
 */
public class ShareDialog extends BtDialog implements OnItemViewClickListener {

    public static final int MODE_DEFAULT = 0;

    private final Activity activity;
    /**
     * Starts with no data; setShareDynamicInfo fills it.
     */
    private final ShareChannelAdapter adapter = new ShareChannelAdapter(null);
    private ShareDynamicInfo shareInfo;
    private ShareClickListener shareClickListener;
    private OnShareItemClickListener shareItemClickListener;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(LayoutIds.dialogShare);
        adapter.setOnItemViewClickListener(this);
        ((ListView) findViewById(ViewIds.shareChannelList)).setAdapter(adapter);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setShareDynamicInfo(ShareDynamicInfo shareInfo) {
        this.shareInfo = shareInfo;
        // A null info empties the list. That leaves nothing to click, so onItemViewClick can read
        // shareInfo without checking for null.
        adapter.setData(shareInfo == null ? null : shareInfo.getChannels());
        adapter.notifyDataSetChanged();
    }

    public void setShareClickListener(ShareClickListener listener) {
        this.shareClickListener = listener;
    }

    /** Told of the channel chosen, whoever shares. */
    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        this.shareItemClickListener = listener;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        ShareChannel channel = adapter.getItem(position);
        if (shareItemClickListener != null) {
            // Always called before the share itself, whether or not the share click listener takes
            // it over.
            shareItemClickListener.onShareItemClick(new ShareItem(channel.getType()));
        }
        // The listener returns true when it has done the share itself. False, or no listener,
        // falls through to the system share.
        if (shareClickListener == null || !shareClickListener.onShareClick(channel.getType())) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, (shareInfo.getContent() + " " + shareInfo.getLinkUrl()).trim());
            activity.startActivity(Intent.createChooser(intent, channel.getName()));
        }
        // Runs on every path, so the dialog always closes after a channel is picked.
        dismiss();
    }
}
