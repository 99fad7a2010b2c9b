/*
 * Wraps the merchant onboarding calls of AuditService as RxJava Observables for callers to
 * subscribe to. Every method builds the same chain. The raw service Observable goes through
 * observe. A DataLoad typed to the method's return type then maps the response to that payload.
 * Finally, retryWhen hands failures to AutoLoginLoad, which decides whether the request is
 * resubscribed and so sent again. The service proxy is created once in the constructor, before any
 * method can use it.
 */
package com.brisaria.kzb.mch.home.model.loader;

import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.home.model.bean.AgreementPhoto;
import com.brisaria.kzb.mch.home.model.bean.AuthName;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;
import com.brisaria.kzb.mch.home.model.service.AuditService;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 入网相关
 */
public class AuditLoader extends ObjectLoader {
    private AuditService auditService;

    public AuditLoader() {
        // The proxy comes from the manager returned by getInstance, so requests made here use that
        // manager's setup rather than a loader-specific one.
        auditService = EncryptRetrofitServiceManager.getInstance().create(AuditService.class);
    }


    /**
     * 实名认证
     */
    public Observable<String> authName(Map<String, Object> paramMap) {
        // paramMap goes to the service unchanged; no keys are added, removed or checked here.
        return observe(auditService.authName(paramMap))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 获取实名认证信息
     */
    public Observable<AuthName> getAuthName() {
        // This method takes no arguments; the fixed "1" is the only value sent.
        return observe(auditService.getAuthName("1"))
                .map(new DataLoad<AuthName>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 商户入驻
     */
    public Observable<String> audit(int step, String mchInJson, String model, String no, String token) {
        // mchInJson must already be a serialized string, because nothing here builds or checks it;
        // step, model, no and token also pass through untouched.
        return observe(auditService.audit(step, mchInJson, model, no, token))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 令牌获取入驻信息
     */
    public Observable<UnfinishedInfo> getAuditInfo(int step, String model, String no) {
        // step is passed through unchanged; no range check is done here.
        return observe(auditService.getAuditInfo(step, model, no))
                .map(new DataLoad<UnfinishedInfo>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 获取入驻相关协议
     */
    public Observable<AgreementPhoto> getAgreement(String model, String no) {
        // This takes the same model and no pair as getAuditInfo but no step.
        return observe(auditService.getAgreement(model, no))
                .map(new DataLoad<AgreementPhoto>())
                .retryWhen(new AutoLoginLoad());
    }


}
