/*
 * Serializable base of mixed post-list entries; each subclass returns a constant from getType to
 * pick its row.
 */
package com.valrabex.bt.bean.community;

import java.io.Serializable;

/**
 * An entry of a post list. getType is the list's view type, 0 to 2; a PostInfo is 1.
 */
public abstract class PostBaseType implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract int getType();
}
