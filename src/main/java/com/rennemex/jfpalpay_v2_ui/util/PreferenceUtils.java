/*
 * Reads and writes values in the app-private "rennemex_sdk" preferences file.
 */
package com.rennemex.jfpalpay_v2_ui.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("rennemex_sdk", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defValue) {
        Object value = preferences(context).getAll().get(key);
        return value == null ? defValue : value;
    }

    public static void put(Context context, String key, Object value) {
        // Every value is stored as its String.valueOf text, so put(ctx, k, 5) reads back as the
        // String "5" and null as "null".
        preferences(context).edit().putString(key, String.valueOf(value)).apply();
    }
}
