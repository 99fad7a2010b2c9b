/*
 * View callbacks for a total-trade request: success with its data string, or failure.
 */
package com.brisaria.kzb.mch.life.view.fragment.i;

import com.brisaria.kzb.mch.common.base.i.IBase;

public interface ILife extends IBase {
    void getTotalTradeSuccess(String data);
    void getTotalTradeFail();
}
