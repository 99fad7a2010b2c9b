/*
 * Customer service screen that shows a web page in an X5WebView. Each onStart asks
 * OnlineCustmPresenter for the page address, and getOnlineCustmSuccess loads it. The web client
 * shows the loading indicator when a page starts and hides it when the page finishes. The header
 * back button and the hardware back key both step back through the page history and close the
 * screen only when there is no history.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.X5WebView;
import com.brisaria.kzb.mch.mine.presenter.OnlineCustmPresenter;
import com.brisaria.kzb.mch.mine.view.activity.i.IService;

@Route(path = "/kzb/mch/service")
public class ServiceActivity extends BaseActivity implements IService {

    @BindView(R.id.service_head)
    HeadView serviceHead;
    @BindView(R.id.service_wv)
    X5WebView serviceWv;

    private OnlineCustmPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initLoad();
        initView();
        // The presenter is created in onCreate, which always runs before the request made in
        // onStart.
        initPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the address is fetched and the page reloaded
        // each time.
        presenter.onlineCustm();
    }

    private void initView() {
        serviceHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (serviceWv.canGoBack()) {
                    serviceWv.goBack();
                } else {
                    finish();
                }
            }
        }).setUI();
        // Clearing the cache together with LOAD_NO_CACHE below makes each load fetch content from
        // the network.
        serviceWv.clearCache(true);
        // JavaScript, DOM storage and database are enabled for the page's scripts, and
        // single-column layout with overview mode fits the content to the screen width.
        serviceWv.getSettings().setJavaScriptEnabled(true);
        serviceWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        serviceWv.getSettings().setLoadWithOverviewMode(true);
        serviceWv.getSettings().setBlockNetworkImage(false);
        serviceWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        serviceWv.getSettings().setDomStorageEnabled(true);
        serviceWv.getSettings().setDatabaseEnabled(true);
        serviceWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Paired with dissLoad in onPageFinished, so the indicator stays up for the whole
                // page load.
                showLoad();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                dissLoad();
            }
        });

    }

    private void initPresenter() {
        presenter = new OnlineCustmPresenter(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both branches, so the default back handling never runs, and any
        // other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (serviceWv.canGoBack()) {
                serviceWv.goBack();
                return true;
            } else {
                finish();
                return true;
            }

        }
        return false;
    }

    @Override
    public void getOnlineCustmSuccess(String string) {
        // The presenter's string is passed straight to loadUrl as the page address.
        serviceWv.loadUrl(string);
    }

    @Override
    public void getOnlineCustmFail() {

    }
}
