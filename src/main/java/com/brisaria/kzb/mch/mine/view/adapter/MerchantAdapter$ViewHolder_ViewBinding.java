/*
 * Fills the three TextView fields of MerchantAdapter.ViewHolder from a row view, and unbind clears
 * them again. The lookups throw if the row lacks one of the ids or a view there is not a TextView.
 * unbind throws if it is called a second time, because it nulls the target reference first.
 */
package com.brisaria.kzb.mch.mine.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;

public class MerchantAdapter$ViewHolder_ViewBinding implements Unbinder {
	private MerchantAdapter.ViewHolder target;

	public MerchantAdapter$ViewHolder_ViewBinding(MerchantAdapter.ViewHolder target, View source) {
		this.target = target;

		target.itemMchName = Utils.findRequiredViewAsType(source, R.id.item_mch_name, "field 'itemMchName'",
				TextView.class);
		target.itemMchNum = Utils.findRequiredViewAsType(source, R.id.item_mch_num, "field 'itemMchNum'",
				TextView.class);
		target.merchantUseBtn = Utils.findRequiredViewAsType(source, R.id.merchant_use_btn, "field 'merchantUseBtn'",
				TextView.class);
	}

	@Override
	public void unbind() {
		MerchantAdapter.ViewHolder target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.itemMchName = null;
		target.itemMchNum = null;
		target.merchantUseBtn = null;
	}
}
