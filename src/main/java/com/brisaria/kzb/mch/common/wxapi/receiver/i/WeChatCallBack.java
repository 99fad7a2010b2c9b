/*
 * Receives the code string relayed by WeChatReceiver, which may be null.
 */
package com.brisaria.kzb.mch.common.wxapi.receiver.i;

public interface WeChatCallBack {
    void weChatCallBack(String code);
}
