/*
 * Lists bound merchants, one row per Merchant, showing its code, its creation time and an unbind
 * button. Pressing the button passes that row's merchant number to the BindMchOnClick given at
 * construction, and that callback carries out the unbinding.
 */
package com.brisaria.kzb.mch.mine.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.adapter.ListBaseAdapter;
import com.brisaria.kzb.mch.common.holder.SuperViewHolder;
import com.brisaria.kzb.mch.home.model.bean.Merchant;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BindMchAdapter extends ListBaseAdapter<Merchant> {

    private BindMchOnClick onClick;

    public BindMchAdapter(Context context, BindMchOnClick onClick) {
        super(context);
        this.onClick = onClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bindmch;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView mchCode = holder.getView(R.id.item_mch_num);
        TextView creTime = holder.getView(R.id.item_mch_time);
        TextView unBind = holder.getView(R.id.merchant_btn);

        final Merchant merchant = getDataList().get(position);
        mchCode.setText(merchant.getMchCode());
        // Formats the time to the second with a new formatter for each row; getCreTime must return
        // something SimpleDateFormat.format accepts, such as a Date or a Number.
        creTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(merchant.getCreTime()));
        // The listener is set again on every bind, so a recycled row reports the merchant it is
        // showing now and not an earlier one.
        unBind.setOnClickListener(v -> onClick.unBind(merchant.getMchNo()));
    }

    public interface BindMchOnClick {

        void unBind(String mchNo);
    }
}
