/*
 * Unchecked business failure that carries the server's code and description; getMessage returns
 * the stored description, the same text passed to RuntimeException.
 */
package com.brisaria.kzb.mch.common.http;

/**
 * 业务失败：服务端返回的错误码和说明。Unchecked, so converters and rx functions can throw it.
 */
public class Fault extends RuntimeException {
    private String code;
    private String message;

    public Fault(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
