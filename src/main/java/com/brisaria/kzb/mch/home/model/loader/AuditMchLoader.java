/*
 * Wraps the merchant review calls of AuditMchService: a paged list of pending entries, and
 * per-merchant actions keyed by mchNo. Each call sends the fixed "1" first. Each unwraps its typed
 * payload with DataLoad and retries through AutoLoginLoad via retryWhen.
 */
package com.brisaria.kzb.mch.home.model.loader;

import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.home.model.bean.Audit;
import com.brisaria.kzb.mch.home.model.service.AuditMchService;

import io.reactivex.Observable;

/**
 * 入网相关
 */
public class AuditMchLoader extends ObjectLoader {
    private AuditMchService auditMchService;

    public AuditMchLoader() {
        // The service proxy is set once here, so every method of one loader shares it.
        auditMchService = EncryptRetrofitServiceManager.getInstance().create(AuditMchService.class);
    }


    /**
     * 待入网列表
     */
    public Observable<ListData<Audit>> auditMchList(int pageNo, int pageSize) {
        // pageNo and pageSize are forwarded unchecked, and the page arrives wrapped in
        // ListData<Audit> rather than as a bare list.
        return observe(auditMchService.auditMchList("1", pageNo, pageSize))
                .map(new DataLoad<ListData<Audit>>())
                .retryWhen(new AutoLoginLoad());
    }


    /**
     * 我的推荐商户拒绝入网
     */
    public Observable<String> auditFail(String mchNo) {
        // mchNo is the only caller input; the result is the String payload that DataLoad extracts.
        return observe(auditMchService.auditFail("1", mchNo))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 商户审核通过快速绑定归属
     */
    public Observable<String> fastBindMch(String mchNo) {
        // This has the same arguments as auditFail but calls a different endpoint, so the two
        // can't be told apart by their parameters.
        return observe(auditMchService.fastBindMch("1", mchNo))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 获取默认绑定终端编号
     */
    public Observable<String> getDefSN() {
        // Nothing is passed but the fixed "1", and the terminal number comes back as a single
        // String.
        return observe(auditMchService.getDefSN("1"))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }


}
