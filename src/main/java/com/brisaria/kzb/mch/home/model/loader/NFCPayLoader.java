/*
 * Fetches the authorization data needed to start an NFC payment from NFCPayService. The call is
 * wrapped with observe, unwrapped to NFCPayInfo by DataLoad, and retried via AutoLoginLoad.
 */
package com.brisaria.kzb.mch.home.model.loader;

import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.home.model.bean.NFCPayInfo;
import com.brisaria.kzb.mch.home.model.service.NFCPayService;

import io.reactivex.Observable;

/**
 * NFC支付相关
 */
public class NFCPayLoader extends ObjectLoader {
    private NFCPayService nfcPayService;

    public NFCPayLoader() {
        // The proxy is built once per loader instance.
        nfcPayService = EncryptRetrofitServiceManager.getInstance().create(NFCPayService.class);
    }


    /**
     * 获取开启NFC支付认证信息
     */
    public Observable<NFCPayInfo> openPayAuth(String payInAmt, String clientIp) {
        // payInAmt and clientIp are sent as given, with no fixed "1". The amount stays a String,
        // so no rounding or range check happens here.
        return observe(nfcPayService.openPayAuth(payInAmt, clientIp))
                .map(new DataLoad<NFCPayInfo>())
                .retryWhen(new AutoLoginLoad());
    }
}
