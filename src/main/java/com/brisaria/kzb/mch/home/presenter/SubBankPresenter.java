/*
 * Fetches the sub-bank list for the bank short number and city code that the ISubBank view
 * supplies, and reports the outcome back to that view. The constructor creates its own BankLoader
 * and calls initLoad on the view before any request is made. getSubBankList calls initLoad again,
 * shows the loading indicator and subscribes to the loader. Both callbacks hide the indicator
 * before routing the result, so it is cleared on success and on every kind of error.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.view.activity.i.ISubBank;
import com.brisaria.kzb.mch.mine.model.bean.SubBank;
import com.brisaria.kzb.mch.mine.model.loader.BankLoader;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

public class SubBankPresenter {
    private BankLoader bankLoader;
    private ISubBank iSubBank;

    public SubBankPresenter(ISubBank iSubBank) {
        this.iSubBank = iSubBank;
        bankLoader = new BankLoader();
        iSubBank.initLoad();
    }

    public void getSubBankList() {
        iSubBank.initLoad();
        iSubBank.showLoad();
        bankLoader.getSubBankList(iSubBank.getBankShortNo(), iSubBank.getCityCode()).subscribe(new Consumer<List<SubBank>>() {
            @Override
            public void accept(List<SubBank> subBanks) throws Exception {
                iSubBank.dissLoad();
                iSubBank.getSubBankSuccess(subBanks);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                iSubBank.dissLoad();
                // Errors are sorted three ways: a Fault passes its own message to showFail, HTTP
                // and socket-timeout errors get a fixed network-error text, and any other
                // throwable goes to getSubBankFail with no message.
                if (throwable instanceof Fault) {
                    iSubBank.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                    iSubBank.showFail("网络错误");
                } else {
                    iSubBank.getSubBankFail();
                }
            }
        });
    }
}
