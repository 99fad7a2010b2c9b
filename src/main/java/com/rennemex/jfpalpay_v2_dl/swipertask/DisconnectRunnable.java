/*
 * Task that disconnects the swiper if an adapter exists and swallows any exception from the
 * adapter, so teardown does not throw.
 */
package com.rennemex.jfpalpay_v2_dl.swipertask;

class DisconnectRunnable implements Runnable {
    final CardSwipeTask task;

    DisconnectRunnable(CardSwipeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (task.adapter != null) {
                task.adapter.disconnectSwipe();
            }
        } catch (Exception ignore) {
        }
    }
}
