package com.brisaria.kzb.mch.login.model.service;

import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.login.model.bean.LoginResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {
    /**
     * 账户密码登录
     * @param isept
     * @param mobileSerialNum
     * @param account
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/login")
    Observable<BaseResponse<LoginResult>> loginByAccount(@Field("isept")String isept, @Field("mobileSerialNum")String mobileSerialNum, @Field("account")String account, @Field("password")String password);

    /**
     * 手机验证码登录
     * @param isept
     * @param mobileSerialNum
     * @param mobile
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/registerOrLogin")
    Observable<BaseResponse<LoginResult>> loginByTel(@Field("isept")String isept, @Field("mobileSerialNum")String mobileSerialNum, @Field("mobile")String mobile, @Field("code")String code);

    /**
     * 获取验证码
     * @param isept
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/registerOrLoginCode")
    Observable<BaseResponse<String>> getLoginCode(@Field("isept")String isept, @Field("mobile")String mobile);

    /**
     *设置密码接口
     * @param isept
     * @param password
     * @param repeatPwd
     * @return
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/merchant/setPassword")
    Observable<BaseResponse<String>> setPassword(@Field("isept")String isept, @Field("password")String password, @Field("repeatPwd")String repeatPwd);

    /**
     * 已同意风险提示书
     * @param isept
     * @return
     */
    @FormUrlEncoded
    @POST("/kzb-customer-app/v1/agreeRecord/add")
    Observable<BaseResponse<String>> agreeWarn(@Field("isept")String isept);
}
