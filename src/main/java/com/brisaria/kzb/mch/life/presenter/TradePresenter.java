/*
 * Drives a trade screen with two independent requests to TradeLoader: the total for a date range,
 * and one page of the trade list. Both read their inputs from the ITrade view when called (start
 * and end date, plus page number and size for the list). The view therefore holds the query state,
 * and either method can be re-run after that state changes. Each method reports success to its own
 * callback and shares showFail for Fault and network errors.
 */
package com.brisaria.kzb.mch.life.presenter;

import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.life.model.bean.TotalTrade;
import com.brisaria.kzb.mch.life.model.bean.Trade;
import com.brisaria.kzb.mch.life.model.loader.TradeLoader;
import com.brisaria.kzb.mch.life.view.activity.i.ITrade;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class TradePresenter {
    private ITrade iTrade;

    private TradeLoader tradeLoader;

    public TradePresenter(ITrade iTrade) {
        this.iTrade = iTrade;
        tradeLoader = new TradeLoader();
    }

    /**
     * This uses the same start and end dates as getTradeList. The total and the list therefore
     * match only if both methods are called again after the dates change.
     */
    public void getTotalTrade() {
        tradeLoader.getTotalTradeByDate(iTrade.getStartDate(), iTrade.getEndDate())
                .subscribe(new Consumer<TotalTrade>() {
                    @Override
                    public void accept(TotalTrade totalTrade) throws Exception {
                        iTrade.getTotalTradeSuccess(totalTrade);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof Fault) {
                            iTrade.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iTrade.showFail("网络错误");
                        } else {
                            iTrade.getTotalTradeFail();
                        }
                    }
                });
    }

    public void getTradeList() {
        // Page number and size are read as they are, and this method never changes them. The view
        // must advance the page number before asking for the next page.
        tradeLoader.getTradeList(iTrade.getPageNo(), iTrade.getPageSize(), iTrade.getStartDate(), iTrade.getEndDate())
                .subscribe(new Consumer<ListData<Trade>>() {
                    @Override
                    public void accept(ListData<Trade> tradeListData) throws Exception {
                        iTrade.getTradeListSuccess(tradeListData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same routing as getTotalTrade, except that the final fallback is
                        // getTradeListFail.
                        if (throwable instanceof Fault) {
                            iTrade.showFail(throwable.getMessage());
                        } else if (throwable instanceof HttpException || throwable instanceof SocketTimeoutException) {
                            iTrade.showFail("网络错误");
                        } else {
                            iTrade.getTradeListFail();
                        }
                    }
                });
    }
}
