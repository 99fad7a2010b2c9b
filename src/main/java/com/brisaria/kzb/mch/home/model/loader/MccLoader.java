/*
 * Loads MCC lists through a Retrofit interface declared inside the loader. Each form-encoded POST
 * returns a BaseResponse around a List<MCC>. DataLoad unwraps that response to the bare list, and
 * retryWhen with AutoLoginLoad handles failures. Two of the three calls fix their only field to
 * "1"; the third sends both values the caller passes.
 */
package com.brisaria.kzb.mch.home.model.loader;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.MCC;
import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class MccLoader extends ObjectLoader {
    private MccService mccService;

    public MccLoader() {
        // The nested MccService is handed to the manager's create, so its annotations decide each
        // request's path and form fields.
        mccService = EncryptRetrofitServiceManager.getInstance().create(MccService.class);
    }

    /**
     * Kept package-private and nested because only this loader creates it.
     */
    interface MccService {
        /**
         * cls and bizCls from getMccList are sent as the form fields mccCls and mccBizCls.
         */
        @FormUrlEncoded
        @POST("/kzb-customer-app/v1/mcc/queryListMcc")
        Observable<BaseResponse<List<MCC>>> getMccList(@Field("mccCls") String mccCls, @Field("mccBizCls") String mccBizCls);

        /**
         * The field isept is filled with "1" by GetReMcc.
         */
        @FormUrlEncoded
        @POST("/kzb-customer-app/v1/mcc/queryDefaultMcc")
        Observable<BaseResponse<List<MCC>>> GetReMcc(@Field("isept") String isept);

        /**
         * This is a separate endpoint with the same isept field and the same response shape as
         * GetReMcc.
         */
        @FormUrlEncoded
        @POST("/kzb-customer-app/v1/mcc/all")
        Observable<BaseResponse<List<MCC>>> GetMccAll(@Field("isept") String isept);
    }

    /**
     * The two arguments are forwarded unchecked to the mccCls and mccBizCls form fields.
     */
    public Observable<List<MCC>> getMccList(String cls, String bizCls) {
        return observe(mccService.getMccList(cls, bizCls))
                .map(new DataLoad<List<MCC>>())
                .retryWhen(new AutoLoginLoad());
    }


    public Observable<List<MCC>> GetReMcc() {
        // No caller input is used; isept is always "1".
        return observe(mccService.GetReMcc("1"))
                .map(new DataLoad<List<MCC>>())
                .retryWhen(new AutoLoginLoad());
    }


    public Observable<List<MCC>> GetMccAll() {
        // The same fixed isept value as GetReMcc is sent, but to the all endpoint.
        return observe(mccService.GetMccAll("1"))
                .map(new DataLoad<List<MCC>>())
                .retryWhen(new AutoLoginLoad());
    }


}
