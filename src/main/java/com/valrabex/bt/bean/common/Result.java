/*
 * Wraps the server's result flag; isSucess returns it unchanged and is false until setResult runs.
 */
package com.valrabex.bt.bean.common;

/**
 * Reply of an action request: {"result": true} when the server did it.
 */
public class Result {

    private boolean result;

    public boolean isSucess() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
