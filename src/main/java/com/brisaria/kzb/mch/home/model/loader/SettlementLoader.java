/*
 * Reads and updates merchant settlement details through SettlementService. Both calls send the
 * fixed "1" first and unwrap their payload with DataLoad. Both retry through AutoLoginLoad.
 */
package com.brisaria.kzb.mch.home.model.loader;

import com.brisaria.kzb.mch.common.http.AutoLoginLoad;
import com.brisaria.kzb.mch.common.http.DataLoad;
import com.brisaria.kzb.mch.common.http.EncryptRetrofitServiceManager;
import com.brisaria.kzb.mch.common.http.ObjectLoader;
import com.brisaria.kzb.mch.home.model.bean.Settlement;
import com.brisaria.kzb.mch.home.model.service.SettlementService;

import io.reactivex.Observable;

import java.util.Map;

public class SettlementLoader extends ObjectLoader {
    private SettlementService settlementService;

    public SettlementLoader() {
        // The service proxy is set once and shared by both methods.
        settlementService = EncryptRetrofitServiceManager.getInstance().create(SettlementService.class);
    }

    /**
     * 获取商户结算信息
     */
    public Observable<Settlement> getSettlement() {
        // The settlement comes back as one Settlement object.
        return observe(settlementService.getSettlement("1"))
                .map(new DataLoad<Settlement>())
                .retryWhen(new AutoLoginLoad());
    }

    /**
     * 修改商户结算信息
     */
    public Observable<String> editSettlement(Map<String, Object> paramMap) {
        // paramMap is passed unchanged, so the caller supplies every field to edit; the reply is
        // only a String.
        return observe(settlementService.editSettlement("1", paramMap))
                .map(new DataLoad<String>())
                .retryWhen(new AutoLoginLoad());
    }


}
