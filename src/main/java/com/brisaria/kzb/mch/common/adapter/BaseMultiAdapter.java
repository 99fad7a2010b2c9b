/*
 * Lets one RecyclerView list show rows with several layouts. A subclass registers a layout for
 * each type with addItemType, getItemViewType reads each item's getItemType, and
 * onCreateViewHolder inflates the layout registered for that type.
 */
package com.brisaria.kzb.mch.common.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.brisaria.kzb.mch.common.bean.MultiItemEntity;
import com.brisaria.kzb.mch.common.holder.SuperViewHolder;

/**
 * 多布局列表适配器：条目的 getItemType() 选择 addItemType 登记的布局
 */
public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends ListBaseAdapter<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiAdapter(Context context) {
        super(context);
    }

    protected void addItemType(int type, int layoutResId) {
        // If a type is registered twice, the later layout replaces the earlier one.
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getItemType();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type that was never registered reads as 0, which names no layout, so every type an
        // item can return must be registered before rows are created.
        return new SuperViewHolder(mInflater.inflate(layouts.get(viewType), parent, false));
    }

    /**
     * Not used: each row takes the layout of its type.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
