/*
 * Fetches the settlement data and passes the Settlement object to the view's getSettlementSuccess,
 * or reports the error through the view. This presenter calls no initLoad, showLoad or dissLoad.
 * Any waiting state while the request runs is therefore left to the view.
 */
package com.brisaria.kzb.mch.mine.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.home.model.bean.Settlement;
import com.brisaria.kzb.mch.home.model.loader.SettlementLoader;
import com.brisaria.kzb.mch.mine.view.activity.i.ISettlement;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class SettlementPresenter {
    private ISettlement iSettlement;
    private SettlementLoader settlementLoader;

    public SettlementPresenter(ISettlement iSettlement){
        this.iSettlement = iSettlement;
        // Each presenter builds its own SettlementLoader, so separate views never share a loader
        // instance.
        this.settlementLoader = new SettlementLoader();
    }

    public void getSettlement(){
        // No parameters come from the view, so every call issues the same request.
        settlementLoader.getSettlement().subscribe(new Consumer<Settlement>() {
            @Override
            public void accept(Settlement settlement) throws Exception {
                iSettlement.getSettlementSuccess(settlement);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A Fault shows its message, HTTP or timeout errors show a network text, and other
                // errors call getSettlementFail.
                if (throwable instanceof Fault){
                    iSettlement.showFail(throwable.getMessage());
                } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException){
                    iSettlement.showFail("网络错误");
                } else {
                    iSettlement.getSettlementFail();
                }
            }
        });
    }
}
