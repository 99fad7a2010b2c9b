/*
 * Connects LifeFragment's fields and click handlers to its layout. The constructor finds each view
 * by id under source and assigns the typed view to the fragment field. For the three card views it
 * also sets a debounced listener that calls the matching fragment method. Those card views are
 * kept here so unbind can detach their listeners. unbind then nulls every bound fragment field,
 * and a second call throws.
 */
package com.brisaria.kzb.mch.life.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.brisaria.kzb.mch.R;

/**
 * 生活
 */

public class LifeFragment_ViewBinding implements Unbinder {
    private LifeFragment target;

    private View lifeQlView;
    private View lifeImgLqQlView;
    private View lifeImgCardapQlView;

    /**
     * Each lookup is required: a missing id fails, and the quoted text names the field or method
     * it was meant for.
     */
    public LifeFragment_ViewBinding(final LifeFragment target, View source) {
        this.target = target;

        target.lifeHead = Utils.findRequiredViewAsType(source, R.id.life_head, "field 'lifeHead'", LinearLayout.class);
        target.lifeIv = Utils.findRequiredViewAsType(source, R.id.life_iv, "field 'lifeIv'", ImageView.class);
        target.lifeTv = Utils.findRequiredViewAsType(source, R.id.life_tv, "field 'lifeTv'", TextView.class);
        target.lifeTotalTrade = Utils.findRequiredViewAsType(source, R.id.life_total_trade, "field 'lifeTotalTrade'", TextView.class);
        View view;
        // One lookup serves both the field and its click method, and castView checks the view's
        // type before it is assigned.
        view = Utils.findRequiredView(source, R.id.life_ql, "field 'lifeQl' and method 'lifeQl'");
        target.lifeQl = Utils.castView(view, R.id.life_ql, "field 'lifeQl'", QMUILinearLayout.class);
        lifeQlView = view;
        // The debouncing listener drops a click that follows too soon after another, so a double
        // tap does not navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lifeQl();
            }
        });
        view = Utils.findRequiredView(source, R.id.life_img_lq_ql, "field 'lifeImgLqQl' and method 'lifeImgLqQl'");
        target.lifeImgLqQl = Utils.castView(view, R.id.life_img_lq_ql, "field 'lifeImgLqQl'", QMUILinearLayout.class);
        lifeImgLqQlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lifeImgLqQl();
            }
        });
        view = Utils.findRequiredView(source, R.id.life_img_cardap_ql, "field 'lifeImgCardapQl' and method 'lifeImgCardapQl'");
        target.lifeImgCardapQl = Utils.castView(view, R.id.life_img_cardap_ql, "field 'lifeImgCardapQl'", QMUILinearLayout.class);
        lifeImgCardapQlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lifeImgCardapQl();
            }
        });
    }

    @Override
    public void unbind() {
        LifeFragment target = this.target;
        // Clearing target first marks the bindings as gone before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lifeHead = null;
        target.lifeIv = null;
        target.lifeTv = null;
        target.lifeTotalTrade = null;
        target.lifeQl = null;
        target.lifeImgLqQl = null;
        target.lifeImgCardapQl = null;

        // Only the three clickable views received listeners, so only they are detached here.
        lifeQlView.setOnClickListener(null);
        lifeQlView = null;
        lifeImgLqQlView.setOnClickListener(null);
        lifeImgLqQlView = null;
        lifeImgCardapQlView.setOnClickListener(null);
        lifeImgCardapQlView = null;
    }
}
