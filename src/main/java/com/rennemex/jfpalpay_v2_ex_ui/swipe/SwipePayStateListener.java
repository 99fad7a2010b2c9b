/*
 * Bridges SDK payment callbacks to SwipeCardActivity. Plain device states are posted to the
 * activity's handler so that they run on its thread. Results and errors hide loading and then
 * either advance or end the page. On 0x2A5 the parsed response opens the success page. On 0x2A6,
 * and on the final server reply in onSuccessCall, the page finishes with the card-pay result code
 * and the response.
 */
package com.rennemex.jfpalpay_v2_ex_ui.swipe;

import android.content.Intent;

import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.act.SuccessActivity;
import com.rennemex.jfpalpay_v2_ui.bean.SDKPayInfo2;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;
import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;
import com.rennemex.jfpalpay_v2_ui.request.parser.ResponseParser;

/**
 * 刷卡交易状态：设备状态交给页面的 handler；成功打开成功页面并以 101 返回应答，失败以 101 返回
 * 应答，错误以结果码返回（SDK01 取消为 100）
 */
class SwipePayStateListener extends PayCallStateListener {
    final SwipeCardActivity activity;

    SwipePayStateListener(SwipeCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorStateCall(ResultCodes code) {
        activity.hideLoading();
        activity.finishWithError(code, activity.payInfo.getPayType());
    }

    @Override
    public void onStateCall(String code, String msg) {
        // Wraps the values as the String[] that handleMessage expects: the code at index 0 and the
        // message at index 1.
        activity.handler.obtainMessage(0, new String[]{code, msg}).sendToTarget();
    }

    @Override
    public void onStateCall(String code, ResponseBuilder responseBuilder) {
        activity.hideLoading();
        // Codes other than these two only hide the loading view.
        if ("0x2A5".equals(code)) {
            SDKPayInfo2 payModel = new SDKPayInfo2();
            payModel.setPayResult(new ResponseParser().parse(responseBuilder.getResponseData()));
            Intent intent = new Intent(activity, SuccessActivity.class);
            intent.putExtra("com.rennemex.jfpalpay.payModel", payModel);
            intent.putExtra("com.rennemex.jfpalpay.response", responseBuilder.getResponse());
            activity.startActivity(intent);
        } else if ("0x2A6".equals(code)) {
            activity.finishWithResponse(RenneMexPay.RESULT_CODE_CARD_PAY, responseBuilder.getResponse());
        }
    }

    @Override
    public void onSuccessCall(String result, Object... args) {
        activity.hideLoading();
        activity.finishWithResponse(RenneMexPay.RESULT_CODE_CARD_PAY, result);
    }
}
