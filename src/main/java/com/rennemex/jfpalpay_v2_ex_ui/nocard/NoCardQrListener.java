/*
 * Receives the unionQRPay reply for NoCardActivity and stores the parsed NoCardInfo, tagged with
 * the request's biz code, on the activity.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.bean.NoCardInfo;

class NoCardQrListener extends PayCallStateListener {
    final NoCardActivity activity;

    NoCardQrListener(NoCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessCall(String result, Object... object) {
        activity.noCardInfo = new NoCardInfo(result);
        activity.noCardInfo.setBizCode(activity.payInfo.getBizCode());
        // On success only message 2 is posted and the loading indicator stays on screen. On
        // failure loading is hidden and the page finishes with the raw result string.
        if (activity.noCardInfo.isSuccess()) {
            activity.handler.sendEmptyMessage(2);
        } else {
            activity.hideLoading();
            activity.finishWithResult(RenneMexPay.RESULT_CODE_NO_CARD_PAY, result);
        }
    }
}
