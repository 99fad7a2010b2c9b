/*
 * Runs NoCardActivity's UI work on the given looper. Message 1 renders msg.obj as a 400-pixel QR
 * code in the image view. Message 2 starts a payment-result query unless the page was destroyed.
 * Message 3 ends a save and shows its outcome. drawQrCode builds the bitmap from ZXing's bit
 * matrix.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rennemex.jfpalpay_v2_ui.RenneMexPay;
import com.rennemex.jfpalpay_v2_ui.request.QrPayResultRequest;

/**
 * 1: 显示二维码；2: 查询支付结果；3: 提示信息（保存结果）
 */
class NoCardHandler extends Handler {
    final NoCardActivity activity;

    NoCardHandler(NoCardActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            try {
                // msg.obj must be the QR content string. An encoding failure shows a toast instead
                // of throwing.
                activity.qrImageView.setImageBitmap(drawQrCode((String) msg.obj, 400));
            } catch (WriterException e) {
                activity.showToast("二维码生成失败");
            }
        } else if (msg.what == 2) {
            // Skipped after destroy, so a late message starts no request for a page that is gone.
            if (!activity.destroyed) {
                RenneMexPay.getInstance().qrPayResult(activity.payInfo, new QrPayResultRequest(activity.callback));
            }
        } else if (msg.what == 3) {
            // Cleared before the toast because SaveQrCodeTask sets it true when a save starts.
            // Clearing it marks that save as finished.
            activity.saving = false;
            activity.showToast((String) msg.obj);
        }
    }

    /**
     * 绘制二维码
     */
    static Bitmap drawQrCode(String content, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Fills row by row: pixel (x, y) lands at index y*size+x, so (3, 2) goes to 803
                // when size is 400. Set modules become opaque black and all others opaque white.
                pixels[y * size + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
