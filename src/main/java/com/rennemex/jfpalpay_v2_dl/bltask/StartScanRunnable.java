/*
 * Task that turns scanning on by calling the scanner's setScan(true) on whatever thread runs it.
 */
package com.rennemex.jfpalpay_v2_dl.bltask;

/**
 * 开始扫描（启动失败时重试，会阻塞线程）
 */
class StartScanRunnable implements Runnable {
    final BluetoothScanner scanner;

    StartScanRunnable(BluetoothScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        scanner.setScan(true);
    }
}
