/*
 * Task that asks the task's adapter to connect to the device name and address stored on the DLBean
 * by setDescription.
 */
package com.rennemex.jfpalpay_v2_dl.swipertask;

import com.rennemex.jfpalpay_v2_dl.bean.DLBean;

/**
 * 连接选中的刷卡器，结果由刷卡器回调
 */
class ConnectRunnable implements Runnable {
    final CardSwipeTask task;
    final DLBean model;
    final CSwiperListener listener;

    ConnectRunnable(CardSwipeTask task, DLBean model, CSwiperListener listener) {
        this.task = task;
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            task.adapter.connectSwipe(model.getDeviceName(), model.getAddress());
        } catch (Exception e) {
            // Any exception, including a missing adapter or an unset device description, becomes a
            // single connection-failed error on the listener.
            listener.onError("刷卡器连接失败");
        }
    }
}
