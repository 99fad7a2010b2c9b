/*
 * Handles reader callbacks for NoCardSwiperActivity. State changes are forwarded to the handler
 * and errors finish the page. A successful noCardPay reply is parsed into noCardInfo and used to
 * show the QR code.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.bean.NoCardInfo;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;

class SwiperPayStateListener extends PayCallStateListener {
    final NoCardSwiperActivity activity;
    SwiperPayStateListener(NoCardSwiperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorStateCall(ResultCodes resultCodes) {
        // A user cancel recorded earlier turns any error into a cancel result; otherwise the error
        // code is passed on as an error.
        if (!NoCardSwiperActivity.isUserCancelled()) {
            activity.finishWithError(resultCodes, activity.payInfo.getPayType());
        } else {
            activity.finishWithCancel(resultCodes, activity.payInfo.getPayType());
        }
    }

    @Override
    public void onStateCall(String commandCode, String commandResult) {
        //先发送状态码到主线程
        activity.handler.obtainMessage(0, new String[]{commandCode, commandResult}).sendToTarget();
    }

    @Override
    public void onSuccessCall(String result, Object... args) {
        activity.noCardInfo = new NoCardInfo(result);
        activity.noCardInfo.setBizCode(activity.payInfo.getBizCode());
        // On failure the page finishes with the raw result string and no QR code is shown.
        if (activity.noCardInfo.isSuccess()) {
            RenneMexPay.getInstance().showQRcode(activity.noCardInfo.getQrCode(), activity.noCardInfo.getQrTitle(), activity.stateListener);
        } else {
            activity.finishWithResult(RenneMexPay.RESULT_CODE_NO_CARD_PAY, result);
        }
    }
}
