/*
 * Shows the points mall in a WebView, loading the URL from the intent extra "url", the same key
 * SignActivity sends through ARouter's withString. The header's back button and the hardware back
 * key both step back through the page history first. Each leaves the page only when there is no
 * history left.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;

/**
 * 积分商城：加载服务器给出的商城地址（extra "url"）
 */
@Route(path = "/kzb/mch/mall")
public class MallActivity extends BaseActivity {

    @BindView(R.id.mall_head)
    HeadView mallHead;
    @BindView(R.id.mall_wv)
    WebView mallWv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        // Loaded after initView, so the settings and the in-page WebViewClient are already in
        // place.
        mallWv.loadUrl(getIntent().getStringExtra("url"));
    }

    private void initView() {
        // Follows the same rule as onKeyDown: go back in history if possible, otherwise finish.
        mallHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mallWv.canGoBack()) {
                    mallWv.goBack();
                } else {
                    finish();
                }
            }
        }).setUI();
        mallWv.getSettings().setJavaScriptEnabled(true);
        // Single-column layout and overview mode make wide pages fit the screen width.
        mallWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mallWv.getSettings().setLoadWithOverviewMode(true);
        mallWv.getSettings().setDomStorageEnabled(true);
        // 商城内的链接在本页打开
        mallWv.setWebViewClient(new WebViewClient());
    }

    /**
     * Returning true consumes the back key while the web view has history. Otherwise the default
     * handling closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mallWv.canGoBack()) {
            mallWv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
