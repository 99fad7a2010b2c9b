/*
 * Checks the installed resources against ResourceLoader.vers. Unless checkVersion returns "0", it
 * copies testzip.zip from assets into the private op_tempzip directory and has the loader unpack
 * it. The listener gets true after a match or a successful copy, and false with a message on any
 * exception.
 */
package com.rennemex.jfpalpay_v2_dl.loadrestask;

import android.content.Context;

// <editor-fold defaultstate="collapsed" desc="LoadResTask">

/**
 * 资源校验与资源拷贝
 */
class LoadResTask implements Runnable {
    final ResourceLoader loader;
    final Context context;
    final LoadResListener listener;


    LoadResTask(ResourceLoader loader, Context context, LoadResListener listener) {
        this.loader = loader;
        this.context = context;
        this.listener = listener;
    }

    /**
     * 校验资源版本，不一致时复制并解压资源包，完成后回调监听器
     */
    @Override
    public void run() {
        boolean result = true;
        try {
            // Any code other than "0", including codes not listed below, leads to the copy.
            String code = loader.checkVersion(context, ResourceLoader.vers);
            result = "0".equals(code);
            if (!result) {
                if ("-1".equals(code)) {
                } else if ("-2".equals(code)) {
                }
                // 校验不一致,则复制资源包
                com.rennemex.jfpalpay_v2_dl.core.FileUtils.copyAssetFile(context, "testzip.zip",
                        context.getDir("op_tempzip", Context.MODE_PRIVATE).getAbsolutePath(),
                        "testzip.zip");
                // 将资源文件进行解压和复制
                loader.zipFileForDir(context);
            }
            // The callback runs on this worker thread, so a listener that touches views must
            // switch threads itself.
            listener.onHasComplete(true, "");
        } catch (Exception e) {
            listener.onHasComplete(false, "error:加载资源包错误.");
        }
    }
}
// </editor-fold>
