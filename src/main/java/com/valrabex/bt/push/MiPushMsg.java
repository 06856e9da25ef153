package com.valrabex.bt.push;

/**
 * A push message: its link type and the value the type takes.
 */
public class MiPushMsg {

    private String type;
    private String extend;

    public String getType() {
        return type;
    }

    public String getExtend() {
        return extend;
    }
}
