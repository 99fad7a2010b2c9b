/*
 * Wraps a gateway answer. The raw text is kept as given, and its "result" object is parsed once,
 * so the getters read code, msg and data without failing.
 */
package com.rennemex.jfpalpay_v2_ui.request.builder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网关应答 {"result":{"mate":{"code","msg"},"data":{...}}}
 */
public class ResponseBuilder {
    private final String response;
    private JSONObject result;

    public ResponseBuilder(String response) {
        this.response = response;
        try {
            result = new JSONObject(response).getJSONObject("result");
        } catch (JSONException e) {
            // Text that isn't JSON or has no "result" object leaves an empty object, so getCode
            // and getMsg give "" and getData gives "{}".
            result = new JSONObject();
        }
    }

    /**
     * 以结果码与信息构造应答
     */
    public static ResponseBuilder of(String code, String msg) {
        try {
            JSONObject mate = new JSONObject().put("code", code).put("msg", msg);
            return new ResponseBuilder(new JSONObject().put("result", new JSONObject().put("mate", mate)).toString());
        } catch (JSONException e) {
            // The keys are non-null literals, so put does not throw here.
            throw new IllegalStateException(e);
        }
    }

    public String getResponse() {
        return response;
    }

    public String build() {
        return response;
    }

    public String getCode() {
        JSONObject mate = result.optJSONObject("mate");
        return mate == null ? "" : mate.optString("code");
    }

    public String getMsg() {
        JSONObject mate = result.optJSONObject("mate");
        return mate == null ? "" : mate.optString("msg");
    }

    public boolean isSuccess() {
        // Only the exact code "0000" counts as success; an empty or missing code does not.
        return "0000".equals(getCode());
    }

    /**
     * 应答数据 data（JSON 文本）
     */
    public String getData() {
        JSONObject data = result.optJSONObject("data");
        return data == null ? "{}" : data.toString();
    }

    public String getResponseData() {
        return getData();
    }
}
