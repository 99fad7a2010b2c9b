/*
 * Handles a notification broadcast by reading a JSON extra, parsing it with Gson into JPushCode
 * and navigating through ARouter when its code matches. Broadcasts without the extra, or with a
 * missing or unlisted code, are ignored.
 */
package com.brisaria.kzb.mch.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.common.bean.JPushCode;
import com.google.gson.Gson;

/**
 * 通知被点开（cn.jpush.android.intent.NOTIFICATION_OPENED）：附加字段 cn.jpush.android.EXTRA 为 JSON，按其 code 跳转
 */
public class JpushReceiver extends BroadcastReceiver {

    private JPushCode code;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String extra = intent.getStringExtra("cn.jpush.android.EXTRA");
        if (extra == null) {
            return;
        }
        // An empty extra parses to null, which the check below skips. Malformed JSON makes Gson
        // throw, and nothing here catches it.
        code = new Gson().fromJson(extra, JPushCode.class);
        if (code != null) {
            onclick(code, context);
        }
    }

    private void onclick(JPushCode jPushCode, Context context) {
        String pushCode = jPushCode.getCode();
        if (pushCode == null) {
            return;
        }
        switch (pushCode) {
            // Both codes lead to the same ARouter path. Any other code falls out of the switch
            // with no action.
            case "C000":
            case "C200":
                ARouter.getInstance()
                        .build("/kzb/mch/authname")
                        .navigation();
                break;
        }
    }
}
