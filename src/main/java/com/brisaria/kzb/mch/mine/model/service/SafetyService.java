/*
 * Declares the two-step password change. One POST asks the server to send a code, and a second
 * posts that inputCode together with newPwd; both answer with a BaseResponse of String.
 */
package com.brisaria.kzb.mch.mine.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 修改密码
 */
public interface SafetyService {

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/sendCodeForModifyPwd")
    Observable<BaseResponse<String>> GetModifyPwdCode(
            @Field("isept") String isept
    );
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/modifyPwd")
    Observable<BaseResponse<String>> ModifyPwd(
            @Field("isept") String isept ,
            @Field("inputCode") String inputCode,
            @Field("newPwd") String newPwd
    );

}
