/*
 * Listens to the scan-line slide. As progress runs from 0 to 1 it enlarges and shifts the swipe
 * views; at the end it shows the pairing hint and starts the reader connection.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import android.text.Html;

import com.rennemex.jfpalpay_v2_ex_ui.swipe.AnimationHelper;
import com.rennemex.jfpalpay_v2_ui.RenneMexPay;

class SwiperConnectListener implements AnimationHelper.AnimationListener {
    final NoCardSwiperActivity activity;

    SwiperConnectListener(NoCardSwiperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onProgress(float progress) {
        // Scale grows linearly from 1 to 2. At progress 0.5, with swipeOffset 460 and
        // containerOffset 720, the container is 1.5x and moved 230 px, and the show container is
        // moved 360 px.
        float scale = 1f + progress * 1f;
        activity.swipeContainer.setScaleX(scale);
        activity.swipeContainer.setScaleY(scale);
        activity.swipeContainer.setTranslationY(activity.swipeOffset * progress);
        activity.swiperShowContainer.setTranslationY(activity.containerOffset * progress);

    }

    @Override
    public void onFinish(boolean isShow) {
        activity.tipText.setAlpha(1f);
        activity.tipText.setText(Html.fromHtml("首次连接请<font color=\"red\"><u>下拉通知栏或点击此处</u></font>进行蓝牙配对"));
        activity.tipText.setOnClickListener(new PairTipClickListener(this));
        activity.tipText.setClickable(true);
        // The device string is set on payInfo just before connect, so the connection targets the
        // row that was selected.
        activity.payInfo.setBlInfo(activity.selectedDevice);
        RenneMexPay.getInstance().connect(activity, activity.payInfo, activity.stateListener);
    }
}
