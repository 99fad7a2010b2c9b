/*
 * Must run off the main thread because it sleeps. After the wait, it skips the query if the page
 * has finished, so a closed page issues no request.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import android.os.SystemClock;

import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.request.QrPayResultRequest;

/**
 * 等待 4 秒后查询一次支付结果，应答交给页面的 SwiperResponseCallback
 */
class QueryTask implements Runnable {
    final SwiperMessageHandler handler;

    QueryTask(SwiperMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        SystemClock.sleep(4000);
        if (!handler.activity.finished) {
            RenneMexPay.getInstance().qrPayResult(handler.activity.payInfo, new QrPayResultRequest(handler.activity.callback));
        }
    }
}
