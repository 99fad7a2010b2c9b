/*
 * Factory whose make() builds a T; reflective instantiation errors propagate to the caller.
 */
package com.brisaria.kzb.mch.common.widget.scaleimage.decoder;

public interface DecoderFactory<T> {

    T make() throws IllegalAccessException, InstantiationException;

}
