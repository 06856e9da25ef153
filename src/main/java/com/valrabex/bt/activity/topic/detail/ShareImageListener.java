package com.valrabex.bt.activity.topic.detail;

/**
 * 分享图保存回调
 */
public interface ShareImageListener {

    /**
     * 数据已填充.
     */
    void onBindFinished();

    /**
     * 分享图已保存.
     * @param path 分享图路径, 为空则表示分享图保存失败
     */
    void onShareImageSaved(String path);
}
