/*
 * View contract for the trade list. The implementer supplies the date range and paging values that
 * a query reads. It then receives either a success result or a failure call for each of two
 * requests: the total and one page of trades.
 */
package com.brisaria.kzb.mch.life.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.life.model.bean.TotalTrade;
import com.brisaria.kzb.mch.life.model.bean.Trade;

/**
 * 交易
 */

public interface ITrade extends IBase {
    String getStartDate();

    String getEndDate();

    /**
     * Each page is requested with these two numbers together, so a new page needs both values
     * current.
     */
    int getPageNo();

    int getPageSize();

    void getTotalTradeSuccess(TotalTrade result);

    void getTotalTradeFail();

    void getTradeListSuccess(ListData<Trade> result);

    void getTradeListFail();
}
