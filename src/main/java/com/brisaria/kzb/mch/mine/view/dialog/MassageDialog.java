/*
 * Shows a drop-down picker with three message-type rows. Tapping a row reports a type code (0, 1
 * or 2) to the listener and closes the menu. The menu is an inner PopupWindow built in the
 * constructor from dialog_massage. show, isShowing and dismiss all act on that inner window, not
 * on this object's own popup.
 */
package com.brisaria.kzb.mch.mine.view.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brisaria.kzb.mch.R;

public class MassageDialog extends PopupWindow implements View.OnClickListener {
    private OnClickListener listener;
    /**
     * The window that is actually displayed. It wraps its content size and takes focus, so the
     * back key also closes it.
     */
    private PopupWindow massageTypePop;
    private Context context;

    public MassageDialog(Context context, OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_massage, null, false);
        massageTypePop = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        massageTypePop.setFocusable(true);
        massageTypePop.setOutsideTouchable(true);
        //设置点击窗口外边窗口消失
        massageTypePop.setBackgroundDrawable(new BitmapDrawable());
        ((TextView) view.findViewById(R.id.massage_type_all)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.massage_type_jpos)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.massage_type_system)).setOnClickListener(this);
    }

    public void show(View view) {
        // Anchors the menu below view, shifted 5 pixels to the left and aligned with Gravity.LEFT.
        massageTypePop.showAsDropDown(view, -5, 0, Gravity.LEFT);
    }

    public boolean isShowing() {
        return massageTypePop.isShowing();
    }

    public void dismiss() {
        massageTypePop.dismiss();
    }

    /**
     * Maps the rows to codes: massage_type_all gives 0, massage_type_jpos gives 1 and
     * massage_type_system gives 2. Any other id does nothing. The listener must be non-null,
     * because it is called without a check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.massage_type_all:
                listener.selectType(0);
                massageTypePop.dismiss();
                break;
            case R.id.massage_type_jpos:
                listener.selectType(1);
                massageTypePop.dismiss();
                break;
            case R.id.massage_type_system:
                listener.selectType(2);
                massageTypePop.dismiss();
                break;
        }
    }

    public interface OnClickListener {
        void selectType(int type);
    }
}
