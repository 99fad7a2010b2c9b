/*
 * Shows a full-screen splash for two seconds, then picks the next screen from stored preferences.
 * It opens the guide on first use or when the app's version number is higher than the stored one,
 * and the main screen otherwise. The first-use flag and current version are saved only once the
 * guide has arrived, so a failed guide launch repeats the check on the next start. The splash
 * finishes itself once either target arrives, and back is swallowed until then.
 */
package com.brisaria.kzb.mch.main.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.utils.Utils;

/**
 * 开机启动页面
 */
public class WelcomeActivity extends Activity {

    //判断是否是第一次使用,默认为true
    private boolean isFirstUse;
    //版本号
    private int newVersion;
    /**
     * Holds the version stored the last time the guide was shown. It reads 0 when nothing is
     * stored, so any positive current version counts as newer.
     */
    private int versionNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomUIMenu();
        StatusBarUtils.with(this).init();
        setContentView(R.layout.activity_welcome);
        // Read once before the delay. It is compared against the stored value and, after the guide
        // arrives, written back as the new stored version.
        newVersion = Utils.getVersionNo(WelcomeActivity.this);
        // The no-argument Handler posts to this thread's looper, the main one during onCreate, so
        // the routing runs on the UI thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取sp实例
                SharedPreferences sharedPreferences = getSharedPreferences("isFirstUse", Context.MODE_PRIVATE);
                //获取编辑器
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                //获取是否第一次启动APP
                isFirstUse = sharedPreferences.getBoolean("isFirstUse", true);
                // For example, a stored version of 3 with a current version of 4 gives 4 > 3, so
                // the guide is shown even when isFirstUse is already false.
                versionNo = sharedPreferences.getInt("version", 0);
                //根据版本号，判断是否需要进入引导页面，如果是则进入引导页面，否则进入主界面
                if(isFirstUse || newVersion > versionNo){
                    // greenChannel makes ARouter skip its interceptors for the guide route.
                    ARouter.getInstance().build("/kzb/mch/guide").greenChannel().navigation(WelcomeActivity.this, new NavigationCallback() {
                        @Override
                        public void onFound(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                        }

                        @Override
                        public void onArrival(Postcard postcard) {
                            //设置数据
                            editor.putBoolean("isFirstUse", false);
                            // commit writes synchronously before finish, so the next launch reads
                            // the updated flag and version.
                            editor.putInt("version", newVersion);
                            editor.commit();
                            finish();

                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                        }
                    });
                }else{
                    // The main route passes through interceptors. On lost or interrupted
                    // navigation nothing happens, and the splash stays open with back blocked.
                    ARouter.getInstance().build("/kzb/mch/main").navigation(WelcomeActivity.this, new NavigationCallback() {
                        @Override
                        public void onFound(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {

                        }

                        @Override
                        public void onArrival(Postcard postcard) {
                            finish();
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {

                        }
                    });
                }
            }
        }, 2000);
    }

    /**隐藏虚拟按键，并且全屏*/
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            // Same system-bar handling as the guide screen: on Honeycomb or lower nothing changes,
            // and before KitKat a touch brings the bars back.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back keeps the user on the splash until the delayed routing finishes it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
