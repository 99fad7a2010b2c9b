/*
 * Receiver for classic discovery broadcasts. Each found device goes through the scanner's filter,
 * and an accepted one goes straight to the listener. The end of discovery clears the scanning
 * state.
 */
package com.rennemex.jfpalpay_v2_dl.bltask;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * API18 以前的设备搜索结果
 */
class DeviceFoundReceiver extends BroadcastReceiver {
    final BluetoothScanner scanner;

    DeviceFoundReceiver(BluetoothScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A missing device extra is skipped. A filter result of null means the device is
            // rejected.
            String deviceStr = device == null ? null : scanner.filter(device);
            if (deviceStr != null) {
                scanner.listener.leScan(deviceStr, false);
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction()) && scanner.isScaning) {
            scanner.setScan(false);
        }
    }
}
