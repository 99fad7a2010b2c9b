/*
 * Builds an AlertDialog with two date-only Wheels from DatePicker, both bounded by the same start
 * and end and both set to the same initial time. On confirm it orders the two picked dates and
 * passes them as yyyy-MM-dd strings to ResultHandler.handle. The neutral button calls reset, and
 * cancel makes no callback.
 */
package com.brisaria.kzb.mch.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 时间段选择弹窗：开始、结束两组日期滚轮，结果按先后顺序给出；"重置" 清除筛选
 */
public class CustomDatePicker {
    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private boolean loop = true;

    public interface ResultHandler {
        void handle(String starttime, String endtime);

        void reset();
    }

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        // Null or unparseable bounds fall back to the current time through DatePicker.parse.
        start = DatePicker.parse(startDate);
        end = DatePicker.parse(endDate);
    }

    public void setIsLoop(boolean isLoop) {
        // This value is read only when show builds the wheels, so it must be set before show to
        // take effect.
        loop = isLoop;
    }

    public void show(String time) {
        final DatePicker.Wheels from = new DatePicker.Wheels(context, start, end, false, loop);
        final DatePicker.Wheels to = new DatePicker.Wheels(context, start, end, false, loop);
        from.set(DatePicker.parse(time));
        to.set(DatePicker.parse(time));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(label("开始日期"));
        layout.addView(from.layout);
        layout.addView(label("结束日期"));
        layout.addView(to.layout);
        new AlertDialog.Builder(context).setTitle("选择时间").setView(layout)
                .setNeutralButton("重置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.reset();
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar a = from.get();
                        Calendar b = to.get();
                        // Swapping ensures the first argument is never later than the second;
                        // picking the 20th as start and the 5th of the same month as end reports
                        // the 5th first.
                        if (a.after(b)) {
                            Calendar c = a;
                            a = b;
                            b = c;
                        }
                        handler.handle(DatePicker.format(a, DatePicker.FORMAT_DATE), DatePicker.format(b, DatePicker.FORMAT_DATE));
                    }
                }).show();
    }

    private TextView label(String text) {
        TextView label = new TextView(context);
        label.setText(text);
        // Converts 16dp to pixels; at density 2 that gives 32px left and right, 16px on top and
        // none below.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding / 2, padding, 0);
        return label;
    }
}
