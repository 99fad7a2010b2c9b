/*
 * Groups account requests behind one MineService from EncryptRetrofitServiceManager: changing the
 * avatar, requesting and submitting a telephone change code, and fetching share data. Each method
 * prepends a fixed "1", routes the call through observe, maps it with DataLoad and retries
 * according to AutoLoginLoad.
 */
package com.brisaria.kzb.mch.mine.model.loader;

import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.mine.model.bean.Share;
import com.brisaria.kzb.mch.mine.model.service.MineService;

import io.reactivex.Observable;

public class MineLoader extends ObjectLoader {

    private MineService mineService;

    public MineLoader() {
        mineService = EncryptRetrofitServiceManager.getInstance().create(MineService.class);
    }


    public Observable<String> modifyHeadImg(String headImg) {
        return observe(mineService.modifyHeadImg("1", headImg)).map(new DataLoad<>()).retryWhen(new AutoLoginLoad());
    }

    public Observable<String> getModifyTelCode(String telephone) {
        return observe(mineService.getModifyTelCode("1",telephone)).map(new DataLoad<>()).retryWhen(new AutoLoginLoad());
    }

    /**
     * inputCode is sent together with the telephone; the loader does not check either value.
     */
    public Observable<String> ModifyTel(String telephone, String inputCode) {
        return observe(mineService.ModifyTel("1",telephone,inputCode)).map(new DataLoad<>()).retryWhen(new AutoLoginLoad());
    }

    public Observable<Share> getShare() {
        return observe(mineService.getShare("1"))
                .map(new DataLoad<>()).retryWhen(new AutoLoginLoad());
    }
}
