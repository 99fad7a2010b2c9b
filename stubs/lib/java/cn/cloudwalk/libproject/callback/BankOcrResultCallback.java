/*
 * Stand-in for Cloudwalk's bank-card OCR SDK (cn.cloudwalk), a licence-checked vendor SDK that no
 * registry serves: the members this app calls, written from its callers.
 */
package cn.cloudwalk.libproject.callback;

import cn.cloudwalk.jni.BankCardInfo;

/**
 * 银行卡识别完成回调：识别信息和卡面图片路径
 */
public interface BankOcrResultCallback {
    void onBankOcrDetFinished(BankCardInfo bankCardInfo, String garbageImagePath);
}
