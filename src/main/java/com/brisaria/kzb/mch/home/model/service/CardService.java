/*
 * Declares four form-encoded POST calls, all keyed by isept. Each returns a BaseResponse-wrapped
 * Observable that sends nothing until it is subscribed.
 */
package com.brisaria.kzb.mch.home.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.home.model.bean.Card;
import com.brisaria.kzb.mch.home.model.bean.CardUser;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CardService {

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/creditCard/queryListCreditCard")
    Observable<BaseResponse<List<Card>>> getCardList(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/creditCard/queryOneCardAuthAppEntity")
    Observable<BaseResponse<CardUser>> getMchCardInfo(@Field("isept") String isept);


    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/creditCard/sendCodeForAddCard")
    Observable<BaseResponse<String>> addCardCode(@Field("isept") String isept, @Field("telephone") String tel);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/creditCard/addCardCert")
    Observable<BaseResponse<String>> addCard(@Field("isept") String isept, @Field("bankCardNo") String cardNo, @Field("userMobile") String tel, @Field("noteCode") String noteCode);

}
