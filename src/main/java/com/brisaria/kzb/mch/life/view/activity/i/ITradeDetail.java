/*
 * View contract for one trade: it supplies the tid to look up and receives the Trade found, or a
 * failure.
 */
package com.brisaria.kzb.mch.life.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.life.model.bean.Trade;

/**
 * 交易
 */

public interface ITradeDetail extends IBase {
    String getTid();

    void getTradeDetailSuccess(Trade result);

    void getTradeDetailFail();
}
