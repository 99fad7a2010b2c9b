/*
 * Runs on the background thread started by BluetoothScanner's constructor and blanks each
 * swiperList entry whose text equals no model's device type name, so that filter skips it.
 */
package com.rennemex.jfpalpay_v2_dl.bltask;

import com.rennemex.jfpalpay_v2_dl.bean.DLBean;

/**
 * 将不在动态加载设备列表中的刷卡器名称置空
 */
class SwiperListCleaner implements Runnable {

    final BluetoothScanner scanner;

    SwiperListCleaner(BluetoothScanner scanner)
    {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        try {
            // 遍历支持的刷卡器名称与当前所有的动态加载的设备类型名称，
            // 不存在于已动态加载的设备类型名称中的刷卡器名称置空
            if (this.scanner.swiperList != null) {
                for (int i = 0; i < this.scanner.swiperList.length; i++) {
                    boolean unknown = true ;
                    // The comparison is exact and case-sensitive. An exception, such as from a
                    // null models list, stops the loop, and the entries not yet checked are left
                    // as they were.
                    for (DLBean model : this.scanner.models) {
                        if (this.scanner.swiperList[i].equals(model.getDeviceTypeName())) {
                            unknown = false;
                            break; // 如果存在则不需要继续比较
                        }
                    }
                    if (unknown) {
                        this.scanner.swiperList[i] = "";
                    }
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
