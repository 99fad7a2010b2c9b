/*
 * Declares form-encoded POST calls whose BaseResponse-wrapped Observables send the request only on
 * subscription. audit and getAuditInfo share the step, model and no fields, and audit adds a JSON
 * string and a token.
 */
package com.brisaria.kzb.mch.home.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.home.model.bean.AgreementPhoto;
import com.brisaria.kzb.mch.home.model.bean.AuthName;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuditService {

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/unfinished/perfect")
    Observable<BaseResponse<String>> audit(@Field("step") int step, @Field("mchInJson") String mchInJson, @Field("model") String model,@Field("no") String no, @Field("token") String token);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/unfinished/query")
    Observable<BaseResponse<UnfinishedInfo>> getAuditInfo(@Field("step") int step, @Field("model") String model,@Field("no") String no);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/unfinished/agreement")
    Observable<BaseResponse<AgreementPhoto>> getAgreement(@Field("model") String model,@Field("no") String no);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/queryOneRealName")
    Observable<BaseResponse<AuthName>> getAuthName(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/modifyMchRealName")
    Observable<BaseResponse<String>> authName(@FieldMap Map<String, Object> params);
}
