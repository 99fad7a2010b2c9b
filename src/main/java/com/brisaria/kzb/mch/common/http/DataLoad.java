/*
 * Unwraps a BaseResponse in an RxJava map step. Status 2 from isSuccess() becomes a TimeOut,
 * status 3 becomes a Fault carrying the response code and description, and any other status
 * returns the payload.
 */
package com.brisaria.kzb.mch.common.http;

import com.brisaria.kzb.mch.common.bean.BaseResponse;

import io.reactivex.functions.Function;

/**
 * =========================================
 * 描    述：统一异常通道
 * =========================================
 */

public class DataLoad<D> implements Function<BaseResponse<D>, D> {

    @Override
    public D apply(BaseResponse<D> baseResponse) throws Exception {
        if (baseResponse.isSuccess() == 2) {
            //针对通讯异常的统一处理
            throw new TimeOut(baseResponse.getRespDesc());
        } else if (baseResponse.isSuccess() == 3) {
            //针对通讯正常，业务失败的统一处理
            throw new Fault(baseResponse.getRespCode(), baseResponse.getRespDesc());
        } else if (baseResponse.getData() == null) {
            // A null payload with a non-error status is set to an empty string before it is
            // returned.
            baseResponse.setData("");
        }
        return baseResponse.getData();
    }

}
