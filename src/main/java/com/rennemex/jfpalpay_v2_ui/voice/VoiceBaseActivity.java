/*
 * Base activity for the pay screens. It shows a loading dialog from any thread, plays the prompt
 * sound, and closes with a result code and a JSON message. Each finish method either builds the
 * message from a ResultCodes constant or takes it as given. All of them end in
 * finishWithResult(int, String), which puts the message's parsed code and its full text in the
 * result Intent.
 */
package com.rennemex.jfpalpay_v2_ui.voice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.rennemex.jfpalpay_v2_ui.R;
import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;
import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;

/**
 * 支付页面基类：加载提示、语音提示，以及带结果关闭页面。
 * 结果码: 100 取消, 101 刷卡/NFC, 102 无卡（二维码）；消息 "com.rennemex.jfpalpay.msg" 为
 * {"result":{"mate":{"code","msg"}}}
 */
public class VoiceBaseActivity extends Activity {

    /**
     * 用户主动取消
     */
    protected static boolean userCancelled = false;

    /**
     * Created on first show and reused; it is not cancelable, so only hideLoading or onDestroy
     * removes it.
     */
    private ProgressDialog loading;

    public void showLoading() {
        runOnUiThread(new LoadingSwitch(true));
    }

    public void hideLoading() {
        runOnUiThread(new LoadingSwitch(false));
    }

    public void playVoice() {
        VoiceMedia.play(this, R.raw.sdk_voice_prompt);
    }

    public void finishWithResult(ResultCodes code, String payType) {
        int resultCode;
        // Cancel wins over the pay type. Otherwise "1" or "2" selects the card result, and
        // anything else, null included, selects the no-card one.
        if (code == ResultCodes.SDK01) {
            resultCode = 100;
        } else if ("1".equals(payType) || "2".equals(payType)) {
            resultCode = RenneMexPay.RESULT_CODE_CARD_PAY;
        } else {
            resultCode = RenneMexPay.RESULT_CODE_NO_CARD_PAY;
        }
        finishWithResult(resultCode, ResponseBuilder.of(code.getCode(), code.getValue()).getResponse());
    }

    public void finishWithError(ResultCodes code, String payType) {
        finishWithResult(code, payType);
    }

    public void finishWithCancel(ResultCodes code, String payType) {
        // Always result 100, whatever code or pay type is given.
        finishWithResult(100, ResponseBuilder.of(code.getCode(), code.getValue()).getResponse());
    }

    protected void finishWithResultCode(ResultCodes code) {
        finishWithResult(code, null);
    }

    public void finishWithResponse(int resultCode, String response) {
        finishWithResult(resultCode, response);
    }

    public void finishWithResult(int resultCode, String msg) {
        Intent data = new Intent();
        // A message that isn't the JSON envelope puts "" here.
        data.putExtra("com.rennemex.jfpalpay.code", new ResponseBuilder(msg).getCode());
        data.putExtra("com.rennemex.jfpalpay.msg", msg);
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is torn down, so the dialog is not left on a destroyed
        // window.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 在主线程显示/隐藏加载框
     */
    class LoadingSwitch implements Runnable {
        final boolean show;

        LoadingSwitch(boolean show) {
            this.show = show;
        }

        @Override
        public void run() {
            if (!show) {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
            } else if (!isFinishing() && !isDestroyed()) {
                if (loading == null) {
                    loading = new ProgressDialog(VoiceBaseActivity.this);
                    loading.setMessage("加载中...");
                    loading.setCancelable(false);
                }
                loading.show();
            }
        }
    }
}
