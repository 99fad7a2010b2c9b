package com.brisaria.kzb.mch.life.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit interface for the life-module totals; every call sends the encryption switch as form
 * field "isept" and returns an Observable the caller must subscribe to.
 */
public interface LifeService {

    /**
     * 获取交易统计总计
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/tradeOrder/queryStatTotalTrade")
    Observable<BaseResponse<String>> getTotalTrade(@Field("isept") String isept);
}
