/*
 * Loads the detail of one trade. The order id is read from the ITradeDetail view through getTid
 * when the method is called, then passed to TradeLoader. The resulting Trade or error goes back to
 * the same view, using the same three-way error routing as the other presenters in this package.
 */
package com.brisaria.kzb.mch.life.presenter;

import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.life.model.bean.Trade;
import com.brisaria.kzb.mch.life.model.loader.TradeLoader;
import com.brisaria.kzb.mch.life.view.activity.i.ITradeDetail;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class TradeDetailPresenter {
    private ITradeDetail iTradeDetail;

    private TradeLoader tradeLoader;

    public TradeDetailPresenter(ITradeDetail iTradeDetail) {
        this.iTradeDetail = iTradeDetail;
        tradeLoader = new TradeLoader();
    }

    /**
     * Because getTid is read at call time, the view must have its id ready before this runs.
     * Calling the method again after the id changes loads the new order.
     */
    public void getTradeDetail() {
        tradeLoader.getTradeDetail(iTradeDetail.getTid())
                .subscribe(new Consumer<Trade>() {
                    @Override
                    public void accept(Trade trade) throws Exception {
                        iTradeDetail.getTradeDetailSuccess(trade);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A Fault's message is shown as is, and network errors get "网络错误". Any
                        // other error reaches getTradeDetailFail with no text.
                        if (throwable instanceof Fault) {
                            iTradeDetail.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iTradeDetail.showFail("网络错误");
                        } else {
                            iTradeDetail.getTradeDetailFail();
                        }
                    }
                });
    }
}
