/*
 * Forwards to AuthCodeUtils.getBizCode, so the results and the empty-string case are the same.
 */
package com.rennemex.jfpalpay_v2_ui.util;

public class CodeUtils {

    /**
     * 付款码对应的业务类型，见 {@link AuthCodeUtils#getBizCode(String)}
     */
    public static String toBizCode(String authCode) {
        return AuthCodeUtils.getBizCode(authCode);
    }
}
