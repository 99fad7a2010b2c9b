/*
 * Stand-in for the NextInputs library (com.github.yoojia.inputs), which no registry serves: the
 * members this app calls, written from its callers.
 */
package com.github.yoojia.inputs;

/**
 * Checks that need no value of their own.
 */
public class StaticScheme {

    /** Not empty. */
    public static Scheme Required() {
        return new Scheme() {
            @Override
            public boolean test(String value) {
                return value.length() > 0;
            }
        };
    }

    /** A mainland China mobile number: 11 digits starting with 1 and 3-9. */
    public static Scheme ChineseMobile() {
        return new Scheme() {
            @Override
            public boolean test(String value) {
                return value.matches("1[3-9]\\d{9}");
            }
        };
    }
}
