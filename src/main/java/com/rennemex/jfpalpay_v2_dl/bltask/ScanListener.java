package com.rennemex.jfpalpay_v2_dl.bltask;

/**
 * 扫描结果（主线程）
 */
public interface ScanListener {
    /**
     * @param deviceStr 设备 "名称&地址&型号&终端号"，扫描结束时为 null
     * @param finished  扫描已结束
     */
    void leScan(String deviceStr, boolean finished);
}
