/*
 * Scans a barcode with the camera view and returns the decoded text to the caller as an activity
 * result. onCreate binds views and leaves the scanner stopped. onStart opens the camera and starts
 * one-dimensional decoding limited to the scan box, and onStop closes the camera again. A
 * successful decode stops scanning, vibrates, and finishes with result code 1000 carrying the
 * text. showFail schedules a restart one second later through the shared handler, which onStop
 * clears.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class CodeScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.codescan_head)
    HeadView codescanHead;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    /** Runs the restart after a failure; cleared when the screen stops, as onStart restarts scanning. */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codescan);
        StatusBarUtils.with(this).setColor(R.color.black00).init();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        ButterKnife.bind(this);
        // ButterKnife.bind must run before initView, since initView uses the bound header and
        // scanner fields.
        initView();
    }

    private void initView() {

        codescanHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
        zxingview.setDelegate(this);

        // Scanning is kept stopped here because onStart is where the camera and decoding begin.
        zxingview.stopSpot();
        zxingview.stopCamera();
    }


    @Override
    protected void onStart() {
        super.onStart();
        zxingview.startCamera();
        // Decoding only the framed box means barcodes outside the visible rectangle are ignored.
        zxingview.getScanBoxView().setOnlyDecodeScanBoxArea(true);
        zxingview.setType(BarcodeType.ONE_DIMENSION, null);
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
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
    public void onScanQRCodeSuccess(String result) {
        zxingview.stopSpot();
        zxingview.stopCamera();
        vibrate();//振动

        Intent intent = new Intent();
        intent.putExtra("sncode", result);
        // Callers read the text from the "sncode" extra when the result code is 1000.
        setResult(1000, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void showFail(String msg) {
        super.showFail(msg);
        // The restart runs 1000 ms later on the handler, so removing callbacks in onStop keeps it
        // from reopening the camera after the screen has stopped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                zxingview.startCamera();
                zxingview.getScanBoxView().setOnlyDecodeScanBoxArea(true);
                zxingview.setType(BarcodeType.ONLY_QR_CODE, null);
                zxingview.startSpotAndShowRect();

            }
        }, 1000);
    }
}
