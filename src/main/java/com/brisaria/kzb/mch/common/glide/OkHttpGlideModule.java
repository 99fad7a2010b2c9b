/*
 * Configures Glide at startup: decoding prefers ARGB_8888 bitmaps, and the memory cache and bitmap
 * pool are each sized 20% above the defaults that MemorySizeCalculator derives for this device.
 * registerComponents adds nothing, so Glide keeps its default loaders.
 */
package com.brisaria.kzb.mch.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

/**
 * =========================================
 * 描    述：glide框架配置
 * =========================================
 */

public class OkHttpGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //解码格式使用ARGB_8888
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        //自定义内存缓存和 Bitmap池的大小
        MemorySizeCalculator calculator=new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize(); //获取默认大小
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();//获取默认大小

        // The factor is applied in double arithmetic and the cast truncates. For example, a
        // default of 10,000,001 bytes gives 12,000,001.2, which is stored as 12,000,001.
        int customMemoryCacheSize = (int) (1.2 * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (1.2 * defaultBitmapPoolSize);


        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));//设置自定义内存缓存大小
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));//设置自定义Bitmap池大小

    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
