package com.brisaria.kzb.mch.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brisaria.kzb.mch.common.widget.PromptToast;

/**
 * 检查更新：打开应用市场中本应用的页面，由市场判断并提供新版本
 */
public class UpdateUtil {
    private final Activity activity;

    public UpdateUtil(Activity activity) {
        this.activity = activity;
    }

    public void checkUpdate() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // Checking resolveActivity first avoids an ActivityNotFoundException from startActivity.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            PromptToast.makeText(activity, "当前版本 " + Utils.getVersionName() + "，未找到应用市场", false).show();
        }
    }
}
