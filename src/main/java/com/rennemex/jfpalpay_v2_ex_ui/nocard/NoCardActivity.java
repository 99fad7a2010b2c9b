/*
 * Runs a cardless QR payment screen. When PayInfo carries an auth code longer than five
 * characters, it checks the code's biz code and calls RenneMexPay.unionQRPay. Otherwise it shows
 * the QR layout and calls noCardPay. Replies arrive in NoCardQrListener or NoCardPayListener,
 * which parse a NoCardInfo into noCardInfo and post numbered messages to handler.
 * NoCardResponseCallback then either reposts message 2 or finishes the page. payInfo, noCardInfo,
 * handler and destroyed are package fields shared with those helpers, so onCreate must set payInfo
 * before any of them runs.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.PayInfo;
import com.rennemex.jfpalpay_v2_ui.R;
import com.rennemex.jfpalpay_v2_ui.bean.NoCardInfo;
import com.rennemex.jfpalpay_v2_ui.request.RequestCallback;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;
import com.rennemex.jfpalpay_v2_ui.util.AuthCodeUtils;
import com.rennemex.jfpalpay_v2_ui.voice.VoiceBaseActivity;

/**
 * 不需要卡的二维码支付
 */
public class NoCardActivity extends VoiceBaseActivity implements View.OnClickListener {
    ImageView qrImageView;
    /**
     * Request code matched in onActivityResult; a result that comes back under 99 is passed
     * straight on to this page's caller and the page finishes.
     */
    final private int requestCode = 99;
    PayInfo payInfo;
    NoCardInfo noCardInfo;

    /**
     * 显示提示信息
     *
     * @param tip toast要显示的信息
     */
    final void showToast(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
    }

    /**
     * Compares the biz code parsed from the auth code with the requested one, and returns false
     * after finishing with SDK18 when they clash or the parsed code is empty. WK_014 must appear
     * on both sides or on neither. Any other parsed code replaces payInfo's: for example,
     * requested WK_002 with parsed WK_003 leaves payInfo on WK_003.
     */
    private boolean verifyBizCode() {
        String authBizCode = AuthCodeUtils.getBizCode(payInfo.getAuthCode());
        if (TextUtils.isEmpty(authBizCode)) {
            finishWithError(ResultCodes.SDK18.setValue("解析失败"), payInfo.getPayType());
            return false;
        }

        if ("WK_014".equals(payInfo.getBizCode())) {
            if (authBizCode.equals(payInfo.getBizCode())) {
                return true;
            } else {
                finishWithError(ResultCodes.SDK18.setValue("请扫描银联二维码"), payInfo.getPayType());
                return false;
            }
        } else if (authBizCode.equals("WK_014")) {
            finishWithError(ResultCodes.SDK18.setValue("请扫描支付宝/微信"), payInfo.getPayType());
            return false;
        } else {
            payInfo.setBizCode(authBizCode);
            return true;
        }
    }

    /**
     * NonCardPay
     */
    private void startNoCardPay() {
        // Loading stays visible until NoCardPayListener hides it when the reply arrives.
        showLoading();
        RenneMexPay.getInstance().noCardPay(this, this.payInfo, new NoCardPayListener(this));
    }

    /**
     * Set in onDestroy and read by NoCardResponseCallback, so a destroyed page stops rescheduling
     * message 2.
     */
    boolean destroyed = false;

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    RequestCallback callback = new NoCardResponseCallback(this);
    /**
     * Bound to the looper of the thread constructing the activity, so messages posted from the
     * helper callbacks run on that thread.
     */
    Handler handler = new NoCardHandler(this, Looper.myLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        payInfo = (PayInfo) intent.getSerializableExtra("com.rennemex.jfpalpay.payInfo");
        // Branch order matters. An auth code of six or more characters, e.g. 123456, takes the
        // union QR path and never calls setContentView. Without such a code, a missing biz code or
        // WK_014 ends with SDK05.
        if (!TextUtils.isEmpty(payInfo.getAuthCode()) && payInfo.getAuthCode().length() > 5) {
            startUnionQRPay();
        } else if (TextUtils.isEmpty(payInfo.getBizCode()) || payInfo.getBizCode().equals("WK_014")) {
            finishWithError(ResultCodes.SDK05, payInfo.getPayType());
        } else {
            setContentView(R.layout.sdk_ex_ui_act_nocrad);
            initViews();
            startNoCardPay();
        }
    }

