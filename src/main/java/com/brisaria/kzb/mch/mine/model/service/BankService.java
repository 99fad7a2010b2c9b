/*
 * Declares three form-encoded POST endpoints for bank data: the bank list, the branches of one
 * bank in one city, and the card-bin lookup for a card number. Each answer arrives wrapped in
 * BaseResponse on an Observable, which sends no request until it is subscribed.
 */
package com.brisaria.kzb.mch.mine.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.mine.model.bean.Bank;
import com.brisaria.kzb.mch.mine.model.bean.CardBin;
import com.brisaria.kzb.mch.mine.model.bean.SubBank;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 银行service
 */
public interface BankService {
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/bank/queryBank")
    Observable<BaseResponse<List<Bank>>> getBankList(
            @Field("isept") String isept
    );

    /**
     * Branches are filtered by both bankId and cityCode, which are sent together in the form body.
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/bank/branchs")
    Observable<BaseResponse<List<SubBank>>> getSubBankList(
            @Field("isept") String isept,
            @Field("bankId") String bankId,
            @Field("cityCode") String cityCode
    );

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/cardbin/query")
    Observable<BaseResponse<CardBin>> getCardBin(
            @Field("isept") String isept,
            @Field("cardNo") String cardNo
    );
}
