/*
 * Exposes one shared payment object whose operations all pass through to RenneMexPayBase, plus
 * public constants for result codes, intent extra keys, activity identifiers and the SDK version
 * string. getInstance creates the instance lazily under the class lock and uses the refDL flag so
 * that the private constructor accepts a call only while getInstance has armed it.
 */
package com.rennemex.jfpalpay_v2_ui;

import android.content.Context;
import android.content.Intent;

import com.rennemex.jfpalpay_v2_ui.core.RenneMexPayBase;
import com.rennemex.jfpalpay_v2_ui.request.QrPayResultRequest;

import java.util.HashMap;

/**
 * 单例支付类
 */
public class RenneMexPay extends RenneMexPayBase {

    /**
     * Stays false except for the moment between getInstance flipping it to true and the
     * constructor flipping it back. Example: the first getInstance sets false to true, the
     * constructor sees true and resets it to false, so any later direct constructor call sees
     * false and fails.
     */
    private static boolean refDL = false;

    /**
     * The constructor only succeeds while refDL was flipped to true by getInstance; a reflective
     * call fails with the exception.
     */
    private RenneMexPay() {
        // The checked IllegalAccessException is thrown and caught right here, then rethrown as an
        // unchecked IllegalStateException, so the constructor needs no throws clause and callers
        // get a runtime failure.
        try {
            if (refDL == false) {
                throw new IllegalAccessException("不允许通过反射方式创建.");
            } else {
                // Resetting the flag disarms the check again, so a second construction attempt
                // after this one is rejected.
                refDL = !refDL;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }

    }

    /**
     * Null until the first getInstance call; nothing shown clears it, so later calls return the
     * same object.
     */
    private static RenneMexPay _instance;

    /**
     * 获取JFPalPay的实例
     */
    public static synchronized RenneMexPay getInstance() {
        // Lazy creation is synchronized, so concurrent first calls make one instance.
        if (_instance == null) {
            // Must run before the constructor, which throws while the flag is still false.
            refDL = !refDL;
            _instance = new RenneMexPay();
        }
        return _instance;
    }

    /**
     * Each identifier is a fully qualified activity class name followed by a hyphen and a short
     * tag.
     */
    public static final String GENERALDUTY_SDK = "com.rennemex.jfpalpay_v2_ex_ui.nocard.NoCardActivity-dst";

    // kdb SDK
    public static final String KDB_SDK = "com.rennemex.jfpalpay_v2_ex_ui.nocard.NoCardSwiperActivity-kdb";

    /**
     * Shares its class name with GENERALDUTY_SDK and differs only in the tag after the hyphen.
     */
    public static final String YMI_SDK = "com.rennemex.jfpalpay_v2_ex_ui.nocard.NoCardActivity-ymi";

    // 无卡支付结果标识
    public static final int RESULT_CODE_NO_CARD_PAY = 0x66;

    // 刷卡支付结果标识
    public static final int RESULT_CODE_CARD_PAY = 0x65;

    // 银联支付回调标识
    public static final int RESULT_CODE_UNION_PAY = 0x67;

    // 支付信息
    public static final String PAY_PAY_INFO = "com.rennemex.jfpalpay.payInfo";
    
    // 返回码
    public static final String PAY_CODE = "com.rennemex.jfpalpay.code";
    
    // 返回消息
    public static final String PAY_MSG = "com.rennemex.jfpalpay.msg";

    // 当前SDK的版本号
    public static final String SDK_VERSION = "1.2.6";

    /**
     * Every override below just hands the call to RenneMexPayBase unchanged.
     */
    @Override
    public void connect(Context context, PayInfo info, PayCallStateListener listener) {
        // Arguments, including a null listener or context, go to the base class exactly as
        // received.
        super.connect(context, info, listener);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void disableNFC(Context context) {
        super.disableNFC(context);
    }

    @Override
    public void executeTask(Context context, String action, HashMap<String, Object> params,
            HashMap<String, Object> extParams, PayCallStateListener listener) {
        super.executeTask(context, action, params, extParams, listener);
    }

    @Override
    public void getTransFlowDetailString(Context context, HashMap<String, Object> params,
            PayCallStateListener listener) {
        super.getTransFlowDetailString(context, params, listener);
    }

    @Override
    public void getTransFlowString(Context context, HashMap<String, Object> params, PayCallStateListener listener) {
        super.getTransFlowString(context, params, listener);
    }

    @Override
    public void init(Context context, RennemexEnvironment environment) {
        super.init(context, environment);
    }

    @Override
    public void noCardPay(Context context, PayInfo info, PayCallStateListener listener) {
        super.noCardPay(context, info, listener);
    }

    @Override
    public void onNewIntent(Context context, boolean handleNfc, Intent intent) {
        super.onNewIntent(context, handleNfc, intent);
    }

    /**
     * The int status comes straight from the base class, with no translation here.
     */
    @Override
    public int openNfc(Context context) {
        return super.openNfc(context);
    }

    @Override
    public void orderAuth(Context context, PayInfo info, PayCallStateListener listener) {
        super.orderAuth(context, info, listener);
    }

    @Override
    public void qrPayResult(PayInfo info, QrPayResultRequest request) {
        super.qrPayResult(info, request);
    }

    @Override
    public void queryAccountMoney(Context context, PayInfo info, PayCallStateListener listener) {
        super.queryAccountMoney(context, info, listener);
    }

    @Override
    public void queryWithdrawalsAccountTask(Context context, PayInfo info, PayCallStateListener listener) {
        super.queryWithdrawalsAccountTask(context, info, listener);
    }

    /**
     * The three timeouts are forwarded in the order connect, read, write, so callers must keep
     * that order.
     */
    @Override
    public void setConnectTimeout(int connectTimeout, int readTimeout, int writeTimeout) {
        super.setConnectTimeout(connectTimeout, readTimeout, writeTimeout);
    }

    @Override
    public void showQRcode(String content, String title, PayCallStateListener listener) {
        super.showQRcode(content, title, listener);
    }

    /**
     * Unlike most operations here, trade takes no Context and depends on whatever the base class
     * already holds.
     */
    @Override
    public void trade(PayInfo info, PayCallStateListener listener) {
        super.trade(info, listener);
    }

    @Override
    public void unionQRPay(Context context, PayInfo info, PayCallStateListener listener) {
        super.unionQRPay(context, info, listener);
    }

    @Override
    public void withdrawalsT1Task(Context context, PayInfo info, PayCallStateListener listener) {
        super.withdrawalsT1Task(context, info, listener);
    }

    @Override
    public void withdrawalsTask(Context context, PayInfo info, PayCallStateListener listener) {
        super.withdrawalsTask(context, info, listener);
    }
}
