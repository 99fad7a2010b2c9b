/*
 * Declares one form-encoded POST endpoint, taking only isept, whose BaseResponse carries a String
 * for the online customer-service feature.
 */
package com.brisaria.kzb.mch.mine.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 在线客服
 */
public interface OnlineCustmService {
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/app/onlinecustm")
    Observable<BaseResponse<String>> onlineCustm(
            @Field("isept") String isept
    );
}
