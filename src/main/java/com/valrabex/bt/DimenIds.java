package com.valrabex.bt;

/**
 * The dimensions the code uses, by the names it uses.
 */
public final class DimenIds {

    private DimenIds() {
    }

    public static final int topic_list_padding = R.dimen.topic_list_padding;
}
