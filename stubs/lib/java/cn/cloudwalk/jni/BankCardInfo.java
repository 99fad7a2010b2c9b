/*
 * Stand-in for Cloudwalk's bank-card OCR SDK (cn.cloudwalk), a licence-checked vendor SDK that no
 * registry serves: the members this app calls, written from its callers.
 */
package cn.cloudwalk.jni;

/**
 * 银行卡识别结果
 */
public class BankCardInfo {
    public String cardNum;
    public String bankName;
}
