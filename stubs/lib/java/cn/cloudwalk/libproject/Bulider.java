/*
 * Stand-in for Cloudwalk's bank-card OCR SDK (cn.cloudwalk), a licence-checked vendor SDK that no
 * registry serves: the members this app calls, written from its callers.
 */
package cn.cloudwalk.libproject;

import cn.cloudwalk.libproject.callback.BankOcrResultCallback;

/**
 * Registers the callback that the next {@link CloudwalkBankCardOCRActivity} reports a read card to.
 */
public class Bulider {
    static BankOcrResultCallback bankOcrResultCallback;

    public Bulider setBankOCRFinished(BankOcrResultCallback callback) {
        bankOcrResultCallback = callback;
        return this;
    }
}
