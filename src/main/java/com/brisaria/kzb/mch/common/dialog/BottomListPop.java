/*
 * Bottom-anchored popup that lists strings under a title. The constructor stores its inputs, sets
 * the popup behaviour, inflates the layout and fills it through initUI, so the list and click
 * listener must be supplied up front. show places the popup at the bottom of the given view's
 * window, dims the hosting activity, and registers a dismiss listener that restores full
 * brightness.
 */
package com.brisaria.kzb.mch.common.dialog;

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
import com.brisaria.kzb.mch.common.adapter.BottomListPopupAdapter;
import com.brisaria.kzb.mch.common.base.BaseActivity;

import java.util.List;

public class BottomListPop extends PopupWindow {
    private Context context;
    private String  title;
    private List<String> list;
    private AdapterView.OnItemClickListener onItemClickListener;


    public BottomListPop(Context context,String title,List<String> list ,AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        this.list = list;
         this.title = title;
        this.onItemClickListener = onItemClickListener;
        this.context = context;
        setOutsideTouchable(true);
        setFocusable(true);
        // 0x000000 has zero alpha, so the background is fully transparent while still being
        // non-null.
        setBackgroundDrawable(new ColorDrawable(0x000000));
        setAnimationStyle(R.style.BottomListAnim);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_bottomlist,null,false);
        initUI(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    }



    /**
     * Taps go straight to the caller's listener; nothing here dismisses the popup on a tap, so the
     * listener must do that if it is needed.
     */
    private void initUI(View view) {
        TextView title = view.findViewById(R.id.bottomlist_title);
        ListView listView = view.findViewById(R.id.bottomlist_lv);
        title.setText(this.title);
        //1.new 一个adapter
        listView.setAdapter(new BottomListPopupAdapter(list,context));
        //2.为lisView添加点击事件
        listView.setOnItemClickListener(onItemClickListener);
    }





    public void  show(View view){
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
        // The context must be a BaseActivity; any other Context makes this cast throw
        // ClassCastException after the popup is already on screen.
        BaseActivity activity = (BaseActivity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
        // Set again on every show and replaces any earlier dismiss listener, so a listener the
        // caller set before show is lost.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
               BaseActivity activity = (BaseActivity) context;
               WindowManager.LayoutParams lp =  activity.getWindow().getAttributes();
               lp.alpha = 1.0f;
               activity.getWindow().setAttributes(lp);
            }
        });

    }
}
