package com.valrabex.bt.manager.product;

import com.valrabex.bt.bean.pesonal.Folder;

/**
 * 商品移入心愿单: the folder it went to, or a failed move.
 */
public class ProductCartEvent {

    private final Folder folder;
    private final boolean failed;

    public ProductCartEvent(Folder folder, boolean failed) {
        this.folder = folder;
        this.failed = failed;
    }

    public Folder getFolder() {
        return folder;
    }

    public boolean isFailed() {
        return failed;
    }
}
