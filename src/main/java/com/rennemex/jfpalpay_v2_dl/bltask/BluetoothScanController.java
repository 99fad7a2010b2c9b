/*
 * Public wrapper over BluetoothScanner. It passes the swiper list, serial-number list and listener
 * through unchanged, and exposes startScan and stopScan under public names.
 */
package com.rennemex.jfpalpay_v2_dl.bltask;

import android.content.Context;

import java.util.List;

/**
 * 刷卡器扫描控制：按刷卡器列表与序列号列表过滤扫描到的蓝牙设备
 */
public class BluetoothScanController extends BluetoothScanner {

    public BluetoothScanController(Context context, String[] swiperList, List<String> snList, ScanListener listener) {
        super(context, swiperList, snList, listener);
    }

    public void startScanDevice() {
        startScan();
    }

    public void stopScanDevice() {
        stopScan();
    }
}
