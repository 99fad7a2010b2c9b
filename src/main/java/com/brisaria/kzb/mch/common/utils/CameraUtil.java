/*
 * Drives a bottom popup whose actions pick from the album, open the capture screen, call an OCR
 * callback or preview a remote image, and converts images to Base64. Callers construct it with an
 * Activity and optionally a Fragment, and call initCameraDialog before setType or
 * showCameraDialog. They read results in onActivityResult using the ALBUM and CAMERA request
 * codes. showCameraDialog dims the Activity window, and the dismiss listener set in
 * initCameraDialog restores full opacity whenever the popup closes.
 */
package com.brisaria.kzb.mch.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.brisaria.kzb.mch.common.dialog.CameraDialog;
import com.brisaria.kzb.mch.common.dialog.RxDialogScaleView;
import com.brisaria.kzb.mch.common.glide.ImageUtils;
import com.brisaria.kzb.mch.common.widget.camera.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CameraUtil {

    /**
     * Created by initCameraDialog. setType and showCameraDialog dereference it, so they fail if
     * called before it exists.
     */
    private CameraDialog cameraDialog;

    public static final int ALBUM = 1001;
    public static final int CAMERA = 1000;

    private Activity context;

    private Fragment fragment;

    private OcrOnClick ocrOnClick;

    /**
     * Appended to a fixed base address by the preview action. If it was never set, the literal
     * text null is appended.
     */
    private String url;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public CameraUtil(Activity context) {
        this.context = context;
    }

    public CameraUtil(Activity context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void setOcrOnClick(OcrOnClick ocrOnClick) {
        this.ocrOnClick = ocrOnClick;
    }

    public void setUrl(String url){
        this.url = url;
    }

    public CameraDialog initCameraDialog() {
        cameraDialog = new CameraDialog(context, new CameraDialog.OnClickListener() {
            @Override
            public void albumOnClick() {
                Intent getImageByAlbum = new Intent(Intent.ACTION_PICK, null);
                getImageByAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Starting from the Fragment when one is set delivers the result to that
                // Fragment's onActivityResult instead of the Activity's.
                if (fragment != null) {
                    fragment.startActivityForResult(getImageByAlbum, ALBUM);
                } else {
                    context.startActivityForResult(getImageByAlbum, ALBUM);
                }
                cameraDialog.dismiss();
            }

            @Override
            public void cameraOnClick() {
                String path;
                // On Android 10 and later the folder is under the app's own external Pictures
                // directory. Earlier versions use an images folder at the shared external storage
                // root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) +
                            File.separator + "/images";
                } else {
                    path = Environment.getExternalStorageDirectory() + "/images";
                }

                if (fragment != null) {
                    CaptureActivity.startAction(context, fragment, path, CAMERA);
                } else {
                    CaptureActivity.startAction(context, path, CAMERA);
                }
                cameraDialog.dismiss();
            }

            @Override
            public void ocrOnClick() {
                // Without an OcrOnClick the tap does nothing and the popup stays open.
                if (ocrOnClick != null) {
                    ocrOnClick.ocrOnClick();
                    cameraDialog.dismiss();
                }

            }

            @Override
            public void previewOnClick() {
                // The popup closes before loading starts. The zoomable viewer appears only if the
                // bitmap loads, and a failure is only logged.
                cameraDialog.dismiss();
                ImageUtils.loadBitMap("https://files.example/files"+url, new ImageUtils.onLoadBitmap() {
                    @Override
                    public void onReady(Bitmap resource) {
                        RxDialogScaleView scaleView = new RxDialogScaleView(context);
                        scaleView.setImage(resource);
                        scaleView.show();
                    }

                    @Override
                    public void onFailed() {
                        Log.e("bitmap","bitmapFail");
                    }
                });
            }
        });
        cameraDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
        return cameraDialog;
    }

    public void setType(CameraDialog.Type type){
        cameraDialog.setType(type);
    }

    public void showCameraDialog(View view) {
        // Gravity.BOTTOM with zero offsets places the popup at the bottom of the window that view
        // belongs to.
        cameraDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 弹窗显示时调暗背景
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        context.getWindow().setAttributes(lp);
    }

    /**
     * 获取压缩后的图片
     *
     * @param filePath
     * @return
     */
    public Bitmap getCompressPhoto(String filePath) {

        // inSampleSize 1 means no subsampling, so the image decodes at full resolution. On this
        // path the only size reduction is the quality-40 JPEG encode in Bitmap2StrByBase64.
        // decodeFile returns null if the file does not decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public interface OcrOnClick {
        void ocrOnClick();
    }

    //使用Base64将Bitmap转换成String
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The bitmap is encoded as JPEG at quality 40. Base64.DEFAULT inserts line breaks into the
        // output, so callers needing a single line must remove them.
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * url goes straight to BitmapFactory.decodeFile, so it must be a local file path that decodes
     * to an image, because Bitmap2StrByBase64 calls compress on the result.
     */
    public String Url2Base64(String url) {
        return Bitmap2StrByBase64(getCompressPhoto(url));

    }
}
