/*
 * Read on every request by RenneMexPayBase.post, which appends the action path directly, so the
 * base URL must end with '/'.
 */
package com.rennemex.jfpalpay_v2_ui;

/**
 * 支付网关环境；系统属性 rennemex.gateway.url 优先
 */
public enum RennemexEnvironment {
    PRODUCT("https://pay.example.invalid/");

    final String url;

    RennemexEnvironment(String url) {
        this.url = url;
    }

    public String getUrl() {
        return System.getProperty("rennemex.gateway.url", url);
    }
}
