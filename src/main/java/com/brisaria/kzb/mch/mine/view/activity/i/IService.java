/*
 * Contract for a screen that receives a customer-service phone number or a failure.
 */
package com.brisaria.kzb.mch.mine.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;

public interface IService extends IBase {

	void getOnlineCustmSuccess(String phone);

	void getOnlineCustmFail();
}
