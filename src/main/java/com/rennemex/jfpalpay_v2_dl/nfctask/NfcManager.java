/*
 * Holds a dynamically loaded NFC callback, which the constructor starts loading on a background
 * thread, and passes NFC enable, disable and card reads on to it. Because loading is asynchronous,
 * early calls may find callback null: openNFC then returns -1, disableNFC does nothing and a read
 * task skips the trade. openNFC opens the NFC settings screen only the first time the callback
 * reports 1.
 */
package com.rennemex.jfpalpay_v2_dl.nfctask;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.rennemex.jfpalpay_v2_dl.bean.DLBean;
import com.rennemex.jfpalpay_v2_dl.core.DynamicLoader;
import com.jfpaldl.contract.DLContract;

/**
 * 继承动态加载基类，异步加载NFC动态jar，并提供NFC开关与读卡功能
 */

public class NfcManager extends DynamicLoader {

    /**
     * NFC 处理回调对象
     */
    volatile DLContract.NFCTaskImpl.NfcTaskCallback callback;

    /**
     * NFC 初始化完成
     */
    private boolean isComplete = false;


    public NfcManager(Context context, DLBean model) {
        callback = null;
        init(context, model);
    }

    /**
     * 将金额左补0至12位
     */
    final String convertMoneyTo12(String s) {
        // Left-pads with zeros up to 12 characters, so "100" becomes "000000000100"; strings of 12
        // or more characters come back unchanged.
        for (int length = s.length(); length < 12; length++) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * 在子线程中加载NFC动态jar
     */
    private final void init(Context context, DLBean model) {
        new Thread(new NfcCallbackLoader(this, context, model)).start();
    }

    /**
     * 关闭NFC
     *
     * @param context   上下文
     */
    public void disableNFC(Context context) {
        if (null != callback) {
            callback.disableNFC(context);
        }
    }

    /**
     * nfc刷卡
     *
     * @param intent    安卓机器相关属性集合
     * @param money     交易的金额
     * @param listener  回调接口函数,
     */
    public void nfcReadCard(Intent intent, String money, String nsn, String bsn, DLContract.NFCTaskImpl.NfcListener listener) {
        // A read starts only for TECH_DISCOVERED intents and only while isComplete is false; each
        // read runs on its own thread.
        if ("android.nfc.action.TECH_DISCOVERED".equals(intent.getAction()) && !isComplete) {
            try {
                new Thread(new NfcReadTask(this, money, nsn, intent, bsn, listener)).start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 开启NFC功能
     *
     * @return 返回开启结果
     */
    public int openNFC(Context context) {
        try {
            // The 200 ms sleep blocks the caller before the callback is checked.
            Thread.sleep(200);
            if (null != callback && -1 != callback.isSupportNfc(context)) {
                int result = callback.openNfc(context);
                // A first result of 1 shows a toast, opens the settings and still returns 0, and
                // later results of 1 return 1. Any other result returns 0, while a null callback,
                // an unsupported device or an exception give -1.
                if (result == 1 && !isJumpedNFC) {
                    isJumpedNFC = true;
                    Toast.makeText(context, "请打开NFC！", Toast.LENGTH_SHORT).show();
                    Intent nfcIntent = new Intent("android.settings.NFC_SETTINGS");
                    context.startActivity(nfcIntent);
                } else if (result == 1 && isJumpedNFC) {
                    return 1;
                }
                return 0;
            }
        } catch (Exception ex) {
        }
        return -1;
    }

    /**
     * 是否跳转NFC设置界面
     */
    private boolean isJumpedNFC = false;
}
