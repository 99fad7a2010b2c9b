/*
 * Declares three form-encoded POST calls, each sending only isept and returning a
 * BaseResponse-wrapped Observable issued on subscription.
 */
package com.brisaria.kzb.mch.home.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.home.model.bean.Share;
import com.brisaria.kzb.mch.home.model.bean.ShareProgress;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShareService {

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/queryShareUrl")
    Observable<BaseResponse<Share>> getShare(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/userBalanceTask/getRuleContent")
    Observable<BaseResponse<String>> getAwardRule(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/userBalanceTask/queryList")
    Observable<BaseResponse<List<ShareProgress>>> getBalanceTask(@Field("isept") String isept);
}
