/*
 * Carries one accepted device string onto the scanner's handler thread and hands it to the
 * listener with finished set to false.
 */
package com.rennemex.jfpalpay_v2_dl.bltask;

class ScanResultRunnable implements Runnable {
    final BluetoothScanner scanner;
    final String deviceStr;

    ScanResultRunnable(BluetoothScanner scanner, String deviceStr) {
        this.scanner = scanner;
        this.deviceStr = deviceStr;
    }

    @Override
    public void run() {
        scanner.listener.leScan(deviceStr, false);
    }
}
