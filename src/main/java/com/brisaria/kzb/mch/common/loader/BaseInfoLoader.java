/*
 * Fetches the merchant's basic data from the server as an RxJava stream. The constructor builds
 * the Retrofit service from the shared encrypting service manager, and getBaseInfo posts a single
 * form field, unwraps the response and lets AutoLoginLoad decide on retries. As with any Retrofit
 * Observable, no request is sent until a caller subscribes.
 */
package com.brisaria.kzb.mch.common.loader;

import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BaseInfoLoader extends ObjectLoader {

    private BaseInfoService baseInfoService;

    public BaseInfoLoader(){
        baseInfoService = EncryptRetrofitServiceManager.getInstance().create(BaseInfoService.class);
    }

    public Observable<BaseInfo> getBaseInfo(){
        // DataLoad maps BaseResponse<BaseInfo> to the BaseInfo payload. retryWhen follows it, so
        // AutoLoginLoad also receives any error thrown in that step.
        return observe(baseInfoService.getBaseInfo("1"))
                .map(new DataLoad<>())
                .retryWhen(new AutoLoginLoad());
    }

    public interface BaseInfoService {

        @FormUrlEncoded
        @POST("/kzb-customer-app/v1/merchant/queryOneMchBasicData")
        Observable<BaseResponse<BaseInfo>> getBaseInfo(@Field("isept") String isept);
    }
}
