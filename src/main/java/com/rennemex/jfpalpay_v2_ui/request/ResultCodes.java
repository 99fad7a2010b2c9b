/*
 * Fixed SDK result codes, each with a message; the code string is the constant's name, such as
 * "SDK03".
 */
package com.rennemex.jfpalpay_v2_ui.request;

/**
 * SDK 结果码
 */
public enum ResultCodes {
    SDK01("用户取消"),
    SDK03("刷卡器连接超时"),
    SDK04("刷卡超时"),
    SDK05("业务类型错误"),
    SDK06("参数错误"),
    SDK07("刷卡器错误"),
    SDK12("设备不支持NFC"),
    SDK15("读卡失败，请重新贴卡"),
    SDK18("二维码错误");

    private String value;

    ResultCodes(String value) {
        this.value = value;
    }

    public String getCode() {
        return name();
    }

    public String getValue() {
        return value;
    }

    /**
     * 替换提示信息
     */
    public ResultCodes setValue(String value) {
        // Changes the message on the single shared constant, so the new text holds for every later
        // use of it.
        this.value = value;
        return this;
    }
}
