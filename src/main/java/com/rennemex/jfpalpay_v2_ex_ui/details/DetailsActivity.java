/*
 * Shows an order's id, goods and amount, with a grid of the payment types it allows. A tapped type
 * opens a payment page with request code 99, and whatever that page returns is passed straight
 * back to this page's caller. Connect timeouts from the pay info are applied to the payment
 * library before the grid is built.
 */
package com.rennemex.jfpalpay_v2_ex_ui.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.PayInfo;
import com.rennemex.jfpalpay_v2_ui.R;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;
import com.rennemex.jfpalpay_v2_ui.voice.VoiceBaseActivity;
import com.rennemex.jfpalpay_v2_ui.voice.VoiceMedia;

import java.text.DecimalFormat;

/**
 * 订单信息页面
 */
public class DetailsActivity extends VoiceBaseActivity implements View.OnClickListener {
    PayInfo payInfo;
    private TextView orderIdText;
    private TextView goodsNameText;
    private TextView moneyText;

    private FrameLayout detailsContainer;

    /**
     * 进入支付插件
     */
    void openPayActivity(String payType, String bizCode) {
        try {
            Intent sdkAct = new Intent();
            // The target class name is the app type with its last four characters dropped, so
            // "pkg.PayActivityAbcd" opens pkg.PayActivity; if that class is not found, nothing
            // opens.
            sdkAct.setClass(this, Class.forName(payInfo.getAppType().substring(0, payInfo.getAppType().length() - 4)));
            // Type and biz code are set before the pay info goes into the intent, so the opened
            // page sees them.
            payInfo.setPayType(payType);
            payInfo.setBizCode(bizCode);
            sdkAct.putExtra("com.rennemex.jfpalpay.payInfo", payInfo);
            this.startActivityForResult(sdkAct, 99);
        } catch (ClassNotFoundException ignore) {
        }
    }

    private void applyConnectTimeout() {
        try {
            // Any value that is null or not a number skips the whole call, so no timeout is
            // changed.
            Integer readTimeout = Integer.valueOf(payInfo.getReadTimeout());
            Integer requestTimeout = Integer.valueOf(payInfo.getRequestTimeout());
            Integer writeTimeout = Integer.valueOf(payInfo.getRequestAmount());
            RenneMexPay.getInstance().setConnectTimeout(requestTimeout, readTimeout, writeTimeout);
        } catch (Exception ignore) {
        }
    }


    /**
     * Treats the amount as cents: "12345" becomes 123.45 and shows as "123.45", and "5" shows as
     * "0.05". A non-numeric amount throws.
     */
    public String formatAmount(String amount) {
        if (amount.isEmpty()) {
            return "0.00";
        }
        Double yuan = Double.parseDouble(amount) / 100.0D;
        DecimalFormat format = new DecimalFormat("##0.00");
        return format.format(yuan);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 is used for every payment page started here and by the grid's click
        // handler, so all their results are forwarded and this page closes.
        if(requestCode == 99) {
            setResult(resultCode, data);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_ex_ui_act_details);
        findViewById(R.id.sdk_ui_title_left_tv).setOnClickListener(this);
        ((TextView)findViewById(R.id.sdk_ui_title_tip_tv)).setText("订单详情");

        detailsContainer = (FrameLayout) findViewById(R.id.pay_sdk_details_container);
        orderIdText = (TextView) findViewById(R.id.pay_sdk_details_order_id);
        goodsNameText = (TextView) findViewById(R.id.pay_sdk_details_goods_name);
        moneyText = (TextView) findViewById(R.id.pay_sdk_details_money);
        payInfo = (PayInfo) getIntent().getSerializableExtra("com.rennemex.jfpalpay.payInfo");

        VoiceMedia.startPrompt = true;
        applyConnectTimeout();
        // The grid is built only when pay info is present; its pay type holds the comma-separated
        // ids to show.
        if(payInfo != null){
            PayTypeGrid paytypeView = new PayTypeGrid(this, payInfo.getPayType());
            paytypeView.setClickListener(new PayTypeClickHandler(this));
            detailsContainer.addView(paytypeView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        orderIdText.setText(payInfo.getMerchantOrderId());
        goodsNameText.setText(payInfo.getGoodsDesc());
        String amount = "";
        // A failed format leaves the amount empty, so only the currency sign shows.
        try {
            amount = formatAmount(payInfo.getAmount());
        } catch (Exception e) {
        }

        moneyText.setText("￥"+amount);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithResultCode(ResultCodes.SDK01);
        }
        return false;
    }


    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.sdk_ui_title_left_tv) {
            finishWithResultCode(ResultCodes.SDK01);
        }
    }
}
