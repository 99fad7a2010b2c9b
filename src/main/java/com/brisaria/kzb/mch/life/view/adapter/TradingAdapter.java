/*
 * Binds each Trade in the list to an item row showing its name, formatted amount, date and time,
 * and a payment-state label. Clicking the row opens the trading detail route with that trade's
 * order id. Rows are reused, so every branch below sets both the text and the selected state.
 */
package com.brisaria.kzb.mch.life.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.adapter.ListBaseAdapter;
import com.brisaria.kzb.mch.common.holder.SuperViewHolder;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.life.model.bean.Trade;

/**
 * 交易
 */

public class TradingAdapter extends ListBaseAdapter<Trade> {
    public TradingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trading;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView name = holder.getView(R.id.item_trade_name);
        TextView amount = holder.getView(R.id.item_trade_amount);
        TextView time = holder.getView(R.id.item_trade_time);
        TextView status = holder.getView(R.id.item_trade_cardno);
        // position indexes getDataList directly; trade is final so the click listener below can
        // read it.
        final Trade trade = getDataList().get(position);
        name.setText(trade.getName());
        amount.setText(RxDataTool.getAmountValue(trade.getTradeAmount()));
        time.setText(trade.getTradeDate() + " " + trade.getTradeTime());
        String state = trade.getPayState();
        if ("S".equals(state)) {
            status.setText("交易成功");
            status.setSelected(true);
        } else if ("F".equals(state)) {
            status.setText("交易失败");
            status.setSelected(false);
        } else if ("I".equals(state)) {
            status.setText("交易中");
            status.setSelected(true);
        } else {
            status.setText("未支付");
            status.setSelected(true);
        }
        // A new listener per bind replaces the one left on a reused row, so a click always carries
        // the trade currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the order id under the key trid.
                ARouter.getInstance()
                        .build("/kzb/mch/tradingdetail")
                        .withString("trid", trade.getOrderId())
                        .navigation();
            }
        });
    }
}
