/*
 * Builds and fills one banner page for the banner widget. createView inflates banner_item, gives
 * its container rounded corners and a shadow, and keeps the image view. onBind then loads the
 * banner's image into that image view. The holder keeps one ImageView field, so onBind must run
 * after createView on the same instance.
 */
package com.brisaria.kzb.mch.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.glide.ImageUtils;
import com.brisaria.kzb.mch.common.widget.banner.holder.ViewHolder;
import com.brisaria.kzb.mch.home.model.bean.Banner;

public class BannerViewHolder implements ViewHolder<Banner> {
    /**
     * Set by createView and written by onBind; one holder instance drives one page view.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        mImageView = (ImageView) view.findViewById(R.id.banner_image);
        QMUILinearLayout ql = (QMUILinearLayout) view.findViewById(R.id.banner_ql);
        // Corner radius and shadow elevation are both 5dp converted to pixels for this screen,
        // with shadow alpha 0.3.
        ql.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), QMUIDisplayHelper.dp2px(context, 5), 0.3f);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Banner banner) {
        // 数据绑定
        ImageUtils.loadImageWithError("https://files.example/file" + banner.getImgSrc(), R.drawable.home_bg_card, mImageView);

    }
}
