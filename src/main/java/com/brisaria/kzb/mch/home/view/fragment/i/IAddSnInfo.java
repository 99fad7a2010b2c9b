/*
 * Declares what an add-SN-info view must provide: string and step getters, plus a success and a
 * failure callback both for getting the info and for auditing it.
 */
package com.brisaria.kzb.mch.home.view.fragment.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;

public interface IAddSnInfo extends IBase {

    String getToken();

    String getModel();

    String getMchInJson();

    String getNo();

    int getStep();

    void getAddSNInfoSuccess(UnfinishedInfo result);

    void getAddSnInfoFail();

    void auditAddSnInfoSuccess();

    void auditAddSnInfoFail();

}
