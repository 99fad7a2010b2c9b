package com.rennemex.jfpalpay_v2_ui;

import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;
import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;

/**
 * 支付过程回调，按需重写
 */
public class PayCallStateListener {

    /**
     * SDK 错误
     */
    public void onErrorStateCall(ResultCodes code) {
    }

    /**
     * 设备/进度状态，如 0x1A0 显示加载、0x1A5 就绪、0x1A6 KSN
     */
    public void onStateCall(String code, String msg) {
    }

    /**
     * 交易结果 0x2A5 成功 / 0x2A6 失败
     */
    public void onStateCall(String code, ResponseBuilder response) {
    }

    /**
     * 服务端应答（JSON）
     */
    public void onSuccessCall(String result, Object... objects) {
    }
}
