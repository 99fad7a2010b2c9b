/*
 * OkHttp callback that turns every outcome into a response string, with failures wrapped as SDK02,
 * and then re-posts itself to the main looper to deliver it. When built with a request, it feeds a
 * QrPayResultRequest. Otherwise it either passes the raw reply to onSuccessCall or, for trades,
 * sends 0x2A5 followed by onSuccessCall on success and 0x2A6 on failure. Each instance holds a
 * single response field, so it serves one call.
 */
package com.rennemex.jfpalpay_v2_ui.core;

import android.os.Handler;
import android.os.Looper;

import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.request.QrPayResultRequest;
import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 网关应答在主线程交给监听器；通讯失败时应答为 SDK02
 */
class GatewayCall implements Callback, Runnable {
    private final PayCallStateListener listener;
    private final QrPayResultRequest request;
    /** 银联付款码查询 / NFC 交易 */
    private final boolean union, trade;
    private String response;

    GatewayCall(PayCallStateListener listener, boolean trade) {
        this.listener = listener;
        this.trade = trade;
        this.request = null;
        this.union = false;
    }

    GatewayCall(QrPayResultRequest request, boolean union) {
        this.listener = null;
        this.trade = false;
        this.request = request;
        this.union = union;
    }

    private void answer(String response) {
        // Stored before posting so that run reads this value when it executes on the main thread.
        this.response = response;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        answer(ResponseBuilder.of("SDK02", "网络连接失败").getResponse());
    }

    @Override
    public void onResponse(Call call, Response reply) throws IOException {
        // A non-2xx reply becomes an SDK02 response whose message carries the HTTP status code.
        answer(reply.isSuccessful() ? reply.body().string()
                : ResponseBuilder.of("SDK02", "网关错误 " + reply.code()).getResponse());
        reply.close();
    }

    @Override
    public void run() {
        ResponseBuilder builder = new ResponseBuilder(response);
        // A set request means query mode. Otherwise the trade flag chooses between a plain reply
        // and a trade result.
        if (request != null) {
            request.onResult(union, builder);
        } else if (!trade) {
            listener.onSuccessCall(response);
        } else if (builder.isSuccess()) {
            // 成功页面，然后把应答交给接入方
            listener.onStateCall("0x2A5", builder);
            listener.onSuccessCall(response);
        } else {
            listener.onStateCall("0x2A6", builder);
        }
    }
}
