/*
 * Shows MCC entries as selectable text rows in a RecyclerView. The adapter wraps the caller's list
 * and marks the row at lastPosition as selected. It passes row clicks, by current position, to an
 * optional listener. removeData drops an entry from that same list and tells the RecyclerView
 * about the removal. The selection index is managed by the caller through getLastPosition and
 * setLastPosition.
 */
package com.brisaria.kzb.mch.home.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.bean.MCC;
import com.brisaria.kzb.mch.home.view.listener.OnSkuItemCliclLitener;

import java.util.List;

/**
 * MCC 列表 RecyclerView的Adapter
 */

public class MCCRevAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty here and handed out live by getmSelectArray; nothing in this class reads or
     * writes it.
     */
    private SparseBooleanArray mSelectArray;
    private Context context;

    /**
     * Index of the highlighted row. It defaults to 0, so the first row shows as selected until
     * set. Setting it does not notify the adapter, so highlights change only when rows are bound
     * again.
     */
    private int lastPosition;
    private LayoutInflater mLayoutInflater;

    /**
     * Kept by reference, so removeData also removes the entry from the caller's list.
     */
    private final List<MCC> mccs;

    private OnSkuItemCliclLitener skuItemCliclLitener;


    public MCCRevAdapter(Context context, List<MCC> mccs) {
        this.context = context;
        this.mccs = mccs;//数据对象
        mSelectArray = new SparseBooleanArray();//创建并初始化存储Key-Value的容器
        mLayoutInflater = LayoutInflater.from(context);//LayoutInflater是用来找layout文件夹下的xml布局文件，并且实例化！
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }


    //设置点击监听
    public void setSkuItemCliclLitener(OnSkuItemCliclLitener skuItemCliclLitener) {
        this.skuItemCliclLitener = skuItemCliclLitener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_choice_spce, parent, false);
        return new SkuItemHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Safe cast only because onCreateViewHolder always returns a SkuItemHolder.
        SkuItemHolder skuItemHolder = (SkuItemHolder) holder;
        skuItemHolder.spceTv.setText(mccs.get(position).getClsExtName());
        // For example, with lastPosition 2 only the third row's TextView is selected; every other
        // bound row is explicitly unselected because holders are reused.
        if (lastPosition == position) {
            skuItemHolder.spceTv.setSelected(true);
        } else {
            skuItemHolder.spceTv.setSelected(false);
        }

        // The listener is checked at bind time, so rows bound before setSkuItemCliclLitener get no
        // click handler until they are bound again.
        if (skuItemCliclLitener != null) {

            skuItemHolder.spceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's position now, not the one it had when bound: removeData shifts the
                    // rows after the removed one without binding them again.
                    skuItemCliclLitener.skuItemOnClick(holder.getAdapterPosition());//调用接口方法
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return mccs.size();
    }

    /**
     * The position must be within 0 to size minus 1, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void removeData(int position) {
        // notifyItemRemoved updates only the removed slot: later rows are not bound again (a click
        // reads the row's current position) and lastPosition is not shifted.
        mccs.remove(position);//删除对应的数据对象
        notifyItemRemoved(position);//RecyclerView.Adapter更新适配器的数据
    }

    /**
     * Returns the adapter's own array, so changes the caller makes are shared with the adapter.
     */
    public SparseBooleanArray getmSelectArray() {
        return mSelectArray;
    }

    /**
     * ViewHolder for one MCC row; spceTv is filled by the generated
     * MCCRevAdapter$SkuItemHolder_ViewBinding through ButterKnife.bind.
     */
    class SkuItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.spce_tv)
        TextView spceTv;

        public SkuItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);//在每条item的样式拿到控件进行数据的显示
        }
    }
}
