/*
 * Wraps the multi-merchant calls of MerchantService: listing, binding, unbinding, switching the
 * current merchant, and reading a balance. Every request sends the fixed "1" first. Each result is
 * turned into its payload type by DataLoad after observe, and retryWhen lets AutoLoginLoad
 * resubscribe after errors. Methods that change state return only a String payload, so callers
 * reload the lists to see the effect.
 */
package com.brisaria.kzb.mch.home.model.loader;

import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.home.model.bean.Merchant;
import com.brisaria.kzb.mch.home.model.service.MerchantService;

import io.reactivex.Observable;

import java.util.List;

/**
 * 多商户相关
 */
public class MerchantLoader extends ObjectLoader {
    private MerchantService merchantService;

    public MerchantLoader() {
        // The service proxy is created once here and reused by all methods.
        merchantService = EncryptRetrofitServiceManager.getInstance().create(MerchantService.class);
    }


    /**
     * 获取商户绑定列表
     */
    public Observable<List<Merchant>> getBindMerchantList() {
        // This returns a List<Merchant> from the bind-list endpoint, separate from
        // getMerchantList.
        return observe(merchantService.getBindMerchantList("1"))
                .map(new DataLoad<List<Merchant>>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 商户解绑归属
     */
    public Observable<String> unBindMch(String mchNo) {
        // mchNo is the only caller input and is passed unchecked.
        return observe(merchantService.unBindMch("1", mchNo))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 快速添加绑定商户
     */

    public Observable<String> bindMerchant(String legalName, String legalCertificateNo, String mchCode) {
        // legalName, legalCertificateNo and mchCode are forwarded as given, after the fixed "1".
        return observe(merchantService.bindMerchant("1", legalName, legalCertificateNo, mchCode))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 获取商户列表
     */
    public Observable<List<Merchant>> getMerchantList() {
        // Same return type as getBindMerchantList but a different endpoint, so the two lists may
        // differ.
        return observe(merchantService.getMerchantList("1"))
                .map(new DataLoad<List<Merchant>>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 切换商户
     */
    public Observable<String> changeMch(String mchNo) {
        // The result is only a String; nothing here records which merchant is now current.
        return observe(merchantService.changeMch("1", mchNo))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());

    }


    /**
     * The balance comes back as a String, not a number, so any arithmetic needs parsing by the
     * caller.
     */
    public Observable<String> getBalance() {
        return observe(merchantService.getBalance("1"))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());

    }


}
