/*
 * Declares one form-encoded POST call that sends an amount and a client IP, both as strings, and
 * yields an NFCPayInfo reply when subscribed.
 */
package com.brisaria.kzb.mch.home.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.home.model.bean.NFCPayInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NFCPayService {

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/tradeOrder/openPayAuth")
    Observable<BaseResponse<NFCPayInfo>> openPayAuth(@Field("amount") String amount, @Field("clientIp") String ip);
}
