/*
 * Stand-in for the NextInputs library (com.github.yoojia.inputs), which no registry serves: the
 * members this app calls, written from its callers.
 */
package com.github.yoojia.inputs;

import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * A field and its checks, in the order they were given.
 */
public class Input {
    private final TextView view;
    private final List<Scheme> schemes;

    Input(TextView view, Scheme... schemes) {
        this.view = view;
        this.schemes = Arrays.asList(schemes);
    }

    public TextView getView() {
        return view;
    }

    List<Scheme> getSchemes() {
        return schemes;
    }
}
