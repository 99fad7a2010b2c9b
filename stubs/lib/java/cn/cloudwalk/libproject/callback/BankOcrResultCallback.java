/*
 * Stand-in for the Cloudwalk bank-card OCR SDK (cn.cloudwalk): the callback told of a recognised
 * card and the path of its picture.
 */
package cn.cloudwalk.libproject.callback;

import cn.cloudwalk.jni.BankCardInfo;

public interface BankOcrResultCallback {
    void onBankOcrDetFinished(BankCardInfo bankCardInfo, String picturePath);
}
