/*
 * Unchecked exception raised for communication failures; getMessage returns the description given
 * to the constructor.
 */
package com.brisaria.kzb.mch.common.http;

public class TimeOut extends RuntimeException {
    private String message;

    public TimeOut(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
