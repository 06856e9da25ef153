package com.valrabex.bt;

/**
 * The strings the code uses, by the names it uses.
 */
public final class CommonIds {

    private CommonIds() {
    }

    public static final int fmt_price = R.string.fmt_price;
    public static final int savingTip = R.string.saving_tip;
}
