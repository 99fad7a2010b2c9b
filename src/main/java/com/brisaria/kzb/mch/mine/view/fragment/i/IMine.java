/*
 * Defines the view side of the "mine" screen as an interface extending IBase: getters hand user
 * input and paging values to whatever issues the requests, and paired Fail/Success callbacks
 * report each request's outcome back to the view.
 */
package com.brisaria.kzb.mch.mine.view.fragment.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.home.model.bean.Merchant;
import com.brisaria.kzb.mch.mine.model.bean.Notice;
import com.brisaria.kzb.mch.mine.model.bean.Share;

import java.util.List;

/**
 * 功能描述：v-mine接口
 */
public interface IMine extends IBase {

    String getNewPwd();//获取新密码

    String getMchNo();//获取商户号

    String getInputCode();//获取输入的验证码

    /**
     * Failure callbacks take no arguments, so no error detail reaches the view.
     */
    void amendPwdFail();//修改密码失败回调

    void amendPwdSuccess();//修改密码成功回调

    void getCodeFail();//获取验证码失败回调

    void getCodeSuccess();//获取验证码成功回调

    void getShareFail();//获取分享信息失败回调

    void getShareSuccess(Share share);//获取分享信息成功回调

    void changeMchFail();//切换商户失败回调

    void changeMchSuccess();//切换商户成功回调

    void getNoticeFail();//获取公告失败回调

    /**
     * Notices arrive wrapped in ListData, while the merchant list below arrives as a plain List.
     */
    void getNoticeSuccess(ListData<Notice> listData);//获取公告成功回调

    String getNoticeType();//获取公告类型

    String getNoticeLabel();//获取公告标签

    void getBalanceFail();//查询账户余额失败回调

    void getBalanceSuccess(String balance);//查询账户余额成功回调

    int getPageNo();//获取页码

    int getPageSize();//获取页面大小

    void getMerchantListFail();//获取商户列表失败回调

    void getMerchantListSuccess(List<Merchant> merchantList);//获取商户列表成功回调

}
