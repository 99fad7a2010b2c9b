/*
 * Badge text view: centred white text on a red GradientDrawable, which setStrokeWidth can outline
 * in white.
 */
package com.brisaria.kzb.mch.common.widget.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 未读消息角标：红底白字的圆角标签，可带白色描边
 */
public class MsgView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        background.setColor(Color.RED);
        // A radius far beyond half the badge height is clamped, which gives fully rounded ends.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    /**
     * 描边宽度，单位 dp
     */
    public void setStrokeWidth(int strokeWidth) {
        // dp to px: a width of 1 at density 3 gives a 3 px stroke.
        background.setStroke((int) (strokeWidth * getResources().getDisplayMetrics().density), Color.WHITE);
        invalidate();
    }
}
