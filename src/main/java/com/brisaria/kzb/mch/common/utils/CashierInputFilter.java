/*
 * Checks each edit by building the text it would produce, and accepts the edit only if that text
 * is still a valid amount.
 */
package com.brisaria.kzb.mch.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只能输入数字和一个小数点，最多两位小数，不能以小数点开头
 */
public class CashierInputFilter implements InputFilter {
    private static final String PATTERN = "(0|[1-9]\\d{0,8})?(\\.\\d{0,2})?";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Returning the replaced span cancels the edit and null accepts it. For example, "12.3"
        // plus "4" passes, but a further "5" fails, and "0" followed by "5" fails.
        if (result.startsWith(".") || !result.matches(PATTERN)) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
