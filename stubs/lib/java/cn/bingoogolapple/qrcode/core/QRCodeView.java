/*
 * Stand-in for the BGAQRCode library (cn.bingoogolapple.qrcode), which no registry serves: the
 * members this app calls, written from its callers; codes are read and made with zxing core.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.DecodeHintType;

import java.io.File;
import java.util.Map;

/**
 * A scanning view. The camera is a device: this stand-in's camera shows the picture file named by
 * the system property {@value #CAMERA_PICTURE} (set by a run or a test); while spotting, it decodes
 * that frame every {@value #FRAME_INTERVAL} ms until a code is found. Without a picture the camera
 * can't open.
 */
public abstract class QRCodeView extends FrameLayout {
    public static final String CAMERA_PICTURE = "qrcode.camera.picture";
    private static final long FRAME_INTERVAL = 500;
    /** Pictures are decoded at most this wide or high. */
    private static final int MAX_SIDE = 1024;

    protected BarcodeType barcodeType = BarcodeType.ALL;
    protected Map<DecodeHintType, Object> hintMap;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private String cameraPicture;
    private boolean spotting;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!spotting || cameraPicture == null) {
                return;
            }
            // Each frame is decoded on the main thread, unlike the library, which decodes preview
            // frames off it.
            Bitmap frame = load(cameraPicture);
            if (frame != null && scanBoxView.isOnlyDecodeScanBoxArea()) {
                Rect box = ScanBoxView.boxOf(frame.getWidth(), frame.getHeight());
                frame = Bitmap.createBitmap(frame, box.left, box.top, box.width(), box.height());
            }
            String result = frame == null ? null : decode(frame);
            if (result != null) {
                spotting = false;
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            } else {
                handler.postDelayed(this, FRAME_INTERVAL);
            }
        }
    };

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        /**
         * Never called by this stub; the library calls it as the camera picture turns dark or
         * light.
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** The codes to look for; hintMap (may be null) adds zxing hints. */
    public void setType(BarcodeType type, Map<DecodeHintType, Object> hintMap) {
        barcodeType = type;
        this.hintMap = hintMap;
    }

    public void startCamera() {
        String picture = System.getProperty(CAMERA_PICTURE);
        cameraPicture = picture != null && new File(picture).isFile() ? picture : null;
        if (cameraPicture == null && delegate != null) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        stopSpot();
        cameraPicture = null;
    }

    public void startSpot() {
        spotting = true;
        handler.removeCallbacks(frameTask);
        handler.post(frameTask);
    }

    public void stopSpot() {
        spotting = false;
        handler.removeCallbacks(frameTask);
    }

    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    /**
     * Decodes a picture file on a worker thread; a code found goes to the delegate.
     */
    public void decodeQRCode(final String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = picturePath == null ? null : load(picturePath);
                final String result = bitmap == null ? null : decode(bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && delegate != null) {
                            delegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private static Bitmap load(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The text of the first code of the current type found in the picture, or null. */
    protected abstract String decode(Bitmap bitmap);
}
