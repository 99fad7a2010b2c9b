/*
 * Writes the bitmap shown in the QR image view as a PNG into the activity's app-specific pictures
 * folder. The outcome goes out as message 3 on the activity's handler, and that message clears the
 * saving flag.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 保存二维码图片到应用图片目录
 */
class SaveQrCodeTask implements Runnable {
    final NoCardActivity activity;

    SaveQrCodeTask(NoCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saving = true;
        // Starts as the failure text and is replaced only after the file is written. A caught
        // exception or a drawable that is not a bitmap therefore reports failure.
        String tip = "保存失败";
        try {
            Drawable drawable = activity.qrImageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // The file name uses the merchant order id, so saving the same order again
                // overwrites the earlier image.
                File file = new File(dir, "qrcode_" + activity.payInfo.getMerchantOrderId() + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                tip = "已保存到 " + file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent after both a successful write and a caught failure, so the handler can reset saving
        // in either case.
        activity.handler.obtainMessage(3, tip).sendToTarget();
    }
}
