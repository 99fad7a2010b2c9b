/*
 * Moves swiper callbacks, which arrive off the main thread, onto the main looper as messages: what
 * 0 carries a status update and what 1 carries decoded card data. handleMessage first checks that
 * this listener's task is still base.swipeTask. It then maps the update to a state or an error, or
 * starts the trade, and reports through the PayCallStateListener.
 */
package com.rennemex.jfpalpay_v2_ui.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rennemex.jfpalpay_v2_dl.swipertask.CSwiperListener;
import com.rennemex.jfpalpay_v2_dl.swipertask.CardSwipeTask;
import com.rennemex.jfpalpay_v2_ui.PayCallStateListener;
import com.rennemex.jfpalpay_v2_ui.PayInfo;
import com.rennemex.jfpalpay_v2_ui.request.ResultCodes;

import java.util.HashMap;

/**
 * 刷卡器事件（刷卡器线程）在主线程交给监听器：状态码经 onStateCall，错误（0x1A3）经
 * onErrorStateCall；读到卡数据则发起刷卡交易。刷卡器已释放（destroy）后的事件丢弃。
 */
class SwiperTradeListener extends CSwiperListener implements Handler.Callback {
    final RenneMexPayBase base;
    final CardSwipeTask task;
    final PayInfo info;
    final PayCallStateListener listener;
    /**
     * Bound to the main looper, so every handleMessage, and so every listener call, runs on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    SwiperTradeListener(RenneMexPayBase base, CardSwipeTask task, PayInfo info, PayCallStateListener listener) {
        super(task);
        this.base = base;
        this.task = task;
        this.info = info;
        this.listener = listener;
    }

    @Override
    protected void onUpdate(String code, String event, String msg) {
        // The array order {code, event, msg} is what handleMessage reads by index.
        handler.obtainMessage(0, new String[]{code, event, msg}).sendToTarget();
    }

    @Override
    public void onDecodeCompleted(HashMap<String, String> cardData) {
        handler.obtainMessage(1, cardData).sendToTarget();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        // A task that base has replaced or dropped gets no more events.
        if (base.swipeTask != task) {
            return true;
        }
        if (msg.what == 1) {
            task.clear();
            listener.onStateCall("0x2A1", "交易中");
            base.swipeTrade(info, (HashMap<String, String>) msg.obj, listener);
            return true;
        }
        String[] update = (String[]) msg.obj;
        if ("0x1A3".equals(update[0])) {
            task.clear();
            String event = update[1];
            // Example: event "onSwipeCardTimeout" gives SDK04, while an unknown event gives SDK07
            // with msg as its message, which stays on that shared constant.
            listener.onErrorStateCall("onConnectTimeout".equals(event) ? ResultCodes.SDK03
                    : "onSwipeCardTimeout".equals(event) ? ResultCodes.SDK04 : ResultCodes.SDK07.setValue(update[2]));
        } else {
            listener.onStateCall(update[0], update[2]);
        }
        return true;
    }
}
