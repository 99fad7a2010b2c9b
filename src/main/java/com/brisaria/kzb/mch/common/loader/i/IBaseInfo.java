/*
 * Callbacks BaseInfoPresenter calls on its view: success with the loaded BaseInfo, or a failure
 * without a message.
 */
package com.brisaria.kzb.mch.common.loader.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.BaseInfo;

public interface IBaseInfo extends IBase {

    void getBaseInfoSuccess(BaseInfo baseInfo);

    void getBaseInfoFail();
}
