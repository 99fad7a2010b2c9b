/*
 * Classifies a customer's payment code by its digit count and its first two digits.
 */
package com.rennemex.jfpalpay_v2_ui.util;

/**
 * 付款码（用户出示的条码）识别业务类型
 */
public class AuthCodeUtils {

    /**
     * 微信: 18位，10-15开头；支付宝: 16-24位，25-30开头；银联: 19位，62开头
     *
     * @return WK_002 微信, WK_003 支付宝, WK_014 银联, 无法识别时为 ""
     */
    public static String getBizCode(String authCode) {
        if (authCode == null || !authCode.matches("\\d{16,24}")) {
            return "";
        }
        // Example: "6212345678901234567" has 19 digits and prefix 62, so it gives WK_014; an
        // 18-digit code starting with 28 gives WK_003.
        int prefix = Integer.parseInt(authCode.substring(0, 2));
        int length = authCode.length();
        if (length == 18 && prefix >= 10 && prefix <= 15) {
            return "WK_002";
        }
        if (prefix >= 25 && prefix <= 30) {
            return "WK_003";
        }
        if (length == 19 && prefix == 62) {
            return "WK_014";
        }
        return "";
    }
}
