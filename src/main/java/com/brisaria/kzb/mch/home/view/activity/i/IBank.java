/*
 * Screen contract that receives a list of Bank beans on success, or a bare failure call otherwise.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.mine.model.bean.Bank;

import java.util.List;

public interface IBank extends IBase {

    void getBankSuccess(List<Bank> banks);

    void getBankFail();
}
