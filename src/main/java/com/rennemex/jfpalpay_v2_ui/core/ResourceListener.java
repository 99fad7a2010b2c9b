/*
 * Handles the end of a resource-package load. On success it reads the device list through the
 * loader, stores it in the shared object cache, and gives the base an NfcManager built from the
 * NFC entry. Any failure is only logged.
 */
package com.rennemex.jfpalpay_v2_ui.core;

import android.content.Context;
import android.util.Log;

import com.rennemex.jfpalpay_v2_dl.bean.DLBean;
import com.rennemex.jfpalpay_v2_dl.cache.ObjectCache;
import com.rennemex.jfpalpay_v2_dl.loadrestask.LoadResListener;
import com.rennemex.jfpalpay_v2_dl.loadrestask.ResourceLoader;
import com.rennemex.jfpalpay_v2_dl.nfctask.NfcManager;

import java.util.List;

/**
 * 资源包就绪后缓存设备列表，并加载 NFC 读卡插件
 */
class ResourceListener implements LoadResListener {
    final RenneMexPayBase base;
    final ResourceLoader loader;
    final Context context;

    ResourceListener(RenneMexPayBase base, ResourceLoader loader, Context context) {
        this.base = base;
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onHasComplete(boolean success, String msg) {
        try {
            if (!success) {
                // A failed load becomes an exception, so it and any error from reading the devices
                // reach the same log call; base.nfcManager is then left as it was. If several
                // entries are NFC, the last one wins.
                throw new IllegalStateException(msg);
            }
            List<DLBean> models = loader.readDevices(context);
            ObjectCache.getInstance().put("FLAG:deviceObject", models);
            for (DLBean model : models) {
                if ("NFC".equals(model.getDeviceTypeName())) {
                    base.nfcManager = new NfcManager(context, model);
                }
            }
        } catch (Exception e) {
            Log.e("RenneMexPay", "资源包加载失败", e);
        }
    }
}
