/*
 * Scans a code with the camera, or decodes one from a picked gallery image, and returns the
 * decoded text to the caller under "autoCode" with result code 1001. The camera is stopped in
 * onCreate and started in onStart, so scanning runs only while the screen is visible and resumes
 * each time it returns. Decoding results arrive through the QRCodeView.Delegate callbacks. A
 * success stops the camera, vibrates and finishes.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.FileUtils;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;

/**
 * 二维码扫描
 */
@Route(path = "/kzb/mch/codepay")
public class CodePayScanActivity extends BaseActivity implements QRCodeView.Delegate{

    @BindView(R.id.codescan_head)
    HeadView codescanHead;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    /** Runs the restart after a failure; cleared when the screen stops, as onStart restarts scanning. */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codepay);
        StatusBarUtils.with(this).setColor(R.color.black00).init();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        ButterKnife.bind(this);
        initHead();

        zxingview.setDelegate(this);
        // Stopped here because onStart starts it, which keeps the camera closed until the screen
        // is visible.
        zxingview.stopSpot();
        zxingview.stopCamera();
    }


    @Override
    protected void onStart() {
        super.onStart();
        zxingview.startCamera();
        // Only the framed scan box is decoded, and all barcode types are accepted on each start.
        zxingview.getScanBoxView().setOnlyDecodeScanBoxArea(true);
        zxingview.setType(BarcodeType.ALL, null);
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {

        // The camera is released whenever the screen leaves view, for example while the gallery
        // picker is open, and onStart reopens it on return.
        zxingview.stopCamera();
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen image is decoded from its file path, and the outcome comes back through
        // onScanQRCodeSuccess as with a camera scan.
        if (data != null && requestCode == 1001) {
            Uri uri = data.getData();
            String picturePath = FileUtils.getRealFilePath(this, uri);
            zxingview.decodeQRCode(picturePath);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void initHead(){
        codescanHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
    }

    @Override
    public void showFail(String msg) {
        super.showFail(msg);
        // After one second the camera reopens, now restricted to QR codes, unlike the all-types
        // setting in onStart.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                zxingview.startCamera();
                zxingview.getScanBoxView().setOnlyDecodeScanBoxArea(true);
                zxingview.setType(BarcodeType.ONLY_QR_CODE, null);
                zxingview.startSpotAndShowRect();
            }
        },1000);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Spotting and the camera stop first, so no further decode fires before finish takes
        // effect.
        zxingview.stopSpot();
        zxingview.stopCamera();
        vibrate();
        Intent intent=new Intent();
        intent.putExtra("autoCode",result);
        setResult(1001,intent);
        finish();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @OnClick(R.id.codescan_img)
    public void onViewClicked() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1001);
    }
}
