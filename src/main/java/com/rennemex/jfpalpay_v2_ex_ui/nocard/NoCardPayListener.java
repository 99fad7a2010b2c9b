/*
 * Receives the noCardPay reply for NoCardActivity and parses it into the activity's noCardInfo,
 * tagged with the request's biz code. It then either passes the QR code to the activity handler or
 * finishes with the raw result.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.bean.NoCardInfo;

class NoCardPayListener extends PayCallStateListener {
    final NoCardActivity activity;

    NoCardPayListener(NoCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessCall(String result, Object... args) {
        activity.hideLoading();
        activity.noCardInfo = new NoCardInfo(result);
        activity.noCardInfo.setBizCode(activity.payInfo.getBizCode());
        if (activity.noCardInfo.isSuccess()) {
            // Message 1 carries the QR code string and is queued before message 2, so the handler
            // sees the code first.
            activity.handler.obtainMessage(1,activity.noCardInfo.getQrCode()).sendToTarget();
            activity.handler.sendEmptyMessage(2);
        } else {
            activity.finishWithResult(RenneMexPay.RESULT_CODE_NO_CARD_PAY, result);
        }
    }
}
