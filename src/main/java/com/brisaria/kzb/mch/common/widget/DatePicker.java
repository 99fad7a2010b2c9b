/*
 * Shows a single-date picker dialog built from Wheels, a row of NumberPickers whose month and day
 * ranges are recomputed from start and end whenever the year or month changes. The initial value
 * is parsed, clamped into range and applied wheel by wheel. On confirm the wheels' values are
 * formatted and handed to ResultHandler.handle; CustomDatePicker reuses parse, format and Wheels.
 */
package com.brisaria.kzb.mch.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择弹窗：年、月、日（可加时、分）滚轮，只能选 startDate 到 endDate 之间的日期
 */
public class DatePicker {
    static final String FORMAT_DATE = "yyyy-MM-dd";
    private static final String FORMAT_TIME = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private boolean specificTime;
    private boolean loop = true;
    private String title;

    public interface ResultHandler {
        void handle(String time);
    }

    public DatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        start = parse(startDate);
        end = parse(endDate);
    }

    /**
     * 是否同时选择时、分；结果格式为 yyyy-MM-dd HH:mm，否则 yyyy-MM-dd
     */
    public void showSpecificTime(boolean show) {
        specificTime = show;
    }

    /**
     * 滚轮是否循环
     */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show(String time) {
        final Wheels wheels = new Wheels(context, start, end, specificTime, loop);
        wheels.set(parse(time));
        new AlertDialog.Builder(context).setTitle(title).setView(wheels.layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.handle(format(wheels.get(), specificTime ? FORMAT_TIME : FORMAT_DATE));
                    }
                }).show();
    }

    static Calendar parse(String date) {
        Calendar calendar = Calendar.getInstance();
        // The longer pattern is tried first because SimpleDateFormat.parse(String) need not
        // consume the whole text, so the date-only pattern would also accept input with a time and
        // drop the time.
        for (String format : new String[]{FORMAT_TIME, FORMAT_DATE}) {
            try {
                calendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(date));
                return calendar;
            } catch (ParseException | NullPointerException ignored) {
            }
        }
        // Reached when both patterns fail, including a null date whose NullPointerException is
        // caught above; the result is the current time. Lenient parsing rolls over out-of-range
        // fields, so month 13 becomes January of the next year.
        return calendar;
    }

    static String format(Calendar calendar, String format) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat(format, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 一组日期滚轮，月、日的范围随年、月变化，不超出 start 到 end
     */
    static class Wheels {
        final LinearLayout layout;
        private final Calendar start;
        private final Calendar end;
        private final boolean loop;
        private final NumberPicker year;
        private final NumberPicker month;
        private final NumberPicker day;
        private NumberPicker hour;
        private NumberPicker minute;

        Wheels(Context context, Calendar start, Calendar end, boolean time, boolean loop) {
            this.start = start;
            this.end = end;
            this.loop = loop;
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            year = add(context, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
            month = add(context, 1, 12);
            day = add(context, 1, 31);
            if (time) {
                hour = add(context, 0, 23);
                minute = add(context, 0, 59);
            }
            NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateRanges();
                }
            };
            // Only year and month get the listener because the day range depends on them; the hour
            // and minute ranges never change and are not limited by start or end.
            year.setOnValueChangedListener(listener);
            month.setOnValueChangedListener(listener);
        }

        private NumberPicker add(Context context, int min, int max) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setWrapSelectorWheel(loop);
            // Keeps the pickers' text fields from taking focus, so the soft keyboard does not
            // open.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            return picker;
        }

        private void updateRanges() {
            boolean firstYear = year.getValue() == start.get(Calendar.YEAR);
            boolean lastYear = year.getValue() == end.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1; the start year begins at start's month,
            // the end year stops at end's month, and a year that is both gets both limits.
            setRange(month, firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12);
            Calendar c = Calendar.getInstance();
            // Day 1 avoids rollover while the month's length is computed; a leap-year February
            // yields 29. The month value is read after it was clamped above.
            c.set(year.getValue(), month.getValue() - 1, 1);
            boolean firstMonth = firstYear && month.getValue() == start.get(Calendar.MONTH) + 1;
            boolean lastMonth = lastYear && month.getValue() == end.get(Calendar.MONTH) + 1;
            setRange(day, firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                    lastMonth ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        private void setRange(NumberPicker picker, int min, int max) {
            int value = picker.getValue();
            picker.setMinValue(min);
            picker.setMaxValue(max);
            // The value is read before the new bounds apply and then clamped into them, so day 31
            // becomes 30 when the range shrinks to 1..30; changing the range can reset wrapping,
            // so loop is applied again.
            picker.setValue(Math.max(min, Math.min(max, value)));
            picker.setWrapSelectorWheel(loop);
        }

        void set(Calendar calendar) {
            // Full timestamps are compared, so with a date-only end at midnight, an initial time
            // later that day counts as after the end and is replaced by it, which shows hour and
            // minute as 0.
            if (calendar.before(start)) {
                calendar = start;
            } else if (calendar.after(end)) {
                calendar = end;
            }
            year.setValue(calendar.get(Calendar.YEAR));
            // Ranges are refreshed after the year and again after the month, so each setValue
            // lands inside bounds that match the wheels above it rather than the previous year's
            // or month's.
            updateRanges();
            month.setValue(calendar.get(Calendar.MONTH) + 1);
            updateRanges();
            day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
            if (hour != null) {
                hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
                minute.setValue(calendar.get(Calendar.MINUTE));
            }
        }

        Calendar get() {
            Calendar calendar = Calendar.getInstance();
            // Seconds are zeroed, but milliseconds keep the current clock's value; without hour
            // and minute wheels the time is midnight.
            calendar.set(year.getValue(), month.getValue() - 1, day.getValue(),
                    hour == null ? 0 : hour.getValue(), minute == null ? 0 : minute.getValue(), 0);
            return calendar;
        }
    }
}
