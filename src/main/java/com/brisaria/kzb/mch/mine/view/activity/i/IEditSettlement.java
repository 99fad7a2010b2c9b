/*
 * Contract for a settlement-editing screen with three request flows: submitting the form as a
 * key-value map, uploading a file given by URL and type, and looking up banks and card data for a
 * card number, each with success and fail callbacks.
 */
package com.brisaria.kzb.mch.mine.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.mine.model.bean.Bank;
import com.brisaria.kzb.mch.mine.model.bean.CardBin;

import java.util.List;
import java.util.Map;

public interface IEditSettlement extends IBase {

	void editSettlementSuccess();

	void editSettlementFail();

	Map<String, Object> getMap();

	void upLoadSuccess(BaseResponse<String> result);

	void upLoadFail();

	String getUrl();

	String getFileType();

	void getBankSuccess(List<Bank> banks);

	void getBankFail();

	void getCardBinSuccess(CardBin cardBin);

	void getCardBinFail();

	String getCardNo();
}
