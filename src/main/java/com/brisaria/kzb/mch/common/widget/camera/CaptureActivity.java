/*
 * Full-screen photo capture built in code: a SurfaceView preview with a shutter label at the
 * bottom centre. The camera opens only once the preview surface exists, and it is released on
 * pause or when the surface goes away. Tapping the shutter writes the JPEG bytes into the
 * directory passed as an extra, returns the absolute path under the result key "url", then
 * finishes.
 */
package com.brisaria.kzb.mch.common.widget.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brisaria.kzb.mch.common.widget.PromptToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照：相机预览，点 "拍照" 把照片存入给定目录，结果 Intent 的 "url" 为照片路径
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Intent extra key for the target directory; both startAction overloads and onPictureTaken use
     * it.
     */
    private static final String EXTRA_DIR = "dirPath";
    /**
     * Non-null only between a successful surfaceCreated and the next release.
     */
    private Camera camera;

    public static void startAction(Activity activity, String dirPath, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class).putExtra(EXTRA_DIR, dirPath), requestCode);
    }

    /**
     * The fragment launches the activity, so the result is delivered to the fragment's
     * onActivityResult; the activity only supplies the Context.
     */
    public static void startAction(Activity activity, Fragment fragment, String dirPath, int requestCode) {
        fragment.startActivityForResult(new Intent(activity, CaptureActivity.class).putExtra(EXTRA_DIR, dirPath), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        root.addView(preview);
        TextView shutter = new TextView(this);
        shutter.setText("拍照");
        shutter.setTextColor(Color.WHITE);
        shutter.setTextSize(18);
        // 24 dp converted to pixels: at density 3.0 this is 72 px on every side.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        shutter.setPadding(padding, padding, padding, padding);
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        root.addView(shutter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        // Registering the callback here means camera setup waits for surfaceCreated.
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back-facing camera. The next call on it
            // then throws and lands in the same catch, which shows a message and finishes.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            PromptToast.makeText(this, "无法打开相机", false).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    @Override
    protected void onPause() {
        release();
        super.onPause();
    }

    /**
     * Shared by onPause and surfaceDestroyed; the null check and the reset to null make the second
     * call a no-op.
     */
    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        // setResult runs only after the write succeeds, so a failed save finishes with the default
        // cancelled result.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                File dir = new File(getIntent().getStringExtra(EXTRA_DIR));
                dir.mkdirs();
                // Millisecond timestamps give photos taken at different moments distinct file
                // names.
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                    setResult(RESULT_OK, new Intent().putExtra("url", file.getAbsolutePath()));
                } catch (Exception e) {
                    PromptToast.makeText(CaptureActivity.this, "照片保存失败", false).show();
                }
                finish();
            }
        });
    }
}
