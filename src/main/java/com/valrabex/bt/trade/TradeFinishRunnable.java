/*
 * Shows the payment-success dialog for an AliTradeCallback, taking the night or day drawable from
 * ThemeManager. It does nothing if the callback's activity is finishing when the 400 ms delay
 * ends.
 */
package com.valrabex.bt.trade;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.theme.ThemeManager;

/**
 * 阿里百川交易成功结束.
 */
class TradeFinishRunnable implements Runnable {
    final AliTradeCallback tradeCallback;

    TradeFinishRunnable(AliTradeCallback tradeCallback) {
        this.tradeCallback = tradeCallback;
    }

    @Override
    public void run() {
        if (!tradeCallback.activity.isFinishing()) {
            int id = ThemeManager.getInstance().isNightMode() ? DrawableIds.PAY_SUCCESS_NIGHT : DrawableIds.PAY_SUCCESS;
            AliBaichuanOpener.showWaitDialog(tradeCallback.activity, id);
        }
    }
}
