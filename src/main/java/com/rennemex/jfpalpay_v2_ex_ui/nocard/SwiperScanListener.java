/*
 * Feeds Bluetooth scan results into the shared device list and auto-selects the remembered device
 * when it appears.
 */
package com.rennemex.jfpalpay_v2_ex_ui.nocard;

import android.text.TextUtils;

import com.rennemex.jfpalpay_v2_dl.bltask.ScanListener;

class SwiperScanListener implements ScanListener {
    final NoCardSwiperActivity activity;
    SwiperScanListener(NoCardSwiperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void leScan(String deviceStr, boolean finished) {
        // Null reports, and any report after a selection, are ignored. A match on the remembered
        // string selects the row just appended, at index size minus one; for example, the third
        // device found is selected at position 2.
        if (null != deviceStr && !activity.selected) {
            NoCardSwiperActivity.scannedDevices.add(deviceStr);
            activity.adapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(activity.selectedDevice)) {
                if (activity.selectedDevice.equals(deviceStr))
                    activity.showDeviceItem(null, NoCardSwiperActivity.scannedDevices.size() - 1);
            }
        }
    }
}
