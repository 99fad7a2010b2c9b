/*
 * Confirmation dialog built on CommomDialog with a fixed title, message and cancel/switch buttons.
 * Its callback dismisses the dialog and calls Switch on the given listener only when confirm is
 * true.
 */
package com.brisaria.kzb.mch.home.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.brisaria.kzb.mch.common.dialog.CommomDialog;

/**
 * 切换商户确认：行内操作只对当前使用的商户有效，确认后先切换到该商户
 */
public class SwitchMchDialog extends CommomDialog {

    public SwitchMchDialog(Context context, int themeResId, final OnCloseListener listener) {
        super(context, themeResId, "切换商户", "该操作需先切换到此商户，是否切换？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    listener.Switch();
                }
            }
        });
        setNegativeButton("取消").setPositiveButton("切换");
    }

    public interface OnCloseListener {
        void Switch();
    }
}
