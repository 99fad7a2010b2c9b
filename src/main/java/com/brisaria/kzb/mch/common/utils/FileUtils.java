/*
 * Image helpers for uploading and saving. compressImage and compressUrl decode a picture and pass
 * the bitmap to save, which shrinks its long side to at most 1280 pixels and writes a quality-80
 * JPEG into the app's cache. Other methods map a Uri to a file path or put a bitmap into the
 * shared gallery, one way for Android 10 and later and another for earlier versions. Failures are
 * printed and returned as null.
 */
package com.brisaria.kzb.mch.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片文件工具：压缩后存入缓存目录、Uri 转路径、保存到相册
 */
public class FileUtils {
    /** 压缩后长边不超过 1280 像素 */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * 压缩相册选取的图片，返回压缩后的文件路径，失败返回 null
     */
    public static String compressImage(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The whole image is decoded at full size before save scales it down.
            return save(context, BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 压缩给定路径的图片，返回压缩后的文件路径，失败返回 null
     */
    public static String compressUrl(Context context, String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the size. inSampleSize then doubles while the long side
        // divided by it exceeds 2560. For example, 6000 by 4000 stops at 4 and decodes about 1500
        // by 1000, which save shrinks to 1280 by 853. An unreadable file reports sizes of -1,
        // leaves the sample at 1, and the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE * 2) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return save(context, BitmapFactory.decodeFile(path, options));
    }

    private static String save(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The scale never exceeds 1, so smaller images keep their size.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        // Files are named by the current millisecond, so two saves in the same millisecond write
        // to the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uri 对应的文件路径（file 或媒体库 content），取不到返回 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column of the first row is read; a null cursor, no rows or a failed query
        // all return null.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Android 10 及以上保存图片到相册（Pictures），失败返回 null
     */
    public static Uri saveSignImage(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10, so this method needs that version.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Android 10 以下保存图片到相册，失败返回 null
     */
    public static Uri addImageAsApplication(Context context, Bitmap bitmap) {
        // The current time serves as the title, with no description; a null return from the media
        // store becomes null.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                String.valueOf(System.currentTimeMillis()), null);
        return url == null ? null : Uri.parse(url);
    }
}
