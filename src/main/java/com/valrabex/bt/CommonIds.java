/*
 * Maps the names the code uses to string resource ids; one id can sit under several names.
 */
package com.valrabex.bt;

/**
 * The strings the code uses, by the names it uses.
 */
public final class CommonIds {

    private CommonIds() {
    }

    public static final int network_unavailable = R.string.network_unavailable;
    public static final int toastLoadFailed = R.string.toast_load_failed;
    public static final int app_name = R.string.app_name;
    public static final int share_title_default = R.string.share_title_default;
    public static final int listTipText = R.string.list_tip_text;
    public static final int fmt_price = R.string.fmt_price;
    public static final int savingTip = R.string.saving_tip;
    /**
     * av holds the same id as network_unavailable, so both show the same text, and changing that
     * string changes both.
     */
    public static final int av = R.string.network_unavailable;
    public static final int emptyPostTip = R.string.empty_post_tip;
    public static final int notice_empty_tip = R.string.notice_empty_tip;
}
