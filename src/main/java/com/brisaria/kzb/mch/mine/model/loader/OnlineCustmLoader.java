/*
 * Requests the online customer service endpoint and emits its String result. The constructor
 * builds an OnlineCustmService from EncryptRetrofitServiceManager, and onlineCustm sends a fixed
 * "1", maps the reply with DataLoad and retries according to AutoLoginLoad.
 */
package com.brisaria.kzb.mch.mine.model.loader;

import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.mine.model.service.OnlineCustmService;

import io.reactivex.Observable;

public class OnlineCustmLoader extends ObjectLoader {

    private OnlineCustmService onlineCustmService;

    public OnlineCustmLoader() {
        onlineCustmService = EncryptRetrofitServiceManager.getInstance().create(OnlineCustmService.class);
    }

    public Observable<String> onlineCustm() {
        return observe(onlineCustmService.onlineCustm("1"))
                .map(new DataLoad<>()).retryWhen(new AutoLoginLoad());
    }
}
