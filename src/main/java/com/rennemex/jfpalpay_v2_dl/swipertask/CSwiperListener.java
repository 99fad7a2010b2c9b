/*
 * Turns the plugin's swipe callbacks into one abstract onUpdate. Each callback passes its own
 * method name as the event key, plus a message. update looks up the status code for that key in
 * the task's map. Subclasses implement onUpdate and handle the card-data callback.
 */
package com.rennemex.jfpalpay_v2_dl.swipertask;

import com.jfpaldl.contract.DLContract;

/**
 * 刷卡器事件监听：事件名按 {@link CardSwipeTask#getUpdateKV()} 转为状态码后交给 {@link #onUpdate}，
 * 卡数据由子类处理（onDecodeCompleted）
 */
public abstract class CSwiperListener implements DLContract.SwipeTaskImpl.SwipeCardTaskCallback {
    final CardSwipeTask task;

    protected CSwiperListener(CardSwipeTask task) {
        this.task = task;
    }

    /**
     * @param code  状态码，如 0x1A6 KSN、0x1A4 等待刷卡、0x1A3 错误
     * @param event 事件名
     * @param msg   KSN 或提示信息
     */
    protected abstract void onUpdate(String code, String event, String msg);

    private void update(String event, String msg) {
        // The code depends only on the task's map keyed by the event string, so renaming an event
        // string below breaks its lookup.
        onUpdate(task.getUpdateKV().get(event), event, msg);
    }

    @Override
    public void onGetKsnCompleted(String ksn) {
        update("onGetKsnCompleted", ksn);
    }

    @Override
    public void onConnectTimeout() {
        // The fixed texts in these callbacks are messages shown to the user, not keys. Only the
        // event name is looked up.
        update("onConnectTimeout", "刷卡器连接超时");
    }

    @Override
    public void onWaitingForCardSwipe() {
        update("onWaitingForCardSwipe", "请刷卡或插卡");
    }

    @Override
    public void onDetectTrack() {
        update("onDetectTrack", "请在刷卡器上输入密码");
    }

    @Override
    public void onDecodeError() {
        update("onDecodeError", "读卡失败");
    }

    @Override
    public void onSwipeCardTimeout() {
        update("onSwipeCardTimeout", "刷卡超时");
    }

    @Override
    public void onError(String msg) {
        update("onError", msg);
    }
}
