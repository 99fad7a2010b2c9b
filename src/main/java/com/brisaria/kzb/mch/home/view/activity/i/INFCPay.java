/*
 * Screen contract supplying a client IP and an amount, both as strings, and receiving NFCPayInfo
 * when openPayAuth succeeds.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.home.model.bean.NFCPayInfo;

public interface INFCPay extends IBase {

    String getClientIp();

    String getAmount();

    void openPayAuthSuccess(NFCPayInfo nfcPayInfo);

    void openPayAuthFail();
}
