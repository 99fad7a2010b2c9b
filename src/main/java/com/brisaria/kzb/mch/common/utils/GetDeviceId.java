/*
 * Returns ANDROID_ID when it is non-empty. Otherwise it reads, or creates, a random id stored in
 * the "device" preferences, so later calls return the same value.
 */
package com.brisaria.kzb.mch.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备号：ANDROID_ID；取不到时生成一个并保存，之后一直使用它
 */
public class GetDeviceId {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !"".equals(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = sp.getString("deviceId", null);
        if (id == null) {
            // Removing the four dashes leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}
