/*
 * Handles query results for NoCardSwiperActivity. OPQ84 means another round: it is posted as
 * command 0x2A3, so SwiperMessageHandler starts a new QueryTask unless finished is set. 0000
 * parses the data and opens SuccessActivity.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import com.rennemex.jfpalpay_v2_ui.bean.NoCardInfo;
import com.rennemex.jfpalpay_v2_ui.bean.SDKPayInfo2;
import com.rennemex.jfpalpay_v2_ui.request.RequestCallback;
import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;
import com.rennemex.jfpalpay_v2_ui.request.parser.ResponseParser;

class SwiperResponseCallback extends RequestCallback {
    final NoCardSwiperActivity activity;
    SwiperResponseCallback(NoCardSwiperActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onQueryResult(ResponseBuilder response) {
        NoCardInfo succInfo = new NoCardInfo(response);
        if (succInfo.getCode().equals("OPQ84")) {
            if (!activity.finished) {
                activity.handler.obtainMessage(0, new String[]{"0x2A3", ""}).sendToTarget();
            }
        } else {
            // Codes other than OPQ84 and 0000 end polling without finishing or navigating.
            if (succInfo.getCode().equals("0000")) {
                SDKPayInfo2 payModel = new SDKPayInfo2();

                payModel.setPayResult(new ResponseParser().parse(response.getData()));
                activity.jumpToSuccess(payModel, response);
            }
        }
    }
    @Override
    protected void onUnionResult(ResponseBuilder response) {
        // A failed union result leaves the page as it is.
        if (response.isSuccess()) {
            SDKPayInfo2 info = new SDKPayInfo2();
            info.setPayResult(new ResponseParser().parse(response.getData()));
            activity.jumpToSuccess(info, response);
        }

    }
}
