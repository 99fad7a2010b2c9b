/*
 * Opens a banner's link, passed in as the routed url extra, in a web view with JavaScript and DOM
 * storage enabled. The header's back button steps back through the page history before closing.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.X5WebView;

/**
 * 首页广告页：打开广告的链接
 */
@Route(path = "/kzb/mch/banner")
public class BannerActivity extends BaseActivity {

    @BindView(R.id.banner_head)
    HeadView bannerHead;
    @BindView(R.id.banner_wv)
    X5WebView bannerWv;

    /**
     * Set by ARouter.inject; loadUrl reads it, so inject must run before that call.
     */
    @Autowired
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        bannerHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        }).setUI();
        bannerWv.getSettings().setJavaScriptEnabled(true);
        bannerWv.getSettings().setDomStorageEnabled(true);
        bannerWv.loadUrl(url);
    }

    /**
     * 网页能后退时先后退，否则关闭
     */
    private void goBack() {
        // For example, after following two links inside the page, two taps return to the banner's
        // first page and a third tap closes the activity.
        if (bannerWv.canGoBack()) {
            bannerWv.goBack();
        } else {
            finish();
        }
    }
}
