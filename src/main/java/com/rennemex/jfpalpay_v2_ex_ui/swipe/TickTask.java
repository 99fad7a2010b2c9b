/*
 * Timer task that advances a SwipeAnimator's clock by one interval per run and marks it finished
 * at lastTick. It asks TickHandler for a frame only after the previous frame is drawn, so slow
 * drawing skips frames instead of queueing them.
 */
package com.rennemex.jfpalpay_v2_ex_ui.swipe;

import java.util.TimerTask;

/**
 * 每个间隔计时一次，上一帧画完后再请求下一帧；到最后一个整间隔时结束
 */
class TickTask extends TimerTask {
    final SwipeAnimator animator;

    TickTask(SwipeAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        if (animator.paused || animator.finished) {
            return;
        }
        // With interval 50 and lastTick 1000, finished is set on the 20th run.
        animator.elapsed += animator.interval;
        if (animator.elapsed >= animator.lastTick) {
            animator.finished = true;
        }
        if (animator.ready) {
            animator.ready = false;
            animator.handler.sendEmptyMessage(0);
        }
    }
}
