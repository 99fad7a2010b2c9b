/*
 * Loads the NFC callback on a background thread from the jar and class named by the bean, and
 * stores it in the manager's callback field. Until this finishes or if it fails, callback stays
 * null.
 */
package com.rennemex.jfpalpay_v2_dl.nfctask;

import android.content.Context;

import com.rennemex.jfpalpay_v2_dl.bean.DLBean;
import com.jfpaldl.contract.DLContract;

class NfcCallbackLoader implements Runnable {
    final NfcManager manager;
    final Context context;
    final DLBean bean;

    NfcCallbackLoader(NfcManager manager, Context context, DLBean bean) {
        this.manager = manager;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            // The field is volatile, so other threads see the callback once it is assigned.
            manager.callback = manager.loadJar(
                    context,
                    bean.getFileName(),
                    bean.getClassName(),
                    DLContract.NFCTaskImpl.NfcTaskCallback.class,
                    false, null);
            if (null == manager.callback) {
                new Error("NFC对象构建失败.");
            }
        } catch (Exception error) {
            // On an exception only the trace is printed, and callback remains null.
            error.printStackTrace();
        }
    }
}
