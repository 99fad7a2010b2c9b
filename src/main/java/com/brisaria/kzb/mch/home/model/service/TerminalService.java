/*
 * Declares three form-encoded POST calls under the device path: a paged list, a lookup of one
 * device, and an add that sends deviceSn. Each returns a BaseResponse-wrapped Observable.
 */
package com.brisaria.kzb.mch.home.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.home.model.bean.Terminal;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TerminalService {

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/device/queryListOfUserApp")
    Observable<BaseResponse<ListData<Terminal>>> getTerminalList(@Field("isept") String isept, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/device/queryOneDeviceDetailUserApp")
    Observable<BaseResponse<Terminal>> getTerminalDetail(@Field("isept") String isept, @Field("deviceId") int id);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/device/addTerminal")
    Observable<BaseResponse<String>> addTerminal(@Field("isept") String isept, @Field("deviceSn") String sn);
}
