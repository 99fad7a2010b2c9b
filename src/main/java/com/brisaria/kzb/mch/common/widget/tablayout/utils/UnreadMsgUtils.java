/*
 * Sizes and labels a MsgView badge from an unread count: a bare dot for zero or less, a fixed
 * circle for one digit, a padded pill for two digits, and a capped 99+ label beyond that. Any
 * non-null view is made visible first, so a count of zero still shows the dot; setSize forces a
 * square size.
 */
package com.brisaria.kzb.mch.common.widget.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brisaria.kzb.mch.common.widget.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    public static void show(MsgView msgView, int num) {
        if (msgView == null)
            return;
        // The layout params are cast to RelativeLayout.LayoutParams, so the MsgView must sit in a
        // RelativeLayout or this throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);

        if (num <= 0) {
            //圆点,设置默认宽高

            msgView.setStrokeWidth(0);//去除描边

            msgView.setText("");
            // Sizes are dp times density: at density 2.0 the dot is 10 px square and the 18dp
            // badge height below is 36 px.
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            msgView.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * dm.density);
            if (num > 0 && num < 10) {//圆
                lp.width = ((int) (18 * dm.density));
                msgView.setText(num + "");
            } else if (num > 9 && num < 100) {//圆角矩形
                // Wrap content, so two digits or "99+" widen the badge past 18dp.
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(num + "");
            } else {//数字超过两位,显示99+
                // From 100 up the text is capped, so the badge never grows past three characters.
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }
    }

    /**
     * size is in pixels and sets both width and height, leaving text and padding unchanged.
     */
    public static void setSize(MsgView msgView, int size) {
        if (msgView == null)
            return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }

}
