/*
 * Stand-in for the Cloudwalk bank-card OCR SDK (cn.cloudwalk, not served by any registry): the
 * recognition result the SDK hands to its callback.
 */
package cn.cloudwalk.jni;

public class BankCardInfo {
    public String bankName;
    public String cardNum;
}
