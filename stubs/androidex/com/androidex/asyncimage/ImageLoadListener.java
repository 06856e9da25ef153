// Stand-in for the androidex image load listener: told when a load without a view starts and
// ends (with the local file of the picture on success); this loader reports no progress.
package com.androidex.asyncimage;

public interface ImageLoadListener {

    void onLoadStart(String url, int index);

    void onLoadProgress(String url, int index);

    void onLoadFinish(String url, boolean success);
}
