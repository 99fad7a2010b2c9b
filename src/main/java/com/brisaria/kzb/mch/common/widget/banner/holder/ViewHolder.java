/*
 * Page factory for BannerView: createView builds a page, then onBind fills it with its item.
 */
package com.brisaria.kzb.mch.common.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播图页面：创建页面的 View，并把第 position 个数据绑定上去
 */
public interface ViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
