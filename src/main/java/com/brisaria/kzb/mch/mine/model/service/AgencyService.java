/*
 * Declares the Retrofit endpoint that submits an agent application as a single form-encoded POST.
 * The returned Observable emits the server's BaseResponse wrapping a String.
 */
package com.brisaria.kzb.mch.mine.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 代理商申请service
 */
public interface AgencyService {
    /**
     * Province and city each go as a code-and-name pair. Retrofit leaves a null argument out of
     * the form rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/agentApply/modifyAgentApply")
    Observable<BaseResponse<String>> applyAgency(
            @Field("isept") String isept,
            @Field("applName") String applName,
            @Field("applCompany") String applCompany,
            @Field("applProvinceCode") String applProvinceCode,
            @Field("applProvinceName") String applProvinceName,
            @Field("applCityCode") String applCityCode,
            @Field("applCityName") String applCityName,
            @Field("applMobile") String applMobile,
            @Field("applWechat") String applWechat
    );
}
