/*
 * Declares a home view with getUbtId, getNoticeType and getIsNotice getters. It has six
 * operations, each with a success and a failure callback: banners, award info, notices, the sign
 * banner, setting no-prompt and agreeing to a warning. The list operations hand their result list
 * to the success callback.
 */
package com.brisaria.kzb.mch.home.view.fragment.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.home.model.bean.Award;
import com.brisaria.kzb.mch.home.model.bean.Banner;
import com.brisaria.kzb.mch.mine.model.bean.Notice;

import java.util.List;

public interface IHome extends IBase {

    String getUbtId();

    void getBannerSuccess(List<Banner> result);

    void getBannerFail();

    void getAwardInfoSuccess(List<Award> result);

    void getAwardInfoFail();

    void getNoticeSuccess(List<Notice> result);

    void getNoticeFail();

    /**
     * Receives the sign banner picture's url, a path on the file host.
     */
    void getSignBannerSuccess(String url);

    void getSignBannerFail();

    void setNoPromptSuccess();

    void setNoPromptFail();

    void agreeWarnSuccess();

    void agreeWarnFail();

    String getNoticeType();

    String getIsNotice();

}
