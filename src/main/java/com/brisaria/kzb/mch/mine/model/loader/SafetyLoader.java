/*
 * Handles password changes through a SafetyService from EncryptRetrofitServiceManager:
 * GetModifyPwdCode requests a code, and ModifyPwd sends the entered code with the new password.
 * Both pass a fixed "1", go through observe, map with DataLoad and retry according to
 * AutoLoginLoad.
 */
package com.brisaria.kzb.mch.mine.model.loader;

import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.mine.model.service.SafetyService;

import io.reactivex.Observable;

public class SafetyLoader extends ObjectLoader {
    private SafetyService safetyService;

    public SafetyLoader() {
        safetyService = EncryptRetrofitServiceManager.getInstance().create(SafetyService.class);
    }


    public Observable<String> GetModifyPwdCode() {
        return observe(safetyService.GetModifyPwdCode("1")).map(new DataLoad<>()).retryWhen(new AutoLoginLoad());
    }

    public Observable<String> ModifyPwd(String inputCode, String newPwd) {
        return observe(safetyService.ModifyPwd("1",inputCode,newPwd)).map(new DataLoad<>()).retryWhen(new AutoLoginLoad());
    }
}
