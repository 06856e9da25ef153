/*
 * Closes the payment-success dialog when showWaitDialog's 2000 ms delay ends, silently ignoring
 * any exception the dismissal throws.
 */
package com.valrabex.bt.trade;

import com.valrabex.bt.dialog.ProgressDialog;

/**
 * 关闭支付成功提示框.
 */
final class DismissDialogRunnable implements Runnable {
    final ProgressDialog dialog;

    DismissDialogRunnable(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
