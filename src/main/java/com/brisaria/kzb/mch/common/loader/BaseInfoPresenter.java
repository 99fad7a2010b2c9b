/*
 * Bridges BaseInfoLoader to an IBaseInfo view. Each getBaseInfo call subscribes to a fresh
 * request, stores the result through ObjectUtils and then notifies the view. On an error it first
 * saves an empty BaseInfo in place of the result and then reports the failure to the view.
 */
package com.brisaria.kzb.mch.common.loader;

import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.http.Fault;
import com.brisaria.kzb.mch.common.loader.i.IBaseInfo;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;

import io.reactivex.functions.Consumer;

public class BaseInfoPresenter {
    private BaseInfoLoader baseInfoLoader;

    private IBaseInfo iBaseInfo;

    public BaseInfoPresenter(IBaseInfo iBaseInfo) {
        this.iBaseInfo = iBaseInfo;
        baseInfoLoader = new BaseInfoLoader();
    }

    public void getBaseInfo() {
        baseInfoLoader.getBaseInfo().subscribe(new Consumer<BaseInfo>() {
            @Override
            public void accept(BaseInfo baseInfo) throws Exception {
                ObjectUtils.saveObject(baseInfo);
                iBaseInfo.getBaseInfoSuccess(baseInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ObjectUtils.saveObject(new BaseInfo());
                // A Fault's own message is shown through showFail, which comes from IBase. Every
                // other Throwable gets the message-less getBaseInfoFail.
                if (throwable instanceof Fault) {
                    Fault fault = (Fault) throwable;
                    iBaseInfo.showFail(fault.getMessage());
                } else {
                    iBaseInfo.getBaseInfoFail();
                }
            }
        });
    }
}
