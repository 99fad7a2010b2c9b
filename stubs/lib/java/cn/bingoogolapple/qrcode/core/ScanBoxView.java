/*
 * Stand-in for the BGAQRCode library (cn.bingoogolapple.qrcode), which no registry serves: the
 * members this app calls, written from its callers; codes are read and made with zxing core.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * The scan box drawn over the camera picture: a centred square of 70% of the shorter side.
 */
public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean onlyDecodeScanBoxArea;

    public ScanBoxView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** When true, only the part of a frame inside the box is decoded. */
    public void setOnlyDecodeScanBoxArea(boolean only) {
        onlyDecodeScanBoxArea = only;
    }

    boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    /** The box inside an area of the given size. */
    static Rect boxOf(int width, int height) {
        // A fixed 70% square; the library sizes its box from XML attributes instead.
        int side = Math.min(width, height) * 7 / 10;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(boxOf(getWidth(), getHeight()), paint);
    }
}
