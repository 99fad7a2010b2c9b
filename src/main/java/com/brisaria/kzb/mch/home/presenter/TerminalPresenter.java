/*
 * Drives the terminal screen through a TerminalLoader that the constructor creates; the
 * constructor also calls initLoad on the view. getTerminalList requests one page of terminals
 * using the page number and size read from the ITerminal view. addTerminal submits the device
 * serial number the view holds. Only addTerminal shows the loading indicator, and it hides it in
 * both callbacks so it does not stay up after an error; the paged list request shows none.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.Terminal;
import com.brisaria.kzb.mch.home.model.loader.TerminalLoader;
import com.brisaria.kzb.mch.home.view.activity.i.ITerminal;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class TerminalPresenter {
    private ITerminal iTerminal;
    private TerminalLoader terminalLoader;

    public TerminalPresenter(ITerminal iTerminal) {
        this.iTerminal = iTerminal;
        terminalLoader = new TerminalLoader();
        iTerminal.initLoad();
    }

    public void getTerminalList() {
        // Page number and size are read at call time, so the view must update them before each
        // call for paging to move on.
        terminalLoader.getTerminalList(iTerminal.getPageNo(), iTerminal.getPageSize()).subscribe(new Consumer<ListData<Terminal>>() {
            @Override
            public void accept(ListData<Terminal> terminalListData) throws Exception {
                iTerminal.getTerminalListSuccess(terminalListData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof Fault) {
                    iTerminal.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iTerminal.showFail("网络错误");
                } else {
                    iTerminal.getTerminalListFail();
                }
            }
        });
    }


    public void addTerminal() {
        iTerminal.showLoad();
        // The String the loader emits is ignored; the callback firing is the only sign of success.
        terminalLoader.addTerminal(iTerminal.getDeviceSn()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                iTerminal.dissLoad();
                iTerminal.addTerminalSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iTerminal.dissLoad();
                // Errors are split the same way as for the list request, but the fallback here is
                // addTerminalFail.
                if (throwable instanceof Fault) {
                    iTerminal.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iTerminal.showFail("网络错误");
                } else {
                    iTerminal.addTerminalFail();
                }
            }
        });
    }
}
