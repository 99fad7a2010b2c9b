/*
 * Stand-in for the Cloudwalk bank-card OCR SDK (cn.cloudwalk): registers the callback that the OCR
 * screen tells of a recognised card.
 */
package cn.cloudwalk.libproject;

import cn.cloudwalk.libproject.callback.BankOcrResultCallback;

public class Bulider {
    static BankOcrResultCallback bankOcrResultCallback;

    public Bulider setBankOCRFinished(BankOcrResultCallback callback) {
        bankOcrResultCallback = callback;
        return this;
    }
}
