/*
 * Holds the business code string that a push message carries.
 */
package com.brisaria.kzb.mch.common.bean;

/**
 * 推送消息携带的业务码
 */
public class JPushCode {
    private String code;

    public String getCode() {
        return code;
    }
}
