/*
 * Caches each child view found by id, so findViewById runs once per id in each holder.
 */
package com.brisaria.kzb.mch.common.holder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder：按 id 查找子 View 并缓存
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, so the search repeats on the next call; a wrong expected
            // type fails with a ClassCastException in the caller.
            views.put(viewId, view);
        }
        return (T) view;
    }
}
