/*
 * Base RecyclerView adapter that keeps its rows in one list, which subclasses fill through
 * setDataList or addAll. It inflates getLayoutId for every holder and passes binding to
 * onBindItemHolder with the row position.
 */
package com.brisaria.kzb.mch.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaria.kzb.mch.common.holder.SuperViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器基类：子类给出条目布局并绑定数据
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it;
        // RecyclerView attaches it itself.
        return new SuperViewHolder(mInflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    public List<T> getDataList() {
        // This is the live list, so changes made through it need their own notify call.
        return mDataList;
    }

    /**
     * 替换全部数据
     */
    public void setDataList(Collection<T> list) {
        // Clearing and refilling keeps the same list object, so references obtained from
        // getDataList stay valid.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addAll(Collection<T> list) {
        int lastIndex = mDataList.size();
        // An empty collection makes addAll return false, so no insert is announced. For example,
        // 10 rows plus 5 new ones notifies an insert of 5 items at position 10.
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }
}
