/*
 * Gateway reply for a no-card order or query. It keeps the response code and reads qrCode and
 * qrTitle from the data string parsed as JSON.
 */
package com.rennemex.jfpalpay_v2_ui.bean;

import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 无卡（二维码）下单/查询应答
 */
public class NoCardInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String qrCode;
    private String qrTitle;
    private String bizCode;

    public NoCardInfo(String result) {
        this(new ResponseBuilder(result));
    }

    public NoCardInfo(ResponseBuilder response) {
        code = response.getCode();
        // If the data is not valid JSON, both QR fields stay null. optString gives "" when a key
        // is missing.
        try {
            JSONObject data = new JSONObject(response.getData());
            qrCode = data.optString("qrCode");
            qrTitle = data.optString("qrTitle");
        } catch (JSONException ignore) {
        }
    }

    public boolean isSuccess() {
        // Success means the code is exactly "0000"; a null code counts as failure.
        return "0000".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getQrTitle() {
        return qrTitle;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }
}
