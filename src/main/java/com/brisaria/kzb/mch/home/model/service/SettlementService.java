/*
 * Declares a read call and an edit call for Settlement data, both form-encoded POSTs returning
 * BaseResponse-wrapped Observables.
 */
package com.brisaria.kzb.mch.home.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.home.model.bean.Settlement;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SettlementService {

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/queryOneSettleAccountUserApp")
    Observable<BaseResponse<Settlement>> getSettlement(@Field("isept") String isept);

    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/modifySettleAccountUserApp")
    Observable<BaseResponse<String>> editSettlement(@Field("isept") String isept, @FieldMap Map<String, Object> params);
}
