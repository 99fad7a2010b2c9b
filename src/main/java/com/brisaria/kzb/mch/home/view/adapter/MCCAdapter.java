/*
 * Adapts a list of MCC entries for a list view, reusing the bank row layout and its name text
 * view. The tier given at construction or through setTier decides the label format, and a row
 * click hands the MCC to the registered listener.
 */
package com.brisaria.kzb.mch.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.bean.MCC;

import java.util.List;

/**
 * MCC 列表：第 1、2 级显示类别名，第 3 级与搜索结果（4）显示 名称(MCC码)
 */
public class MCCAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MCC> mccs;
    /**
     * Tiers below 3 show only the name. Tier 3 and above, which covers the search-result tier 4,
     * also show the code.
     */
    private int tier;
    private OnItemClickListener onItemClickListener;

    public MCCAdapter(Context context, int tier) {
        inflater = LayoutInflater.from(context);
        this.tier = tier;
    }

    public void setMccs(List<MCC> mccs) {
        this.mccs = mccs;
    }

    /**
     * Takes effect on the next bind of each row. Rows already drawn keep their old label until the
     * list rebinds.
     */
    public void setTier(int tier) {
        this.tier = tier;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mccs == null ? 0 : mccs.size();
    }

    @Override
    public Object getItem(int position) {
        return mccs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bank, parent, false);
        }
        final MCC mcc = mccs.get(position);
        // For example, with tier 3 a name of Restaurants and a code of 1234 give
        // "Restaurants(1234)". With tier 1 the same entry shows just "Restaurants".
        String text = tier < 3 ? mcc.getMccName() : mcc.getMccName() + "(" + mcc.getMccCode() + ")";
        ((TextView) convertView.findViewById(R.id.item_bank_name)).setText(text);
        // Rebinding the listener on each bind keeps a reused row tied to the entry at its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.ItemClick(mcc);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void ItemClick(MCC mcc);
    }
}
