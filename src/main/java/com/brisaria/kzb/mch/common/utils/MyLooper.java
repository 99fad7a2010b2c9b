/*
 * Runs code on the main thread through a Handler bound to the main looper; post always queues the
 * runnable, even when called from the main thread itself.
 */
package com.brisaria.kzb.mch.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 切换到主线程执行
 */
public class MyLooper {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }
}
