/*
 * Screen contract supplying a bank short number and city code, and receiving the matching SubBank
 * list or a failure call.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.mine.model.bean.SubBank;

import java.util.List;

public interface ISubBank extends IBase {

    String getBankShortNo();

    String getCityCode();

    void getSubBankSuccess(List<SubBank> banks);

    void getSubBankFail();
}
