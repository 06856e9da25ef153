// Stand-in for the Baichuan SDK's Taoke (rebate) parameters.
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {

    public String pid;
    public String unionId;
}
