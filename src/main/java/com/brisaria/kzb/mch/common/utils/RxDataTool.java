/*
 * Null and blank checks, numeric checks and display formatting for amounts, plus masking helpers
 * that return null input, or input that is too short or the wrong length, unchanged.
 */
package com.brisaria.kzb.mch.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 数据处理工具：判空、金额格式、卡号/证件号/手机号脱敏
 */
public class RxDataTool {

    /** null、空串或只有空白 */
    public static boolean isNullString(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** 整数或小数 */
    public static boolean isNumber(String str) {
        // Accepts an optional minus sign and digits with an optional fractional part; a plus sign,
        // a leading dot, an exponent or surrounding spaces all fail.
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * 金额显示，如 1234.5 为 1,234.50；空为 "0"，不是数字的原样返回
     */
    public static String getAmountValue(String value) {
        if (isNullString(value)) {
            return "0";
        }
        if (!isNumber(value.trim())) {
            return value;
        }
        // DecimalFormat rounds half-even to two places, so 2.345 shows as 2.34 and 2.355 as 2.36;
        // the separator symbols follow the default locale.
        return new DecimalFormat("###,###,###,##0.00").format(new BigDecimal(value.trim()));
    }

    /** 元转分，如 "12.34" 为 "1234" */
    public static String changeY2F(String amount) {
        if (!isNumber(amount)) {
            return "0";
        }
        // There is no trimming here, so " 12.34" yields "0"; half-up rounding turns "12.345" into
        // "1235".
        return new BigDecimal(amount).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    public static String upperLetter(String str) {
        return str == null ? null : str.toUpperCase(Locale.ROOT);
    }

    /** 银行卡号：6222 **** **** 1234 */
    public static String formatCard(String cardNo) {
        if (cardNo == null || cardNo.length() < 8) {
            return cardNo;
        }
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /** 证件号：保留前 4 位和后 4 位 */
    public static String formatCertificateNo(String cardNo) {
        if (cardNo == null || cardNo.length() < 8) {
            return cardNo;
        }
        StringBuilder sb = new StringBuilder(cardNo.substring(0, 4));
        // Starting at 8 makes the number of stars equal to the length minus 8, so the masked
        // string keeps its original length; 18 characters give 4 + 10 stars + 4.
        for (int i = 8; i < cardNo.length(); i++) {
            sb.append('*');
        }
        return sb.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    /** 手机号：138****1234 */
    public static String hideMobilePhone4(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
