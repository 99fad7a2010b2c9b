/*
 * Loads one terminal's details for the device id that the ITerminalDetail view provides, and hands
 * the Terminal or a failure back to that view. Unlike the other presenters it shows no loading
 * indicator and calls no initLoad. Each getTerminal call subscribes to the TerminalLoader again.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.Terminal;
import com.brisaria.kzb.mch.home.model.loader.TerminalLoader;
import com.brisaria.kzb.mch.home.view.activity.i.ITerminalDetail;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class TerminalDetailPresenter {
    private ITerminalDetail iTerminalDetail;
    private TerminalLoader terminalLoader;

    public TerminalDetailPresenter(ITerminalDetail iTerminalDetail) {
        this.iTerminalDetail = iTerminalDetail;
        terminalLoader = new TerminalLoader();
    }

    public void getTerminal() {
        terminalLoader.getTerminalDetail(iTerminalDetail.getDeviceId()).subscribe(new Consumer<Terminal>() {
            @Override
            public void accept(Terminal terminal) throws Exception {
                iTerminalDetail.getTerminalSuccess(terminal);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A Fault shows its own message and HTTP or timeout errors show a fixed
                // network-error text. Any other throwable falls through to getTerminalFail.
                if (throwable instanceof Fault) {
                    iTerminalDetail.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iTerminalDetail.showFail("网络错误");
                } else {
                    iTerminalDetail.getTerminalFail();
                }
            }
        });
    }
}
