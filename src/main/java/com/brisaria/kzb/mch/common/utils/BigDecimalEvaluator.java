/*
 * Lets an animator interpolate BigDecimal values as start + (end − start) × fraction. From 10 to
 * 20 at fraction 0.25 it returns 12.50, because the fraction enters as the decimal string of the
 * float.
 */
package com.brisaria.kzb.mch.common.utils;

import android.animation.TypeEvaluator;

import java.math.BigDecimal;

public class BigDecimalEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        BigDecimal start = (BigDecimal) startValue;
        BigDecimal end = (BigDecimal) endValue;
        return end.subtract(start).multiply(new BigDecimal("" + fraction)).add(start);
    }
}
