/*
 * Serializable holder that carries a parsed result map in an intent extra to SuccessActivity,
 * which treats a null map as empty.
 */
package com.rennemex.jfpalpay_v2_ui.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 交易成功页面数据
 */
public class SDKPayInfo2 implements Serializable {
    private static final long serialVersionUID = 1L;
    private HashMap<String, String> payResult;

    public HashMap<String, String> getPayResult() {
        return payResult;
    }

    public void setPayResult(HashMap<String, String> payResult) {
        this.payResult = payResult;
    }
}
