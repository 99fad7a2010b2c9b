/*
 * Outer layer of an encrypted response: msg holds the encrypted body and sign holds the signature
 * over it.
 */
package com.brisaria.kzb.mch.common.bean;

/**
 * 加密返回的外层：msg 为用私钥加密的返回体（Base64），sign 为 msg 的签名
 */
public class ResultBody {
    private String msg;
    private String sign;

    public String getMsg() {
        return msg;
    }

    public String getSign() {
        return sign;
    }
}
