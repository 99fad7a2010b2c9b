/*
 * Declares six form-encoded POST calls, each sending isept and returning a BaseResponse-wrapped
 * Observable that runs on subscription. Two of them return Merchant lists, and changeMch and
 * unBindMch name a single merchant by mchNo.
 */
package com.brisaria.kzb.mch.home.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.home.model.bean.Merchant;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MerchantService {

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/modifyChangeLogin")
    Observable<BaseResponse<String>> changeMch(@Field("isept") String isept, @Field("mchNo") String mchNo);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/queryListOfChangeLogin")
    Observable<BaseResponse<List<Merchant>>> getMerchantList(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/queryOneBalance")
    Observable<BaseResponse<String>> getBalance(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/modifyBindMch")
    Observable<BaseResponse<String>> bindMerchant(@Field("isept") String isept, @Field("legalName") String legalName, @Field("legalCertificateNo") String legalCertificateNo, @Field("mchCode") String mchCode);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/queryListOfBindMch")
    Observable<BaseResponse<List<Merchant>>> getBindMerchantList(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/modifyUnBindMch")
    Observable<BaseResponse<String>> unBindMch(@Field("isept") String isept, @Field("mchNo") String mchNo);
}
