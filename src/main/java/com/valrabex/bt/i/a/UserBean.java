package com.valrabex.bt.i.a;

/**
 * Marker interface of the user beans.
 */
public interface UserBean {
}
