/*
 * Receives the NFC card-read result for one trade. A successful read reports 0x2A1 and hands the
 * card data, the trade's PayInfo and the densityFree choice to RenneMexPayBase.nfcTrade, which
 * posts them to the gateway. A read failure reports 0x2A6 with an SDK15 response carrying the
 * reader's message.
 */
package com.rennemex.jfpalpay_v2_ui.core;

import com.jfpaldl.contract.DLContract;
import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.PayInfo;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;
import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;

import java.util.HashMap;

/**
 * NFC 读卡结果（插件线程）：读到卡则发起交易，读卡失败则等待重新贴卡（SDK15）
 */
class NfcTradeListener implements DLContract.NFCTaskImpl.NfcListener {
    final RenneMexPayBase base;
    final PayInfo info;
    final boolean densityFree;
    final PayCallStateListener listener;

    NfcTradeListener(RenneMexPayBase base, PayInfo info, boolean densityFree, PayCallStateListener listener) {
        this.base = base;
        this.info = info;
        this.densityFree = densityFree;
        this.listener = listener;
    }

    @Override
    public void onReadCard(HashMap<String, String> cardData) {
        listener.onStateCall("0x2A1", "交易中");
        base.nfcTrade(info, densityFree, cardData, listener);
    }

    @Override
    public void onReadError(String msg) {
        listener.onStateCall("0x2A6", new ResponseBuilder(ResultCodes.SDK15.setValue(msg).getValue()));
    }
}
