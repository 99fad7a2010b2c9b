/*
 * Declares a qualification view that supplies token, model, JSON, number and step, plus a URL and
 * a file type. It gets a success and a failure callback for five operations: loading the
 * qualification, the agreement photo, upload, audit and auth name.
 */
package com.brisaria.kzb.mch.home.view.fragment.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.home.model.bean.AgreementPhoto;
import com.brisaria.kzb.mch.home.model.bean.AuthName;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;

public interface IQualification extends IBase {

    String getToken();

    String getModel();

    String getMchInJson();

    String getNo();

    int getStep();

    String getUrl();

    String getFileType();

    void getQualificationSuccess(UnfinishedInfo result);

    void getQualificationFail();

    void getAgreeSuccess(AgreementPhoto result);

    void getAgreeFail();

    /**
     * Upload success carries the whole BaseResponse, not only its String payload.
     */
    void upLoadSuccess(BaseResponse<String> result);

    void upLoadFail();

    void auditQualificationSuccess();

    void auditQualificationFail();

    void getAuthNameSuccess(AuthName result);

    void getAuthNameFail();

}
