package com.brisaria.kzb.mch.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏工具：透明状态栏，或给状态栏设置颜色 / 图片背景
 */
public class StatusBarUtils {

    private final Activity activity;
    /**
     * -1 means not set.
     */
    private int color = -1;
    private int drawable = -1;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    /** Status bar colour, a colour resource id. */
    public StatusBarUtils setColor(int color) {
        this.color = color;
        return this;
    }

    /** Status bar background, a drawable resource id. */
    public StatusBarUtils setDrawable(int drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * Lays the content under a transparent status bar, then paints the colour or drawable set; a
     * painted bar moves the content (set before this call) down by its height, once.
     */
    public void init() {
        Window window = activity.getWindow();
        // The translucent flag would override setStatusBarColor, and the system paints the colour
        // only with DRAWS_SYSTEM_BAR_BACKGROUNDS on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // OR-ed into the current flags so others are kept; content is laid out beneath the status
        // bar.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Without a colour the bar stays transparent, so a drawable added below shows through.
        window.setStatusBarColor(color == -1 ? Color.TRANSPARENT : ContextCompat.getColor(activity, color));
        if (drawable != -1) {
            View bar = new View(activity);
            // Added each time init runs, so a second call stacks another bar view.
            bar.setBackgroundResource(drawable);
            ((ViewGroup) window.getDecorView()).addView(bar,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        }
        if (color != -1 || drawable != -1) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // A layout that fits system windows would leave a second gap of the same height.
            if (content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(false);
            }
            // Replaces any padding the content view had, on all four sides.
            content.setPadding(0, getStatusBarHeight(activity), 0, 0);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the system dimension isn't found, which leaves no offset.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
