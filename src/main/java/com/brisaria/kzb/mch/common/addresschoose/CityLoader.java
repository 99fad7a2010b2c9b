/*
 * Builds a Retrofit service for two form-encoded POST endpoints that return the nested province
 * and city list, and exposes each endpoint as an Observable. Both public methods pass the call
 * through observe, map the BaseResponse with DataLoad into a plain List<City>, and attach
 * AutoLoginLoad through retryWhen so that a failed request can be resubscribed.
 */
package com.brisaria.kzb.mch.common.addresschoose;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.City;
import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class CityLoader extends ObjectLoader {
    private CityService cityService;

    public CityLoader() {
        // Each new CityLoader asks the shared manager instance for its own CityService.
        cityService = EncryptRetrofitServiceManager.getInstance().create(CityService.class);
    }

    public Observable<List<City>> getCityList() {
        return observe(cityService.getCityList("2"))
                .map(new DataLoad<List<City>>())
                .retryWhen(new AutoLoginLoad());
    }
    /**
     * Uses the same chain and the same isept value as getCityList; only the endpoint differs,
     * allNoHide instead of all.
     */
    public Observable<List<City>> getCityListNoHide() {
        return observe(cityService.getCityListNoHide("2"))
                .map(new DataLoad<List<City>>())
                .retryWhen(new AutoLoginLoad());
    }

    interface CityService {
        @FormUrlEncoded
        @POST("/kzb-customer-app/v1/address/all")
        Observable<BaseResponse<List<City>>> getCityList(@Field("isept") String isept );

        @FormUrlEncoded
        @POST("/kzb-customer-app/v1/address/allNoHide")
        Observable<BaseResponse<List<City>>> getCityListNoHide(@Field("isept") String isept );
    }
}
