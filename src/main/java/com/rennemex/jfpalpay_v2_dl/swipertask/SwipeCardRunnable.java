/*
 * Task that starts a swipe on the adapter, passing the card info, password and end time through
 * unchanged.
 */
package com.rennemex.jfpalpay_v2_dl.swipertask;

/**
 * 让刷卡器等待刷卡或插卡
 */
class SwipeCardRunnable implements Runnable {
    final CardSwipeTask task;
    final String cardInfo;
    final String pwd;
    final byte[] endedTime;

    SwipeCardRunnable(CardSwipeTask task, String cardInfo, String pwd, byte[] endedTime) {
        this.task = task;
        this.cardInfo = cardInfo;
        this.pwd = pwd;
        this.endedTime = endedTime;
    }

    @Override
    public void run() {
        try {
            task.adapter.swipeCard(cardInfo, pwd, endedTime);
        } catch (Exception e) {
            // Any exception, including a null adapter, is reported as the swiper not being
            // connected. It is reported only when a listener is set.
            if (task.listener != null) {
                task.listener.onError("刷卡器未连接");
            }
        }
    }
}
