/*
 * Forwards the code extra of each received broadcast to the WeChatCallBack passed to the
 * constructor.
 */
package com.brisaria.kzb.mch.common.wxapi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brisaria.kzb.mch.common.wxapi.receiver.i.WeChatCallBack;

public class WeChatReceiver extends BroadcastReceiver {
    private WeChatCallBack callBack;
    public  WeChatReceiver(WeChatCallBack callBack){
        this.callBack=callBack;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra returns null when the extra is absent, so the callback must accept null.
        String code=intent.getStringExtra("code");
        callBack.weChatCallBack(code);
    }
}
