package com.rennemex.jfpalpay_v2_ui.request;

import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;

/**
 * 支付结果查询回调
 */
public abstract class RequestCallback {

    /**
     * 扫码支付结果
     */
    protected abstract void onQueryResult(ResponseBuilder response);

    /**
     * 银联付款码支付结果
     */
    protected abstract void onUnionResult(ResponseBuilder response);
}
