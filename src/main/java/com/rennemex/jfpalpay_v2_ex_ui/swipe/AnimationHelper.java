/*
 * Singleton with two animation helpers. translateView runs a 0-to-1 ValueAnimator whose Translator
 * moves the view vertically and passes progress on to the listener. The listener can stop the run
 * by answering isCancelled, and the end reports whether the run completed. startIconAnimation
 * spins an ImageView about its center at constant speed, once or until the animation is cleared.
 */
package com.rennemex.jfpalpay_v2_ex_ui.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 扫描页面的动画
 */
public class AnimationHelper {
    private static final AnimationHelper instance = new AnimationHelper();

    public static AnimationHelper getInstance() {
        return instance;
    }

    /**
     * 动画进度监听
     */
    public interface AnimationListener {
        boolean isCancelled();

        /** 进度 0..1 */
        void onProgress(float progress);

        /** @param isShow 动画完整结束（未取消） */
        void onFinish(boolean isShow);
    }

    /**
     * 纵向平移视图，进度交给监听器
     */
    public void translateView(View view, float from, float to, long duration, AnimationListener listener) {
        // Animates a fraction instead of the position, so Translator maps it onto from..to while
        // the listener receives the same 0..1 value.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        // One object serves as both the update listener and the lifecycle listener, so the
        // cancelled flag set during updates is seen in onAnimationEnd.
        Translator translator = new Translator(view, from, to, listener);
        animator.addUpdateListener(translator);
        animator.addListener(translator);
        animator.start();
    }

    /**
     * 图标旋转（扫描中），clearAnimation() 停止
     *
     * @param once 只转一圈
     */
    public void startIconAnimation(ImageView view, long duration, boolean once) {
        // The pivot is at half the view's own width and height, so the icon turns in place.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        rotate.setInterpolator(new LinearInterpolator());
        // A repeat count of 0 gives a single turn. INFINITE keeps spinning until clearAnimation.
        rotate.setRepeatCount(once ? 0 : Animation.INFINITE);
        view.startAnimation(rotate);
    }

    static class Translator extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        final View view;
        final float from, to;
        final AnimationListener listener;
        /**
         * Set when the listener asks to stop, and read at the end to report that the run was
         * incomplete.
         */
        boolean cancelled;

        Translator(View view, float from, float to, AnimationListener listener) {
            this.view = view;
            this.from = from;
            this.to = to;
            this.listener = listener;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Checked on every frame, so a cancel request stops the run at the next frame without
            // moving the view further.
            if (listener != null && listener.isCancelled()) {
                cancelled = true;
                // Cancelling a ValueAnimator also triggers onAnimationEnd, which then passes false
                // to onFinish.
                animation.cancel();
                return;
            }
            float progress = (Float) animation.getAnimatedValue();
            // Linear mapping from the animated fraction: from 0 to 200 at progress 0.25 gives a
            // translation of 50.
            view.setTranslationY(from + (to - from) * progress);
            if (listener != null) {
                listener.onProgress(progress);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (listener != null) {
                // With a null listener the view still moves. Only the progress and finish reports
                // are skipped.
                listener.onFinish(!cancelled);
            }
        }
    }
}
