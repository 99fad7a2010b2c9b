/*
 * Delayed task that flips the scan state only if it still matches enable.
 */
package com.rennemex.jfpalpay_v2_dl.bltask;

/**
 * 扫描超时：仍在扫描则停止
 */
class ScanTimeoutRunnable implements Runnable {
    final BluetoothScanner scanner;
    final boolean enable;

    ScanTimeoutRunnable(BluetoothScanner scanner, boolean enable) {
        this.scanner = scanner;
        this.enable = enable;
    }

    @Override
    public void run() {
        // For example, created with enable true, it calls setScan(false) only if the scan is still
        // running when it fires.
        if (scanner.isScaning == enable) {
            scanner.setScan(!enable);
        }
    }
}
