/*
 * Contract for a screen that submits an agency application: it returns the applicant's details as
 * strings and receives a success or fail callback.
 */
package com.brisaria.kzb.mch.mine.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;

public interface IAgency extends IBase {

	void applyAgencySuccess();

	void applyAgencyFail();

	String getApplProvinceCode();

	String getApplCityCode();

	String getApplName();

	String getApplMobile();

	String getApplProvinceName();

	String getApplCityName();

	String getApplCompany();

	String getApplWechat();
}
