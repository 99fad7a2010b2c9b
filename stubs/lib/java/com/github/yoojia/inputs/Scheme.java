/*
 * Stand-in for the NextInputs library (com.github.yoojia.inputs), which no registry serves: the
 * members this app calls, written from its callers.
 */
package com.github.yoojia.inputs;

/**
 * One check of an input's text, with the message shown when it fails.
 */
public abstract class Scheme {
    private String message;

    /** Sets the message shown when this check fails. */
    public Scheme msg(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    /** True when the value passes. */
    public abstract boolean test(String value);
}
