/*
 * Stand-in for the NextInputs library (com.github.yoojia.inputs), which no registry serves: the
 * members this app calls, written from its callers.
 */
package com.github.yoojia.inputs;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks fields in the order they were added, each field's checks in order; the first failure's
 * message goes to the MessageDisplay and stops the test.
 */
public class AndroidNextInputs {
    private final List<Input> inputs = new ArrayList<>();
    private MessageDisplay messageDisplay;

    public AndroidNextInputs add(TextView view, Scheme... schemes) {
        inputs.add(new Input(view, schemes));
        return this;
    }

    public AndroidNextInputs setMessageDisplay(MessageDisplay display) {
        messageDisplay = display;
        return this;
    }

    /** True when every check passes. */
    public boolean test() {
        for (Input input : inputs) {
            String value = input.getView().getText().toString();
            for (Scheme scheme : input.getSchemes()) {
                if (!scheme.test(value)) {
                    if (messageDisplay != null) {
                        messageDisplay.show(input, scheme.getMessage());
                    }
                    return false;
                }
            }
        }
        return true;
    }
}
