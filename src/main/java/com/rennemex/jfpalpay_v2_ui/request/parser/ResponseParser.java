/*
 * Turns a JSON object's text into a flat map from its top-level keys to string values; nested
 * objects and arrays come out as their JSON text.
 */
package com.rennemex.jfpalpay_v2_ui.request.parser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 交易应答数据解析为字段表
 */
public class ResponseParser {

    public HashMap<String, String> parse(String data) {
        HashMap<String, String> fields = new HashMap<>();
        try {
            JSONObject object = new JSONObject(data);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fields.put(key, object.optString(key));
            }
        } catch (JSONException ignore) {
        }
        return fields;
    }

    /**
     * 银联付款码应答，字段与普通应答相同
     */
    public HashMap<String, String> parseUnion(String data) {
        return parse(data);
    }
}
