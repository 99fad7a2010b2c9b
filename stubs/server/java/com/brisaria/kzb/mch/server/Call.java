package com.brisaria.kzb.mch.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * One request to the merchant server stand-in: its fields (decrypted or checked), the account of
 * its token, and what the handler answers besides data.
 */
final class Call {

    /** An endpoint: returns the answer's data, or throws Store.Fail for status 3. */
    interface Handler {
        Object handle(Call c);
    }

    final Map<String, String> in;
    JsonObject account;
    byte[] upload;
    String others;

    Call(Map<String, String> in) {
        this.in = in;
    }

    /** The field's value, or null when absent or empty. */
    String str(String key) {
        String v = in.get(key);
        return v == null || v.isEmpty() ? null : v;
    }

    /** The field's value; refused with the message when absent or empty. */
    String need(String key, String message) {
        String v = str(key);
        if (v == null) throw new Store.Fail(message);
        return v;
    }

    int num(String key, int otherwise) {
        try {
            return Integer.parseInt(str(key));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    String user(String key) {
        return Store.s(account, key);
    }
}
