/*
 * Shows two mutually exclusive options, fast and normal, and marks the current choice through the
 * selected state of each option's image view. Fast is selected when the screen opens. Each
 * option's click handler selects its own image and clears the other's, and the header's left
 * button closes the screen.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;

@Route(path = "/kzb/mch/extract", extras = 10003)
public class ExtractActivity extends BaseActivity {
    @BindView(R.id.extract_head)
    HeadView extractHead;
    @BindView(R.id.extract_fast_iv)
    ImageView extractFastIv;
    @BindView(R.id.extract_normal_iv)
    ImageView extractNormalIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        extractHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();

        initView();
    }

    private void initView() {
        extractFastIv.setSelected(true);
        extractNormalIv.setSelected(false);
    }

    @OnClick(R.id.extract_fast)
    public void extractFast(){
        extractFastIv.setSelected(true);
        extractNormalIv.setSelected(false);
    }
    @OnClick(R.id.extract_normal)
    public void extractNormal(){
        extractFastIv.setSelected(false);
        extractNormalIv.setSelected(true);
    }
}
