/*
 * Runs one NFC card payment on this page. The pay info arrives in the launching intent, and each
 * resume checks NFC and starts the trade at most once. Tech-discovered intents go on to the
 * payment library, and trade callbacks come back through the listener. Leaving by the title button
 * or the back key ends the page with SDK01 and the pay type.
 */
package com.rennemex.jfpalpay_v2_ex_ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.PayInfo;
import com.rennemex.jfpalpay_v2_ui.R;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;
import com.rennemex.jfpalpay_v2_ui.voice.VoiceBaseActivity;

/**
 * NFC 支付页面
 */
public class NfcActivity extends VoiceBaseActivity implements View.OnClickListener {
    PayInfo payInfo;
    private boolean tradeStarted;
    PayCallStateListener payCallListener = new NfcPayStateListener(this);

    /**
     * Built on the looper of the thread that creates the activity; the listener posts message 11
     * to it.
     */
    Handler handler = new NfcHandler(this,Looper.myLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_ex_ui_act_nfc);
        this.findViewById(R.id.sdk_ui_title_left_tv).setOnClickListener(this);
        TextView titleTip = (TextView) this.findViewById(R.id.sdk_ui_title_tip_tv);
        titleTip.setText("NFC支付");
        payInfo = (PayInfo) getIntent().getSerializableExtra("com.rennemex.jfpalpay.payInfo");
        // Without an NFC serial code the page closes at once with SDK06.
        if(TextUtils.isEmpty(payInfo.getNfcSnCode()))
            finishWithResult(ResultCodes.SDK06.setValue("nfcSnCode is emoty"), payInfo.getPayType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A result of 0 starts the trade, 1 asks the user to open NFC, and any other value closes
        // the page with SDK12.
        int check = RenneMexPay.getInstance().openNfc(this);
        if(check == 0) {
            // tradeStarted keeps later resumes, such as a return from the NFC settings, from
            // starting a second trade.
            if (!tradeStarted) {
                tradeStarted = !tradeStarted;
                showLoading();
                RenneMexPay.getInstance().trade(payInfo, payCallListener);
            }
        } else
        if(check == 1)
            new AlertDialog.Builder(this).setMessage("\n    请打开所需 NFC 功能。")
                    .setPositiveButton("取消", new CancelNfcClickListener(this))

                    .setNegativeButton("去打开", new OpenNfcSettingsClickListener(this))

                    .setCancelable(false).create().show();
        else
            finishWithResult(ResultCodes.SDK12, payInfo.getPayType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared RenneMexPay instance when this page goes away.
        RenneMexPay.getInstance().destroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only tech-discovered intents go on, and a densityFree of "1" is passed as true.
        if ("android.nfc.action.TECH_DISCOVERED".equals(intent.getAction())) {
            String densityFree = payInfo.getDensityFree();
            RenneMexPay.getInstance().onNewIntent(this,densityFree.equals("1"), intent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sdk_ui_title_left_tv) {
            finishWithResult(ResultCodes.SDK01, payInfo.getPayType());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false lets the system still process the key after the result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithResult(ResultCodes.SDK01, payInfo.getPayType());
        }
        return false;
    }
}
