/*
 * Wraps TradeService, built by the shared EncryptRetrofitServiceManager, with three trade queries:
 * a total for a time range, a paged list, and a single record. Each query passes the same fixed
 * first argument "1", wraps the call with observe, unwraps the payload with DataLoad, and retries
 * through AutoLoginLoad. Time strings and ids are forwarded unchanged, so their format is whatever
 * the service expects.
 */
package com.brisaria.kzb.mch.life.model.loader;

import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.life.model.bean.TotalTrade;
import com.brisaria.kzb.mch.life.model.bean.Trade;
import com.brisaria.kzb.mch.life.model.service.TradeService;

import io.reactivex.Observable;

/**
 * 交易
 */
public class TradeLoader extends ObjectLoader {
    private TradeService tradeService;

    public TradeLoader() {
        tradeService = EncryptRetrofitServiceManager.getInstance().create(TradeService.class);
    }

    /**
     * 获取总交易 根据 时间
     * @param starttime 开始时间
     * @param endtime 结束时间
     */
    public Observable<TotalTrade> getTotalTradeByDate(String starttime, String endtime) {
        // Start and end are forwarded without any check that start precedes end.
        return observe(tradeService.getTotalTradeByDate("1", starttime, endtime))
                .map(new DataLoad<TotalTrade>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 交易 列表查询
     *
     * @param pageNum 第几页
     * @param numPerPage 该页面显示条数
     * @param starttime 开始时间
     * @param endtime 结束时间
     */
    public Observable<ListData<Trade>> getTradeList(int pageNum, int numPerPage, String starttime,
                                                    String endtime) {
        // pageNum and numPerPage go to the service as given; nothing here rejects zero or negative
        // values.
        return observe(tradeService.getTradeList("1", pageNum, numPerPage, starttime, endtime))
                .map(new DataLoad<ListData<Trade>>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 交易记录详情
     */
    public Observable<Trade> getTradeDetail(String trid) {
        // A retry under AutoLoginLoad resubscribes and so repeats the whole detail request for the
        // same trid.
        return observe(tradeService.getTradeDetail("1", trid))
                .map(new DataLoad<Trade>())
                .retryWhen(new AutoLoginLoad());
    }
}
