/*
 * Declares eleven form-encoded POST calls, each returning a BaseResponse-wrapped Observable that
 * issues its request on subscription. Most carry only isept. WorkLable adds a notice type,
 * getIntegrals pages without isept, and setNoPrompt addresses a record by ubtId.
 */
package com.brisaria.kzb.mch.home.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.home.model.bean.Award;
import com.brisaria.kzb.mch.home.model.bean.Banner;
import com.brisaria.kzb.mch.home.model.bean.Integral;
import com.brisaria.kzb.mch.home.model.bean.SignRule;
import com.brisaria.kzb.mch.mine.model.bean.Notice;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeService {

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/notice/queryOneOfAppByLable")
    Observable<BaseResponse<List<Notice>>> WorkLable(@Field("isept") String isept, @Field("noticeType") String type);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/banner/queryListOfApp")
    Observable<BaseResponse<List<Banner>>> workBanner(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/queryOcrKey")
    Observable<BaseResponse<String>> getOcrKey(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/userBalanceTask/queryNoticeList")
    Observable<BaseResponse<List<Award>>> getAwardInfo(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/userBalanceTask/queryListMerchant")
    Observable<BaseResponse<ListData<Integral>>> getIntegrals(@Field("pageNo") int page, @Field("pageSize") int size, @Field("flag") String flag);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/userBalanceTask/modifyNoticeStatus")
    Observable<BaseResponse<String>> setNoPrompt(@Field("ubtId") String ubtId, @Field("isNotice") String isNotice);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/userBalanceTask/queryStatIntegral")
    Observable<BaseResponse<Integral>> getIntegralTotal(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("kzb-customer-app/v1/signInRecord/getRuleData")
    Observable<BaseResponse<SignRule>> getSignRule(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("kzb-customer-app/v1/signInRecord/signIn")
    Observable<BaseResponse<String>> sign(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/queryMallUrl")
    Observable<BaseResponse<String>> getMallUrl(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-open/app/getMchIndexImg")
    Observable<BaseResponse<String>> homeBanner(@Field("isept") String isept);
}
