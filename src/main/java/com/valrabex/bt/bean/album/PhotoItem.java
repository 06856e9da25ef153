/*
 * Values are set only by the constructor and have no setters, so a PhotoItem never changes after
 * it is made; being Serializable, it can be carried in a Bundle or Intent.
 */
package com.valrabex.bt.bean.album;

import java.io.Serializable;

/**
 * A picture on the device: its file path and size in pixels.
 */
public class PhotoItem implements Serializable {

    private String path = "";
    private int width;
    private int height;

    public PhotoItem(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
