/*
 * Declares two form-encoded POST endpoints for notices: a paged list filtered by type and label,
 * returned as a ListData of Notice, and the detail of one notice by its id.
 */
package com.brisaria.kzb.mch.mine.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.mine.model.bean.Notice;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 通知service
 */
public interface NoticeService {
    /**
     * pageNo and pageSize are primitive ints, so they are always posted. A null noticeType or
     * noticeLabel is dropped from the form.
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/notice/queryListOfApp")
    Observable<BaseResponse<ListData<Notice>>> GetNoticeList(
            @Field("isept") String isept,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize,
            @Field("noticeType") String noticeType,
            @Field("noticeLabel") String noticeLabel
    );
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/notice/queryDetailOfApp")
    Observable<BaseResponse<Notice>> GetNoticeDetail(
            @Field("isept") String isept,
            @Field("noticeId") int noticeId
    );
}
