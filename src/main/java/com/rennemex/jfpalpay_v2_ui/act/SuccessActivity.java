/*
 * Shows a success summary from the SDKPayInfo2 extra: the amount in yuan, the order number, the
 * card number and the time, with "--" for missing fields. The title back and the done button both
 * simply finish the page.
 */
package com.rennemex.jfpalpay_v2_ui.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rennemex.jfpalpay_v2_ui.R;
import com.rennemex.jfpalpay_v2_ui.bean.SDKPayInfo2;

import java.util.HashMap;
import java.util.Locale;

/**
 * 交易成功页面
 */
public class SuccessActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_ui_act_success);
        findViewById(R.id.sdk_ui_title_left_tv).setOnClickListener(this);
        findViewById(R.id.sdk_ui_success_done).setOnClickListener(this);
        ((TextView) findViewById(R.id.sdk_ui_title_tip_tv)).setText("交易成功");
        SDKPayInfo2 payModel = (SDKPayInfo2) getIntent().getSerializableExtra("com.rennemex.jfpalpay.payModel");
        // A missing model or result map becomes an empty map, so every field below falls back to
        // its default.
        HashMap<String, String> result = payModel == null || payModel.getPayResult() == null
                ? new HashMap<String, String>() : payModel.getPayResult();
        String amount = "";
        try {
            // Formats fen as yuan with two decimals, so "1234" becomes "12.34". A missing or
            // non-numeric value leaves the amount empty, so only the currency sign is shown.
            amount = String.format(Locale.US, "%.2f", Long.parseLong(result.get("amount")) / 100.0);
        } catch (Exception ignore) {
        }
        ((TextView) findViewById(R.id.sdk_ui_success_amount)).setText("￥" + amount);
        ((TextView) findViewById(R.id.sdk_ui_success_info)).setText("订单号：" + value(result, "merchantOrderId")
                + "\n卡号：" + value(result, "cardNo") + "\n交易时间：" + value(result, "payTime"));
    }

    private static String value(HashMap<String, String> result, String key) {
        String value = result.get(key);
        // Null and empty values both display as "--".
        return value == null || value.isEmpty() ? "--" : value;
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
