/*
 * Screen contract that supplies two classification strings and receives MCC lists from two request
 * kinds, getMCC and getAllMCC, each paired with its own failure callback.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.common.bean.MCC;

import java.util.List;

public interface IMCC extends IBase {

    String getMccBizCls();

    String getMccCls();

    void getMCCSuccess(List<MCC> mccs);

    void getMCCFail();

    void getAllMCCSuccess(List<MCC> mccs);

    void getAllMCCFail();
}
