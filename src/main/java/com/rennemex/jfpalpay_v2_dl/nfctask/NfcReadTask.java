/*
 * Performs one NFC card read off the calling thread. It pads the amount to 12 digits, takes the
 * Tag from the intent, and hands both with the other values to the manager's loaded callback. With
 * no tag or no callback it does nothing, and the listener is never called.
 */
package com.rennemex.jfpalpay_v2_dl.nfctask;

import android.content.Intent;
import android.nfc.Tag;
import android.util.Log;

import com.jfpaldl.contract.DLContract;

/**
 * NFC 读取卡
 **/

class NfcReadTask implements Runnable {
    final NfcManager controller;
    final String amount;
    final String ati;
    final Intent intent;
    final String extra;
    final DLContract.NFCTaskImpl.NfcListener listener;

    NfcReadTask(NfcManager controller, String amount, String ati, Intent intent, String extra, DLContract.NFCTaskImpl.NfcListener listener) {
        this.controller = controller;
        this.amount = amount;
        this.ati = ati;
        this.intent = intent;
        this.extra = extra;
        this.listener = listener;
    }

    @Override
    public void run() {
        String money = controller.convertMoneyTo12(amount);
        Tag tag = intent.getParcelableExtra("android.nfc.extra.TAG");

        if (null != tag && controller.callback != null) {
            Log.e("nfcReadCard", "start");
            // The callback is reset right before every trade.
            controller.callback.reset();
            controller.callback.nfcTrade(tag, money, ati, extra, listener);
        }
    }
}