    /**
     * Indexed in step with payNames: entries 0, 1 and 2 are picked by the biz code switch in
     * initViews.
     */
    int[] icons = new int[]{R.mipmap.sdk_ui_icon_wx, R.mipmap.sdk_ui_icon_zfb, R.mipmap.sdk_ui_icon_ylewm};

    private String[] payNames = new String[]{"微信支付", "支付宝支付", "银联支付"};


    /**
     * initView
     */
    private void initViews() {
        View ivImg = findViewById(R.id.pay_sdk_nocard_textimg);
        TextView titleTip = (TextView) findViewById(R.id.sdk_ui_title_tip_tv);
        TextView unionSend = (TextView) findViewById(R.id.pay_sdk_qr_send);
        unionSend.setText("保存");
        unionSend.setVisibility(View.VISIBLE);
        unionSend.setOnClickListener(this);
        qrImageView = (ImageView) findViewById(R.id.pay_sdk_qr_show);
        findViewById(R.id.sdk_ui_title_left_tv).setOnClickListener(this);
        // Biz codes outside the six listed leave the title and icon as the layout defines them.
        switch (payInfo.getBizCode()) {
            case "WK_002":
            case "WKN_002":
                titleTip.setText(payNames[0]);
                ivImg.setBackgroundResource(icons[0]);
                break;
            case "WK_003":
            case "WKN_003":
                titleTip.setText(payNames[1]);
                ivImg.setBackgroundResource(icons[1]);
                break;
            case "WK_004":
            case "WKN_004":
                titleTip.setText(payNames[2]);
                ivImg.setBackgroundResource(icons[2]);
                break;
        }

        // For this app type only, each snList entry is split at '&'; the first part goes to the sn
        // code and the second to the system terminal code.
        if (payInfo != null && payInfo.getAppType().equals("com.rennemex.jfpalpay_v2_ex_ui.nocard.NoCardActivity-ymi") && payInfo.getSnList() != null) {
            for (String snEntry : payInfo.getSnList()) {
                String[] parts = snEntry.split("&");
                payInfo.setSnCode(parts[0]);
                payInfo.setSysTerminalCode(parts[1]);
            }
        }

    }

    /**
     * 调用银联二维码初始化接口
     */
    private void startUnionQRPay() {
        // Loading is shown before the check; when the check fails, verifyBizCode has already
        // finished the page.
        showLoading();
        if (verifyBizCode()) {
            RenneMexPay.getInstance().unionQRPay(this, this.payInfo, new NoCardQrListener(this));
        }
    }

    /**
     * 保存
     */
    private void saveQrCode() {
        // The saving flag stops a second save from starting while one runs; SaveQrCodeTask runs on
        // its own thread, not the UI thread.
        if (saving) {
            return;
        }
        try {
            new Thread(new SaveQrCodeTask(this)).start();
        } catch (Exception e) {
            e.printStackTrace();
            // If the thread cannot be started, the failure text is sent through handler message 3.
            handler.obtainMessage(3, "保存失败").sendToTarget();
        }
    }

    boolean saving = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sdk_ui_title_left_tv) {
            finishWithError(ResultCodes.SDK01, payInfo.getPayType());
        } else if (v.getId() == R.id.pay_sdk_qr_send) {
            saveQrCode();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On key-down, Back finishes with SDK01, the same as the title's left button. false is
        // returned for every key, and super.onKeyDown is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithError(ResultCodes.SDK01, payInfo.getPayType());
        }
        return false;
    }
}
