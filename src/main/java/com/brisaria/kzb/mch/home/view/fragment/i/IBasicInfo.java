/*
 * Declares a basic-info view that supplies token, model, JSON, number and step through getters.
 * Five operations each report back through a success and a failure method: cities, auth name, MCC
 * list, loading the basic info and auditing it.
 */
package com.brisaria.kzb.mch.home.view.fragment.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.City;
import com.brisaria.kzb.mch.common.bean.MCC;
import com.brisaria.kzb.mch.home.model.bean.AuthName;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;

import java.util.List;

public interface IBasicInfo extends IBase {

    String getToken();

    String getModel();

    String getMchJson();

    String getNo();

    int getStep();

    void getCitySuccess(List<City> cities);

    void getCityFail();

    void getAuthNameSuccess(AuthName result);

    void getAuthNameFail();

    void getReMccSuccess(List<MCC> result);

    void getReMccFail();

    void getBasicInfoSuccess(UnfinishedInfo result);

    void getBasicInfoFail();

    void auditBasicInfoSuccess();

    void auditBasicInfoFail();

}
