/*
 * Contract for a merchant-binding screen: it returns merchant and legal-person identifiers, and
 * receives success or failure callbacks for binding, unbinding and loading the merchant list.
 */
package com.brisaria.kzb.mch.mine.view.activity.i;

import com.brisaria.kzb.mch.common.base.i.IBase;
import com.brisaria.kzb.mch.home.model.bean.Merchant;

import java.util.List;

public interface IBindMch extends IBase {

	void bindMchSuccess();

	void bindMchFail();

	void unBindMchSuccess();

	void unBindMchFail();

	String getMchCode();

	String getMchNo();

	String getLegalName();

	String getLegalCertificateNo();

	void getMerchantListSuccess(List<Merchant> merchants);

	void getMerchantListFail();
}
