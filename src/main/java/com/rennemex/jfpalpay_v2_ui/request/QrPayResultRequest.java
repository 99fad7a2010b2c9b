/*
 * Routes a query answer to the callback: union true goes to onUnionResult, false to onQueryResult,
 * with the response passed on unchanged.
 */
package com.rennemex.jfpalpay_v2_ui.request;

import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;

/**
 * 支付结果查询请求，应答交给 {@link RequestCallback}
 */
public class QrPayResultRequest {
    private final RequestCallback callback;

    public QrPayResultRequest(RequestCallback callback) {
        this.callback = callback;
    }

    public void onResult(boolean union, ResponseBuilder response) {
        if (union) {
            callback.onUnionResult(response);
        } else {
            callback.onQueryResult(response);
        }
    }
}
