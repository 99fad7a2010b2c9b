/*
 * A one-shot global-layout callback for a SwipeAnimator.SwipeFrame. On the first layout pass it
 * unregisters itself, so later passes do nothing, and it makes the frame's last image view
 * visible.
 */
package com.rennemex.jfpalpay_v2_ex_ui.swipe;

import android.view.ViewTreeObserver;

/**
 * 静态图片布局完成后：移除自身，显示最后一张图片
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SwipeAnimator.SwipeFrame frame;

    LayoutListener(SwipeAnimator.SwipeFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onGlobalLayout() {
        frame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        frame.imageViews[frame.imageViews.length - 1].setVisibility(android.view.View.VISIBLE);
    }
}
