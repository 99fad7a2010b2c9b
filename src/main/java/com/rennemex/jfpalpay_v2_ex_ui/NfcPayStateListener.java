/*
 * Turns payment-library callbacks into actions on the NFC page. Progress codes show or hide the
 * loading view, a success code opens the success page, and errors or final results close the page
 * with a result.
 */
package com.rennemex.jfpalpay_v2_ex_ui;

import android.content.Intent;

import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.act.SuccessActivity;
import com.rennemex.jfpalpay_v2_ui.bean.SDKPayInfo2;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;
import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;
import com.rennemex.jfpalpay_v2_ui.request.parser.ResponseParser;

/**
 * NFC SDK 交易状态通知回调
 */
class NfcPayStateListener extends PayCallStateListener {
    final NfcActivity activity;

    NfcPayStateListener(NfcActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onErrorStateCall(ResultCodes code) {
        // Closes the page with the library's code and the current pay type.
        activity.finishWithResult(code, activity.payInfo.getPayType());
    }

    @Override
    public void onStateCall(String code, String msg) {
        // Codes not listed here leave the loading view as it is.
        if ("0x2A1".equals(code) || "0x1A0".equals(code)) {
            activity.showLoading();
        } else if ("0x1A5".equals(code) || "0x2A2".equals(code)) {
            activity.hideLoading();
        }

    }
    @Override
    public void onStateCall(String code, ResponseBuilder responseBuilder) {
        activity.hideLoading();
        // 0x2A5 opens the success page with both the parsed and the raw response, but leaves this
        // page open.
        if ("0x2A5".equals(code)) {
            SDKPayInfo2 payModel = new SDKPayInfo2();
            payModel.setPayResult(new ResponseParser().parse(responseBuilder.getResponseData()));
            Intent intent = new Intent(activity, SuccessActivity.class);
            intent.putExtra("com.rennemex.jfpalpay.payModel", payModel);
            intent.putExtra("com.rennemex.jfpalpay.response", responseBuilder.getResponse());
            activity.startActivity(intent);
        } else if ("0x2A6".equals(code)) {
            // A response equal to SDK15's value goes to the page's handler as message 11; any
            // other response ends the page with it.
            if (responseBuilder.getResponse().equals(ResultCodes.SDK15.getValue())) {
                activity.handler.obtainMessage(11, responseBuilder).sendToTarget();
            } else {
                activity.finishWithResponse(RenneMexPay.RESULT_CODE_CARD_PAY, responseBuilder.getResponse());
            }
        }

    }

    @Override
    public void onSuccessCall(String result, Object... objects) {
        activity.hideLoading();
        // Every success callback ends the page with result 101, carrying the result string.
        activity.finishWithResponse(RenneMexPay.RESULT_CODE_CARD_PAY, result);
    }


}
