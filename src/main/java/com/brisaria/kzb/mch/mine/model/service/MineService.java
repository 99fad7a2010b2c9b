/*
 * Declares the form-encoded POST endpoints for the account page: changing the head image, fetching
 * share-link content, and the two-step phone change in which a code is first sent for a telephone
 * and then submitted with it.
 */
package com.brisaria.kzb.mch.mine.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.mine.model.bean.Share;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * mine service
 */
public interface MineService {
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/modifyHeadImg")
    Observable<BaseResponse<String>> modifyHeadImg(
            @Field("isept") String isept,
            @Field("headImg") String headImg
    );

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/app/shareLinks")
    Observable<BaseResponse<Share>> getShare(
            @Field("isept") String isept
    );
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/sendCodeForModifyTel")
    Observable<BaseResponse<String>> getModifyTelCode(
            @Field("isept") String isept ,
            @Field("telephone") String telephone
    );
    /**
     * Completes the change by posting the telephone again together with inputCode. Nothing in this
     * interface links the two calls, so the caller has to carry the number across.
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/modifyTelephone")
    Observable<BaseResponse<String>> ModifyTel(
            @Field("isept") String isept ,
            @Field("telephone") String telephone ,
            @Field("inputCode") String inputCode
    );
}
