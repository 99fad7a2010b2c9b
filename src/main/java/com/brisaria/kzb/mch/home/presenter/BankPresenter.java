/*
 * Loads the bank list through BankLoader and hands it to the IBank view, with a loading indicator
 * shown before the request and dismissed on success or error. Errors follow the same order as the
 * other presenters: the Fault message, then a fixed network-error text, then getBankFail.
 */
package com.brisaria.kzb.mch.home.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.view.activity.i.IBank;
import com.brisaria.kzb.mch.mine.model.bean.Bank;
import com.brisaria.kzb.mch.mine.model.loader.BankLoader;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.HttpException;

public class BankPresenter {
    private IBank iBank;
    private BankLoader bankLoader;

    public BankPresenter(IBank iBank) {
        this.iBank = iBank;
        bankLoader = new BankLoader();
        iBank.initLoad();
    }

    public void getBanks() {
        iBank.showLoad();
        // The loader takes no arguments, so the list does not depend on anything entered in the
        // view.
        bankLoader.getBankList()
                .subscribe(new Consumer<List<Bank>>() {
                    @Override
                    public void accept(List<Bank> banks) throws Exception {
                        iBank.dissLoad();
                        // The list is handed over as received, with no filtering or sorting here.
                        iBank.getBankSuccess(banks);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iBank.dissLoad();
                        if (throwable instanceof Fault) {
                            iBank.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iBank.showFail("网络错误");
                        } else {
                            iBank.getBankFail();
                        }
                    }
                });
    }
}
