/*
 * Countdown that ignores ticks. When the full time elapses, it stops the swipe first and then
 * tells the listener that the swipe timed out, so the stop is issued before the callback runs.
 */
package com.rennemex.jfpalpay_v2_dl.swipertask;

import android.os.CountDownTimer;

/**
 * 刷卡限时：到时停止刷卡并回调刷卡超时
 */
class SwipeTimeoutTimer extends CountDownTimer {
    final CardSwipeTask task;

    SwipeTimeoutTimer(CardSwipeTask task, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.task = task;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        task.stopSwipe();
        if (task.listener != null) {
            task.listener.onSwipeCardTimeout();
        }
    }
}
