/*
 * Declares four Retrofit form-encoded POST calls. Each returns a cold RxJava Observable, so the
 * HTTP request runs only when something subscribes, and every reply is parsed into a BaseResponse
 * wrapper.
 */
package com.brisaria.kzb.mch.home.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.home.model.bean.Audit;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuditMchService {

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchantAudit/queryOneErrorPerson")
    Observable<BaseResponse<String>> auditFail(@Field("isept") String isept, @Field("mchNo") String mchNo);

    @FormUrlEncoded
    @POST("kzb-customer-app/v1/device/queryBindSn")
    Observable<BaseResponse<String>> getDefSN(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/modifyFastBindMch")
    Observable<BaseResponse<String>> fastBindMch(@Field("isept") String isept, @Field("mchNo") String mchNo);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/queryListMchAudit")
    Observable<BaseResponse<ListData<Audit>>> auditMchList(@Field("isept") String isept, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);
}
