package com.valrabex.bt.manager.product;

import com.valrabex.bt.bean.pesonal.Folder;

/**
 * A liked product was moved into a wish folder, or the move failed.
 */
public class ProductCartEvent {

    private final boolean failed;
    private final Folder folder;

    public ProductCartEvent(boolean failed, Folder folder) {
        this.failed = failed;
        this.folder = folder;
    }

    public boolean isFailed() {
        return failed;
    }

    public Folder getFolder() {
        return folder;
    }
}
