/*
 * Lists a user's authenticated cards in a plain ListView-style adapter. The caller hands in the
 * list through setCards, and getCount, getItem and getView all read that same list. getView
 * inflates item_card once per recycled row view, keeps a ButterKnife-bound ViewHolder in the
 * view's tag, and fills bank name, holder name, formatted card number and creation time.
 */
package com.brisaria.kzb.mch.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.home.model.bean.Card;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 已认证卡
 */
public class AuthcardAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Null until setCards is called; getCount and getView dereference it, so setCards must come
     * before the list is shown. The list is stored by reference, not copied.
     */
    private List<Card> cards;

    public AuthcardAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false because the list view attaches the returned row itself.
            convertView = inflater.inflate(R.layout.item_card, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        Card data = cards.get(position);
        viewHolder.cardBankName.setText(data.getBankName());
        viewHolder.cardCardHolderName.setText(data.getCardholderName());
        // RxDataTool.formatCard reshapes the raw card number for display.
        viewHolder.cardNo.setText(RxDataTool.formatCard(data.getCardNo()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Long.valueOf turns creTime into a Long that SimpleDateFormat treats as epoch
        // milliseconds, shown in the device's default time zone.
        viewHolder.cardTime.setText(format.format(Long.valueOf(data.getCreTime())));
        return convertView;
    }

    /**
     * Fields are filled by the generated AuthcardAdapter$ViewHolder_ViewBinding through
     * ButterKnife.bind.
     */
    class ViewHolder {
        @BindView(R.id.card_bank_name)
        TextView cardBankName;
        @BindView(R.id.card_card_holder_name)
        TextView cardCardHolderName;
        @BindView(R.id.card_no)
        TextView cardNo;
        @BindView(R.id.card_time)
        TextView cardTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
