/*
 * Screen contract that receives the list of Merchant beans on success, or a bare failure call
 * otherwise.
 */
package com.brisaria.kzb.mch.home.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.home.model.bean.Merchant;

import java.util.List;

public interface IMerchant extends IBase {

    void getMerchantListSuccess(List<Merchant> mchinfo);

    void getMerchantListFail();
}
