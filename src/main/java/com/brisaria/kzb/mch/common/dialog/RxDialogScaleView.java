/*
 * Shows a bitmap in a full-screen dialog whose image view consumes every touch. A scale gesture
 * detector zooms the view, and lifting a single finger closes the dialog only while the image is
 * at its original size.
 */
package com.brisaria.kzb.mch.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 全屏查看图片：双指缩放，点击关闭
 */
public class RxDialogScaleView extends Dialog {
    private final ImageView imageView;
    private float scale = 1f;

    public RxDialogScaleView(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ScaleGestureDetector detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each gesture step multiplies the scale and clamps the result between 1 and 5;
                // for example, at 4 a factor of 1.5 gives 6, which is stored as 5.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Because scale must be 1, taps on a zoomed image are ignored; the user must pinch
                // back out fully before a tap closes the dialog.
                if (event.getAction() == MotionEvent.ACTION_UP && !detector.isInProgress() && event.getPointerCount() == 1 && scale == 1f) {
                    dismiss();
                }
                // Returning true for every event keeps the gesture's later events coming to this
                // listener.
                return true;
            }
        });
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
