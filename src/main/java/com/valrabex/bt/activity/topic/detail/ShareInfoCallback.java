package com.valrabex.bt.activity.topic.detail;

/**
 * 分享信息回调
 */
public interface ShareInfoCallback {

    /**
     * 当前专题的分享信息回调.
     */
    void showCollectResult(String url, String shareInfo);
}
