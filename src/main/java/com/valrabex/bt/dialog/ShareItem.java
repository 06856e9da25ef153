/*
 * Holds a channel type string and never changes it.
 */
package com.valrabex.bt.dialog;

/**
 * A chosen share target, by its channel type (ShareChannel.TYPE_*).
 */
public class ShareItem {

    private final String type;

    public ShareItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
