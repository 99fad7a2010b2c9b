package com.brisaria.kzb.mch.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.common.bean.JPushCode;

public class JpushReceiver extends BroadcastReceiver {

    private JPushCode code;

    @Override
    public void onReceive(final Context context, Intent intent) {
    }

    private void onclick(JPushCode jPushCode, Context context) {
        String pushCode = jPushCode.getCode();
        if (pushCode == null) {
            return;
        }
        switch (pushCode) {
            case "C000":
            case "C200":
                ARouter.getInstance()
                        .build("/kzb/mch/authname")
                        .navigation();
                break;
        }
    }
}
