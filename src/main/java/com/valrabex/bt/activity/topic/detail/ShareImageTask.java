/*
 * Runs once all five header images have reported and builds the share image only if every load
 * succeeded, otherwise passing null to the listener.
 */
package com.valrabex.bt.activity.topic.detail;

import com.androidex.util.DebugUtil;

/**
 * 打包分享图任务
 */
class ShareImageTask implements Runnable {

    final TopicDetailHeader header;

    ShareImageTask(TopicDetailHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        String shareImage = null;
        // For example, 5 loaded with 4 succeeded leaves the path null.
        if(header.loadedCount == header.successCount) {
            shareImage = header.saveShareImage();
        }

        DebugUtil.log(header.getSimpleTag(), "saveShareImage = " + shareImage);

        if(header.shareListener != null) {
            header.shareListener.onShareImageSaved(shareImage);
        }
    }
}
