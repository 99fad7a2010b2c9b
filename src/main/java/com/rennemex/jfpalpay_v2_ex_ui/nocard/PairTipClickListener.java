/*
 * Click handler that opens the system Bluetooth settings through the activity held by the
 * SwiperConnectListener, so the user can pair the swiper there.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 首次连接：打开蓝牙设置进行配对
 */
class PairTipClickListener implements View.OnClickListener {
    final SwiperConnectListener listener;

    PairTipClickListener(SwiperConnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }
}
