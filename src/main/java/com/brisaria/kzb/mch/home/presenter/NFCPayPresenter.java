/*
 * Starts the open-pay-auth request for an NFC payment view: the view supplies the amount and
 * client IP, an NFCPayLoader built in the constructor sends them, and the returned NFCPayInfo goes
 * to openPayAuthSuccess. The constructor calls initLoad once; each request shows the indicator and
 * both handlers close it first.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.NFCPayInfo;
import com.brisaria.kzb.mch.home.model.loader.NFCPayLoader;
import com.brisaria.kzb.mch.home.view.activity.i.INFCPay;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class NFCPayPresenter {
    private INFCPay infcPay;
    private NFCPayLoader nfcPayLoader;

    public NFCPayPresenter(INFCPay infcPay) {
        this.infcPay = infcPay;
        nfcPayLoader = new NFCPayLoader();
        infcPay.initLoad();
    }

    public void openPayAuth() {
        infcPay.showLoad();
        // Amount and client IP are read from the view at call time and passed unchanged; errors
        // lead to a Fault's own message, a network-error text for HttpException or
        // SocketTimeoutException, or openPayAuthFail.
        nfcPayLoader.openPayAuth(infcPay.getAmount(), infcPay.getClientIp()).subscribe(new Consumer<NFCPayInfo>() {
            @Override
            public void accept(NFCPayInfo nfcPayInfo) throws Exception {
                infcPay.dissLoad();
                infcPay.openPayAuthSuccess(nfcPayInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                infcPay.dissLoad();
                if (throwable instanceof Fault) {
                    infcPay.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    infcPay.showFail("网络错误");
                } else {
                    infcPay.openPayAuthFail();
                }
            }
        });
    }
}
