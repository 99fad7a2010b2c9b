/*
 * Turns a ResponseBuilder into a JSONObject built from its raw text.
 */
package com.rennemex.jfpalpay_v2_ui.util;

import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtils {

    /**
     * 返回给接入方的应答 {"result":{"mate":{"code","msg"},...}}
     */
    public static JSONObject toJson(ResponseBuilder response) {
        try {
            return new JSONObject(response.getResponse());
        } catch (JSONException e) {
            // Raw text that isn't JSON has "" as code and msg, so this yields
            // {"result":{"mate":{"code":"","msg":""}}}. That text parses, so the recursion stops
            // here.
            return toJson(ResponseBuilder.of(response.getCode(), response.getMsg()));
        }
    }
}
