/*
 * Draws one progress frame for a SwipeAnimator on this handler's looper and fades the marker near
 * the end. It then sets ready so that TickTask may request the next frame.
 */
package com.rennemex.jfpalpay_v2_ex_ui.swipe;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程绘制进度条的一帧，末段淡出
 */
class TickHandler extends Handler {
    final SwipeAnimator animator;

    TickHandler(SwipeAnimator animator, Looper looper) {
        super(looper);
        this.animator = animator;
    }

    @Override
    public void handleMessage(Message msg) {
        // Without a bar view nothing is drawn and ready stays false, so TickTask sends no further
        // frames.
        if (animator.barView == null) {
            return;
        }
        animator.tick();
        if (animator.markerView != null && animator.elapsed > animator.fadeStart && animator.fadeTime > 0) {
            // Alpha falls linearly once elapsed passes fadeStart and is clamped at 0. For example,
            // with fadeTime 400 and elapsed 100 past fadeStart, alpha is 1-100/400=0.75.
            animator.markerView.setAlpha(Math.max(0f, 1f - (animator.elapsed - animator.fadeStart) / (float) animator.fadeTime));
        }
        animator.ready = true;
    }
}
