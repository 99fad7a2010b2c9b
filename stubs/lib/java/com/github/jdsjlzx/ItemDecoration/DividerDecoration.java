/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: the
 * members this app calls, written from its callers.
 */
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * A line under each row of the app's adapter (not under the refresh header or the footer).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int leftPadding;

    private DividerDecoration(int color, int height, int leftPadding) {
        paint.setColor(color);
        this.height = height;
        this.leftPadding = leftPadding;
    }

    private static boolean isRow(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (adapter instanceof LRecyclerViewAdapter) {
            LRecyclerViewAdapter wrapper = (LRecyclerViewAdapter) adapter;
            return !wrapper.isRefreshHeader(position) && !wrapper.isFooter(position);
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isRow(parent, parent.getChildAdapterPosition(view)) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftPadding;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isRow(parent, parent.getChildAdapterPosition(child))) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + height, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private int height;
        private int leftPadding;

        public Builder(Context context) {
            this.context = context;
        }

        /** Line colour (a colour value). */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /** Line height (a dimension resource). */
        public Builder setHeight(int dimenRes) {
            height = Math.max(1, context.getResources().getDimensionPixelSize(dimenRes));
            return this;
        }

        /** Left inset (a dimension resource). */
        public Builder setLeftPadding(int dimenRes) {
            leftPadding = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(color, height, leftPadding);
        }
    }
}
