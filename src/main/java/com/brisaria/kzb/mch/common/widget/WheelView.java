/*
 * A custom-drawn wheel that keeps a copied list of strings, a selected index and a drag offset.
 * Each move adds to the offset and shifts the selection by one row every time the offset passes
 * half a row, firing selecting. Release snaps the offset to zero and fires endSelect, and onDraw
 * renders the rows from those two values.
 */
package com.brisaria.kzb.mch.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brisaria.kzb.mch.R;

import java.util.ArrayList;

/**
 * 滚轮选择器：上下拖动选择一项，中间一行为选中项，松手时回调 endSelect
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final ArrayList<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private int selected;
    /** 拖动中的偏移，向下为正 */
    private float offset;
    private float lastY;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setData(ArrayList<String> list) {
        data.clear();
        if (list != null) {
            // Copying means later changes to the caller's list don't reach the wheel; the
            // selection returns to the first item.
            data.addAll(list);
        }
        selected = 0;
        offset = 0;
        invalidate();
    }

    public void resetData(ArrayList<String> list) {
        setData(list);
    }

    /**
     * 选中第 index 项（不回调）
     */
    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired height is five rows, 200dp, which resolveSize honours unless the parent
        // fixes or caps the height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.grayEE));
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        // Moves the baseline by half the text's ascent-to-descent span so each string is centred
        // vertically on its row.
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        // Draws three rows above and three below the selection, one more each side than fits, so
        // rows sliding in during a drag are painted too.
        for (int i = selected - VISIBLE_ITEMS / 2 - 1; i <= selected + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            paint.setColor(ContextCompat.getColor(getContext(), i == selected ? R.color.gray33 : R.color.gray99));
            canvas.drawText(data.get(i), getWidth() / 2f, centerY + (i - selected) * itemHeight + offset + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here means this view gets none of the rest of the gesture; otherwise
        // returning true from ACTION_DOWN keeps later events coming.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int before = selected;
                // With itemHeight 80px, a 50px drag down makes the offset 50, which is above 40,
                // so selected drops by one and the offset becomes -30. At the first or last item
                // the loops stop, and the offset keeps growing.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                // selecting fires at most once per move event, with the final index, even when
                // several rows were crossed.
                if (before != selected && onSelectListener != null) {
                    onSelectListener.selecting(selected, data.get(selected));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (onSelectListener != null) {
                    // Fires on every release, even a plain tap that left the selection unchanged.
                    onSelectListener.endSelect(selected, data.get(selected));
                }
                break;
        }
        return true;
    }
}
