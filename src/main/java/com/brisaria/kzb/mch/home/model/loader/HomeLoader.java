/*
 * Supplies the home and workbench screens with data from HomeService. This covers banners,
 * notices, the mall URL, an OCR key, sign-in, awards and the integral and amount records. Each
 * method wraps the service Observable with observe, maps it to its payload with a typed DataLoad,
 * and uses retryWhen so that AutoLoginLoad can resubscribe after a failure. Most calls send the
 * fixed "1" as their first argument; setNoPrompt and getIntegrals instead forward only what the
 * caller passes.
 */
package com.brisaria.kzb.mch.home.model.loader;

import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.home.model.bean.Award;
import com.brisaria.kzb.mch.home.model.bean.Banner;
import com.brisaria.kzb.mch.home.model.bean.Integral;
import com.brisaria.kzb.mch.home.model.bean.SignRule;
import com.brisaria.kzb.mch.home.model.service.HomeService;
import com.brisaria.kzb.mch.mine.model.bean.Notice;

import io.reactivex.Observable;

import java.util.List;

public class HomeLoader extends ObjectLoader {
    private HomeService homeService;

    public HomeLoader() {
        // The single HomeService proxy is set here and shared by every method of this loader.
        homeService = EncryptRetrofitServiceManager.getInstance().create(HomeService.class);
    }

    /**
     * 工作台页面banner广告
     */
    public Observable<List<Banner>> workBanner() {
        // Banners for the workbench come back as a List<Banner>.
        return observe(homeService.workBanner("1"))
                .map(new DataLoad<List<Banner>>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 首页页面营销类型的banner广告
     */
    public Observable<String> homeBanner() {
        // Unlike workBanner, the home banner payload is a raw String; the caller must parse it.
        return observe(homeService.homeBanner("1"))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 获取商城webview URL
     */
    public Observable<String> getMallUrl() {
        // The URL is returned as a String for the caller to load.
        return observe(homeService.getMallUrl("1"))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 工作台页面平台通告消息
     */
    public Observable<List<Notice>> WorkLable(String msgType) {
        // map runs on the service Observable before observe, and retryWhen is added after it. The
        // order therefore differs from the other methods here, though the emitted type is still
        // List<Notice>.
        return observe(homeService.WorkLable("1", msgType)
                .map(new DataLoad<List<Notice>>()))
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 获取百度OCR引擎请求AK,SK
     */
    public Observable<String> getOcrKey() {
        // The key comes back as one String; any split into its two parts is left to the caller.
        return observe(homeService.getOcrKey("1"))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 获取签到规则
     */
    public Observable<SignRule> getSignRule() {
        // The sign-in rule is returned as a SignRule object rather than a String.
        return observe(homeService.getSignRule("1"))
                .map(new DataLoad<SignRule>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 商户签到
     */
    public Observable<String> sign() {
        // The payload is a String. Calling this again sends a new request each time, because
        // nothing here tracks whether sign-in already happened.
        return observe(homeService.sign("1"))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 获取推荐奖励规则
     */
    public Observable<List<Award>> getAwardInfo() {
        // Award rules come back as a List<Award>, with no paging.
        return observe(homeService.getAwardInfo("1"))
                .map(new DataLoad<List<Award>>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 设置公告是否可以提示
     */
    public Observable<String> setNoPrompt(String ubtId, String isNotice) {
        // ubtId and isNotice are the only arguments, with no fixed "1"; both are passed as given.
        return observe(homeService.setNoPrompt(ubtId, isNotice))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 获取商户 积分、金额，查询积分，提现任务
     */
    public Observable<Integral> getIntegralTotal() {
        // One Integral object carries the totals, while getIntegrals returns pages of the same
        // type.
        return observe(homeService.getIntegralTotal("1"))
                .map(new DataLoad<Integral>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 根据Type 查看 金额 积分提现列表
     */
    public Observable<ListData<Integral>> getIntegrals(int pageNo, int pageSize, String type) {
        // type picks which records are listed. pageNo, pageSize and type go straight through
        // without the fixed "1", and the page arrives as ListData<Integral>.
        return observe(homeService.getIntegrals(pageNo, pageSize, type))
                .map(new DataLoad<ListData<Integral>>())
                .retryWhen(new AutoLoginLoad());
    }


}
