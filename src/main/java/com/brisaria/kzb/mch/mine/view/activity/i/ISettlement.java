/*
 * Contract for a screen that receives loaded settlement data or a failure callback.
 */
package com.brisaria.kzb.mch.mine.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.home.model.bean.Settlement;

public interface ISettlement extends IBase {

	void getSettlementSuccess(Settlement settlement);

	void getSettlementFail();
}
