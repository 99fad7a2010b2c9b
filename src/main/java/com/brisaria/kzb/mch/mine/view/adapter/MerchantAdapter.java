/*
 * Backs a list of merchants to switch between, and marks as in use the row whose merchant code
 * equals the selected code. Each getView call inflates a new row, binds it through the nested
 * ViewHolder and fills it from the list given at construction. Count, item and position-based id
 * all read that same list.
 */
package com.brisaria.kzb.mch.mine.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.home.model.bean.Merchant;

import java.util.List;

public class MerchantAdapter extends BaseAdapter {

	private Context context;
	private List<Merchant> merchants;
	/**
	 * Must not be null, because getView calls equals on it for every row.
	 */
	private String selectMchCode;
	private LayoutInflater inflater;

	public MerchantAdapter(Context context, String selectMchCode, List<Merchant> merchants) {
		this.context = context;
		this.merchants = merchants;
		this.selectMchCode = selectMchCode;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return merchants.size();
	}

	@Override
	public Object getItem(int position) {
		return merchants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The recycled convertView is ignored, so every call inflates and binds a new row.
		convertView = inflater.inflate(R.layout.item_dialog_mch, parent, false);
		ViewHolder holder = new ViewHolder(convertView);

		Merchant merchant = merchants.get(position);
		holder.itemMchName.setText(merchant.getMchName());
		holder.itemMchNum.setText(merchant.getMchCode());
		// The selected row gets the selected state, bold text and the label 使用中. Every other row
		// resets those same properties and gets the label 切换商户, so nothing carries over between
		// rows.
		if (selectMchCode.equals(merchants.get(position).getMchCode())) {
			holder.itemMchName.setSelected(true);
			holder.itemMchName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			holder.merchantUseBtn.setSelected(true);
			holder.merchantUseBtn.setText("使用中");
		} else {
			holder.itemMchName.setSelected(false);
			holder.itemMchName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			holder.merchantUseBtn.setSelected(false);
			holder.merchantUseBtn.setText("切换商户");
		}
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.item_mch_name)
		TextView itemMchName;
		@BindView(R.id.item_mch_num)
		TextView itemMchNum;
		@BindView(R.id.merchant_use_btn)
		TextView merchantUseBtn;

		/**
		 * ButterKnife.bind looks up the generated MerchantAdapter$ViewHolder_ViewBinding, which
		 * fills the three fields.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
