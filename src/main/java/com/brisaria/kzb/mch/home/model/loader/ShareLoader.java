/*
 * Wraps the calls behind the merchant sharing screen from ShareService. Each sends the fixed "1",
 * goes through observe, is unwrapped by a DataLoad of its return type, and may be resubscribed by
 * AutoLoginLoad.
 */
package com.brisaria.kzb.mch.home.model.loader;

import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.home.model.bean.Share;
import com.brisaria.kzb.mch.home.model.bean.ShareProgress;
import com.brisaria.kzb.mch.home.model.service.ShareService;

import io.reactivex.Observable;

import java.util.List;

public class ShareLoader extends ObjectLoader {
    private ShareService shareService;

    public ShareLoader() {
        // The proxy is created once here for all three methods.
        shareService = EncryptRetrofitServiceManager.getInstance().create(ShareService.class);
    }

    /**
     * 获取商户二维码
     */
    public Observable<Share> getShare() {
        // The QR data arrives as one Share object.
        return observe(shareService.getShare("1"))
                .map(new DataLoad<Share>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 推荐奖励进度
     */

    public Observable<List<ShareProgress>> getBalanceTask() {
        // Progress comes back as a List<ShareProgress> with no paging.
        return observe(shareService.getBalanceTask("1"))
                .map(new DataLoad<List<ShareProgress>>())
                .retryWhen(new AutoLoginLoad());

    }


    /**
     * 获取推荐奖励规则
     */

    public Observable<String> getAwardRule() {
        // The award rule arrives as a raw String, unlike HomeLoader.getAwardInfo, which returns
        // parsed List<Award> entries.
        return observe(shareService.getAwardRule("1"))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());

    }

}
