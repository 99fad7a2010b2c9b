/*
 * Stand-in for the NextInputs library (com.github.yoojia.inputs), which no registry serves: the
 * members this app calls, written from its callers.
 */
package com.github.yoojia.inputs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks against a given value.
 */
public class ValueScheme {

    /** Length between min and max, both included. */
    public static Scheme RangeLength(final long min, final long max) {
        return new Scheme() {
            @Override
            public boolean test(String value) {
                return value.length() >= min && value.length() <= max;
            }
        };
    }

    /** At least min characters. */
    public static Scheme minLength(final long min) {
        return new Scheme() {
            @Override
            public boolean test(String value) {
                return value.length() >= min;
            }
        };
    }

    /** A date (yyyy-MM-dd) later than the given one. */
    public static Scheme dateAfter(final Date date) {
        return new Scheme() {
            @Override
            public boolean test(String value) {
                try {
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(value).after(date);
                } catch (ParseException e) {
                    return false;
                }
            }
        };
    }
}
