// Stand-in for the androidex image listener: told of every finished load, success or not.
package com.androidex.asyncimage;

public abstract class AsyncImageListener {

    public void onImageLoadCompleted(String url, boolean success) {
    }
}
