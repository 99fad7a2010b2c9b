/*
 * Creates LifeService through the shared EncryptRetrofitServiceManager and exposes one request for
 * the total trade figure as a String. The request passes through observe, is unwrapped by
 * DataLoad, and is retried under AutoLoginLoad.
 */
package com.brisaria.kzb.mch.life.model.loader;

import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.life.model.service.LifeService;

import io.reactivex.Observable;

/**
 * 首页加载
 */
public class LifeLoader extends ObjectLoader {
    private LifeService lifeService;

    public LifeLoader() {
        lifeService = EncryptRetrofitServiceManager.getInstance().create(LifeService.class);
    }

    public Observable<String> getTotalTrade() {
        // retryWhen follows map, so an error raised while unwrapping can also trigger a new
        // subscription to the request.
        return observe(lifeService.getTotalTrade("1"))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }

}
