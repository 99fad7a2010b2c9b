/*
 * Handles query and union results for NoCardActivity. A query code of OPQ84 reschedules handler
 * message 2 four seconds later while the page is alive. Any other code hides loading and finishes
 * with the response serialized to JSON.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.bean.NoCardInfo;
import com.rennemex.jfpalpay_v2_ui.bean.SDKPayInfo2;
import com.rennemex.jfpalpay_v2_ui.request.RequestCallback;
import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;
import com.rennemex.jfpalpay_v2_ui.request.parser.ResponseParser;
import com.rennemex.jfpalpay_v2_ui.util.ResponseUtils;

class NoCardResponseCallback extends RequestCallback {
    final NoCardActivity activity;

    NoCardResponseCallback(NoCardActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onQueryResult(ResponseBuilder response) {
        NoCardInfo succInfo = new NoCardInfo(response);
        // Example: an OPQ84 reply at time t posts message 2 for t + 4000 ms. Once destroyed is
        // true, the else branch runs instead and finishes with the JSON of that OPQ84 response.
        if (succInfo.getCode().equals("OPQ84") && !activity.destroyed) {
            activity.handler.sendEmptyMessageDelayed(2, 4000);
        } else {
            if (succInfo.getCode().equals("0000")) {
                activity.hideLoading();
                SDKPayInfo2 payModel = new SDKPayInfo2();
                payModel.setPayResult(new ResponseParser().parse(response.getData()));
            } else {
                activity.hideLoading();
            }
            activity.finishWithResult(RenneMexPay.RESULT_CODE_NO_CARD_PAY, ResponseUtils.toJson(response).toString());
        }
    }

    @Override
    protected void onUnionResult(ResponseBuilder response) {
        activity.hideLoading();
        // A failed union result only hides loading, and the page stays open.
        if (response.isSuccess()) {
            SDKPayInfo2 info = new SDKPayInfo2();
            info.setPayResult(new ResponseParser().parseUnion(response.getData()));
            activity.finishWithResult(RenneMexPay.RESULT_CODE_NO_CARD_PAY, ResponseUtils.toJson(response).toString());
        }

    }
}
