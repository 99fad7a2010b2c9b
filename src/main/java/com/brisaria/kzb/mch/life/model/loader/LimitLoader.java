/*
 * Requests the merchant's limits through LimitService, which is built by the shared
 * EncryptRetrofitServiceManager, and returns them as a Limit. The chain is the same as the other
 * loaders: observe, then DataLoad unwrapping, then AutoLoginLoad retry.
 */
package com.brisaria.kzb.mch.life.model.loader;

import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.life.model.bean.Limit;
import com.brisaria.kzb.mch.life.model.service.LimitService;

import io.reactivex.Observable;

/**
 * 限额
 */
public class LimitLoader extends ObjectLoader {
    private LimitService limitService;

    public LimitLoader() {
        limitService = EncryptRetrofitServiceManager.getInstance().create(LimitService.class);
    }

    public Observable<Limit> getLimit() {
        // retryWhen resubscribes to the whole chain above it, so a retry sends the limit request
        // again rather than reusing an earlier response.
        return observe(limitService.getLimit("1"))
                .map(new DataLoad<Limit>())
                .retryWhen(new AutoLoginLoad());
    }

}
