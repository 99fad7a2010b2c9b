/*
 * Screen-size, dp-to-pixel and on-screen-position helpers built on the resources' DisplayMetrics.
 */
package com.rennemex.jfpalpay_v2_ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

public class ViewUtils {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * @return {屏幕宽, 屏幕高, 状态栏高} (px)
     */
    public static int[] getScreenMetrics(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform's status_bar_height dimen is used when it exists; otherwise 24dp is
        // assumed.
        int statusBar = id > 0 ? activity.getResources().getDimensionPixelSize(id) : dip2px(activity, 24);
        return new int[]{dm.widthPixels, dm.heightPixels, statusBar};
    }

    /**
     * @return {屏幕宽, 屏幕高} (px)
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int dip2px(Context context, int dp) {
        // Adds 0.5 before the int cast in order to round: at density 1.5, 5dp is 7.5, which
        // becomes 8 px.
        return (int) (dp2px(context, dp) + 0.5f);
    }

    public static float dp2px(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 视图在屏幕上的纵坐标
     */
    public static float getViewY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Index 1 is y in screen coordinates, so the status bar height is included.
        return location[1];
    }
}
