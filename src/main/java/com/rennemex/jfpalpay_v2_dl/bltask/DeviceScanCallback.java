/*
 * BLE callback that filters each advertised device through the scanner. Accepted results are
 * posted to the scanner's handler instead of calling the listener on the callback thread.
 */
package com.rennemex.jfpalpay_v2_dl.bltask;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * BLE 扫描回调：符合条件的设备在扫描器的线程上交给监听器
 */
class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
    final BluetoothScanner scanner;

    DeviceScanCallback(BluetoothScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Filtering happens before posting, so rejected devices cost no handler message.
        String deviceStr = scanner.filter(device);
        if (deviceStr != null) {
            scanner.handler.post(new ScanResultRunnable(scanner, deviceStr));
        }
    }
}
