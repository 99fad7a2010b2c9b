package com.brisaria.kzb.mch.life.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.life.model.bean.TotalTrade;
import com.brisaria.kzb.mch.life.model.bean.Trade;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit interface for trade statistics, detail and paged list; each call is a form-encoded POST
 * with the encryption switch in "isept".
 */
public interface TradeService {

    /**
     * 按起止日期获取交易统计
     * @param beginTime 开始日期
     * @param endTime 结束日期
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/tradeOrder/queryStatTotalUserApp")
    Observable<BaseResponse<TotalTrade>> getTotalTradeByDate(@Field("isept") String isept, @Field("beginTime") String beginTime, @Field("endTime") String endTime);

    /**
     * 获取交易详情
     * @param orderId 订单编号
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/tradeOrder/info")
    Observable<BaseResponse<Trade>> getTradeDetail(@Field("isept") String isept, @Field("orderId") String orderId);

    /**
     * 获取交易列表
     * @param pageNo 页码
     * @param pageSize 每页数量
     * @param beginTime 开始日期
     * @param endTime 结束日期
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/tradeOrder/queryListUserApp")
    Observable<BaseResponse<ListData<Trade>>> getTradeList(@Field("isept") String isept, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize,
                                                           @Field("beginTime") String beginTime, @Field("endTime") String endTime);
}
