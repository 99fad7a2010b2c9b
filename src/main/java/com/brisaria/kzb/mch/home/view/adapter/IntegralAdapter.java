/*
 * Shows a list of Integral records in a RecyclerView-based list adapter. Each row shows the title,
 * the creation time and the value with a plus sign. The type given at construction decides whether
 * rows show an arrow and open the share-progress screen for their integralId on click.
 */
package com.brisaria.kzb.mch.home.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.adapter.ListBaseAdapter;
import com.brisaria.kzb.mch.common.holder.SuperViewHolder;
import com.brisaria.kzb.mch.home.model.bean.Integral;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class IntegralAdapter extends ListBaseAdapter<Integral> {

    /**
     * Fixed for the adapter's life, so every row of one adapter takes the same branch in
     * onBindItemHolder.
     */
    private int type;

    public IntegralAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_integral;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView item_integral_name = holder.getView(R.id.item_integral_name);
        TextView item_integral_time = holder.getView(R.id.item_integral_time);
        TextView item_integral_num = holder.getView(R.id.item_integral_num);
        ImageView item_integral_arrow = holder.getView(R.id.item_integral_arrow);
        // Row data comes from the list kept by ListBaseAdapter, indexed by the bound position.
        Integral integral = getDataList().get(position);
        item_integral_name.setText(integral.getTitle());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // creTime goes through Long.valueOf and is shown as epoch milliseconds in the device's
        // default time zone.
        item_integral_time.setText(format.format(Long.valueOf(integral.getCreTime())));
        // The plus sign is always added, so a value of 5 shows as +5 and a negative value would
        // show as +-5.
        item_integral_num.setText("+" + integral.getIntegralValue());

        // Only type 1 shows the arrow and makes the row clickable; any other type hides the arrow
        // and sets no listener.
        if (type == 1) {
            item_integral_arrow.setVisibility(View.VISIBLE);
            // Copied into a final local so the anonymous listener captures this row's id at bind
            // time; rebinding the row replaces the listener.
            final String integralId = integral.getIntegralId();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转分享进度
                    ARouter.getInstance().build("/kzb/mch/share")
                            .withString("integralId", integralId)
                            .navigation();
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden arrow takes no space in the row.
            item_integral_arrow.setVisibility(View.GONE);
        }
    }
}
