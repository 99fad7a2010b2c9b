package com.brisaria.kzb.mch.common.widget;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * 自定义键盘视图，键盘内容由 KeyboardUtil 设置
 */
public class CustomKeyboardView extends KeyboardView {

    /**
     * A KeyboardView subclass that only adds the constructor layouts use when inflating; it
     * changes no behavior.
     */
    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
