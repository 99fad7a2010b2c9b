/*
 * Adapts a list of scanned card-reader strings to plain TextView rows for a ListView. The list is
 * held by reference, so the owner appends entries and then calls notifyDataSetChanged to refresh
 * the rows.
 */
package com.rennemex.jfpalpay_v2_ex_ui.swipe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennemex.jfpalpay_v2_ui.R;
import com.rennemex.jfpalpay_v2_ui.util.ViewUtils;

import java.util.List;

/**
 * 扫描到的刷卡器列表，每项 "名称&地址&型号&终端号"，显示名称与地址
 */
public class DeviceListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> devices;

    public DeviceListAdapter(Context context, List<String> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public String getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is already a TextView. Padding and colors are set
        // again on every bind, so a reused row always matches a new one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = ViewUtils.dip2px(context, 12);
        row.setPadding(padding, padding, padding, padding);
        row.setBackgroundColor(context.getResources().getColor(R.color.sdk_row));
        row.setTextColor(context.getResources().getColor(R.color.sdk_text));
        // For "A&B&C&D" the row reads "A" with "B" on a second line. An entry with no '&' is shown
        // whole on a single line.
        String[] parts = getItem(position).split("&");
        row.setText(parts[0] + (parts.length > 1 ? "\n" + parts[1] : ""));
        return row;
    }
}
