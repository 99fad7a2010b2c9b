/*
 * Looks up a drawable by name in the app's own package at run time through
 * Resources.getIdentifier.
 */
package com.rennemex.jfpalpay_v2_ui.util;

import android.content.Context;

public class ResourceUtil {

    /**
     * 按名称取 drawable 资源 id，不存在时为 0
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
