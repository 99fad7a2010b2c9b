/*
 * Declares the settlement view contract: besides token, model, JSON, number and step, it supplies
 * a URL, a file type and a card number. Each of five operations has a success and a failure
 * callback: loading the settlement, upload, audit, the bank list and getCardBin.
 */
package com.brisaria.kzb.mch.home.view.fragment.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;
import com.brisaria.kzb.mch.mine.model.bean.Bank;
import com.brisaria.kzb.mch.mine.model.bean.CardBin;

import java.util.List;

public interface ISettlement extends IBase {

    String getToken();

    String getModel();

    String getMchInJson();

    String getNo();

    int getStep();

    String getUrl();

    String getFileType();

    String getCardNo();

    void getSettlementSuccess(UnfinishedInfo result);

    void getSettlementFail();

    void upLoadSuccess(BaseResponse<String> result);

    void upLoadFail();

    void auditSettlementSuccess();

    void auditSettlementFail();

    void getBankSuccess(List<Bank> banks);

    void getBankFail();

    void getCardBinSuccess(CardBin result);

    void getCardBinFail();

}
