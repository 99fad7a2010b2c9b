/*
 * Feeds a list widget one line of text for each string in the list, using the platform's simple
 * one-line item layout.
 */
package com.brisaria.kzb.mch.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 底部列表弹窗的适配器：每行一个文字
 */
public class BottomListPopupAdapter extends BaseAdapter {
    private final List<String> list;
    private final Context context;

    public BottomListPopupAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // There are no stable ids: the id is the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text changes; a new row is inflated only
        // when there is none to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
