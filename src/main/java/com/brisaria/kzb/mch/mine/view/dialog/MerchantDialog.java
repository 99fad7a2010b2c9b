/*
 * Shows a bottom sheet listing merchants. The list and the currently selected merchant code go to
 * MerchantAdapter, and item taps go straight to the caller's OnItemClickListener. The constructor
 * sets up the window, inflates dialog_merchant and fills the list. show places the sheet at the
 * bottom of the screen and dims the host activity, and the dismiss listener set there restores
 * full opacity.
 */
package com.brisaria.kzb.mch.mine.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.home.model.bean.Merchant;
import com.brisaria.kzb.mch.mine.view.adapter.MerchantAdapter;

import java.util.List;

public class MerchantDialog extends PopupWindow {
    private List<Merchant> list;
    private String selectMchCode;
    private AdapterView.OnItemClickListener onItemClickListener;
    private Context context;

    /**
     * list and selectMchCode are read only while the constructor builds the adapter.
     */
    public MerchantDialog(Context context, List<Merchant> list, String selectMchCode, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
        this.selectMchCode = selectMchCode;
        this.onItemClickListener = onItemClickListener;
        this.context = context;

        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent background lets this focusable, outside-touchable window close on outside
        // taps.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.BottomListAnim);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_merchant, null, false);
        initUI(view);

        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 高度

    }

    private void initUI(View view) {
        TextView close = view.findViewById(R.id.dialog_mch_close);
        ListView merchants = view.findViewById(R.id.dialog_mch_lv);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MerchantDialog.this.dismiss();
            }
        });
        merchants.setAdapter(new MerchantAdapter(context, selectMchCode, list));
        // The sheet does not dismiss itself when an item is selected; the caller's listener
        // decides that.
        merchants.setOnItemClickListener(onItemClickListener);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Requires the context to be a BaseActivity. Any other context throws ClassCastException
        // here, after the window is already showing.
        BaseActivity activity = (BaseActivity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the whole activity window to 30% opacity behind the sheet.
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);

        // Replaced on each call to show. It puts the alpha back to 1 however the sheet closes:
        // close button, outside tap or back key.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BaseActivity activity = (BaseActivity) context;
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }
}
