package com.brisaria.kzb.mch.common.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 应用入口：保存应用实例，初始化路由
 */
public class BaseApplication extends Application {

    private static BaseApplication ins;

    @Override
    public void onCreate() {
        super.onCreate();
        // ins is set before anything else; getIns returns null before this point.
        ins = this;
        ARouter.init(this);
        com.rennemex.jfpalpay_v2_ui.RenneMexPay.getInstance().init(this, com.rennemex.jfpalpay_v2_ui.RennemexEnvironment.PRODUCT);
    }

    /** The running application, for code that has no Context of its own. */
    public static BaseApplication getIns() {
        return ins;
    }
}
