/*
 * Stand-in for the NextInputs library (com.github.yoojia.inputs), which no registry serves: the
 * members this app calls, written from its callers.
 */
package com.github.yoojia.inputs;

/**
 * Shows the message of the first failed check.
 */
public interface MessageDisplay {
    void show(Input input, String message);
}
