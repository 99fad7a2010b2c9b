/*
 * Adapts a list of Bank objects for a list view. Each row shows the bank name, and a click on the
 * row hands that Bank to the registered OnItemClickListener. The list and the listener are set
 * after construction, and with no list the adapter reports zero rows.
 */
package com.brisaria.kzb.mch.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.mine.model.bean.Bank;

import java.util.List;

/**
 * 银行列表，点击行回调所选银行
 */
public class BankAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Bank> banks;
    private OnItemClickListener onItemClickListener;

    public BankAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the reference. The visible rows change only once the list view rebinds, for
     * example after the adapter is set on it or notified.
     */
    public void setBanks(List<Bank> banks) {
        this.banks = banks;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return banks == null ? 0 : banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list passes back rows it no longer shows, so only rows that don't exist yet are
        // inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bank, parent, false);
        }
        final Bank bank = banks.get(position);
        ((TextView) convertView.findViewById(R.id.item_bank_name)).setText(bank.getBankName());
        // The listener is reattached on every bind, so a reused row reports the bank at its
        // current position and not the one it first showed. Clicks are ignored while no listener
        // is set.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.ItemClick(bank);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void ItemClick(Bank bank);
    }
}
