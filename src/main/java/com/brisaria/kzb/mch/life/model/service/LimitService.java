package com.brisaria.kzb.mch.life.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.life.model.bean.Limit;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit interface for merchant quota lookup; the encryption switch goes out as form field
 * "isept".
 */
public interface LimitService {

    /**
     * 获取商户额度
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/queryOneQuota")
    Observable<BaseResponse<Limit>> getLimit(@Field("isept") String isept);
}
