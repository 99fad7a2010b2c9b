/*
 * Wraps Glide loads that all use the application instance from BaseApplication, so each load is
 * tied to the application rather than to a screen's lifecycle. It offers plain loads into an
 * ImageView, loads cropped to a circle, and raw bitmap loads reported through the onLoadBitmap
 * callback.
 */
package com.brisaria.kzb.mch.common.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.brisaria.kzb.mch.common.base.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载（Glide），用应用的 Context
 */
public class ImageUtils {

    /**
     * 加载图片，失败时显示 errorRes
     */
    public static void loadImageWithError(String url, int errorRes, ImageView imageView) {
        Glide.with(BaseApplication.getIns()).load(url).error(errorRes).into(imageView);
    }

    /**
     * 加载圆形图片，失败时显示 errorRes
     */
    public static void loadCircleImage(String url, int errorRes, final ImageView imageView) {
        // asBitmap makes Glide deliver a Bitmap, which setResource wraps in a circular drawable
        // instead of setting it directly.
        Glide.with(BaseApplication.getIns()).load(url).asBitmap().error(errorRes).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }

    /**
     * 加载为 Bitmap
     */
    public static void loadBitMap(String url, final onLoadBitmap onLoadBitmap) {
        // The result arrives through onReady on success or onFailed on failure; the failure's
        // exception is not passed on.
        Glide.with(BaseApplication.getIns()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                onLoadBitmap.onReady(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                onLoadBitmap.onFailed();
            }
        });
    }

    /**
     * Glide's target calls these methods, so an implementation must handle both outcomes.
     */
    public interface onLoadBitmap {
        void onReady(Bitmap resource);

        void onFailed();
    }
}
