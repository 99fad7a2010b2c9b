/*
 * Handler bound to the given looper that reacts only to message 11. It shows the response text
 * from msg.obj as a long toast and ignores all other codes.
 */
package com.rennemex.jfpalpay_v2_ex_ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.rennemex.jfpalpay_v2_ui.request.builder.ResponseBuilder;

/**
 * 11: 读卡失败（SDK15），提示后等待重新贴卡
 */
class NfcHandler extends Handler {
    final NfcActivity activity;

    NfcHandler(NfcActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 11) {
            // msg.obj must be a ResponseBuilder, otherwise the cast throws.
            Toast.makeText(activity, ((ResponseBuilder) msg.obj).getResponse(), Toast.LENGTH_LONG).show();
        }
    }
}
