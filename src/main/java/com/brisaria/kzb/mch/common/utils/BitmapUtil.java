/*
 * Loads images at reduced size, writes them as JPEG files of about 400 KB or less, and resolves
 * content URIs to file paths. getSmallBitmap reads the image bounds and asks calculateInSampleSize
 * for a subsampling factor. It then decodes at that factor and hands the bitmap to
 * compressBmpToFile.
 */
package com.brisaria.kzb.mch.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {

    /**
     * Needs options whose outWidth and outHeight are already filled. It returns 1 when the image
     * fits both targets, otherwise the smaller of the rounded height and width ratios. A 4000×3000
     * image with targets 800×600 gives ratios 5 and 5, so 5. A 3000-wide, 1000-high image with
     * targets 500×500 gives 6 and 2, so 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 根据路径获得突破并压缩返回bitmap用于显示
     */
    public static Bitmap getSmallBitmap(String filePath, int width, int height, File imgPath) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels, and calculateInSampleSize needs those values.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, width, height);

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // A file that is not an image decodes to null: nothing is written and null is returned.
        if (bitmap != null) {
            compressBmpToFile(bitmap, imgPath);
        }
        return bitmap;
    }

    public static void compressBmpToFile(Bitmap bmp, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Quality drops by 10 per pass, starting from 100, until the size passes the
        // integer-division test. Up to 410,623 bytes (400 × 1024 + 1023) is accepted, and 410,624
        // bytes or more is compressed again.
        while (baos.toByteArray().length / 1024 > 400) {
            //循环判断如果压缩后图片是否大于400kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // A write failure is only printed, and the method returns normally either way.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据Uri得到文件绝对路径
     *
     * @param contentUri
     * @return
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String realPath = null;
        // A null cursor falls back to the URI's own path. With a cursor, the first row's DATA
        // column is used, and the result is null when there is no row or no such column.
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            realPath = contentUri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) { //判断列是否存在
                    realPath = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return realPath;
    }
}
