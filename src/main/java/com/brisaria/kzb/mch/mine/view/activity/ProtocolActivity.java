/*
 * Shows one of two fixed agreement pages in an X5 web view, chosen by the string extra "type".
 * Exactly "userage" picks the usage agreement. Any other value, including a missing extra, picks
 * the privacy policy. The same flag sets both the head title and the page loaded, and the back
 * button finishes the activity.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.smtt.sdk.WebSettings;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.X5WebView;

/**
 * 协议页面：extra "type" 为 userage（软件使用协议）或 protocol（隐私政策）
 */
@Route(path = "/kzb/mch/prlicy")
public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.policy_head)
    HeadView policyHead;
    @BindView(R.id.policy_wv)
    X5WebView policyWv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Calling equals on the constant means a missing extra (null) gives false instead of
        // throwing.
        boolean userage = "userage".equals(getIntent().getStringExtra("type"));
        policyHead.setTitle(userage ? "软件使用协议" : "隐私政策").setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setUI();
        // JavaScript, a single-column layout and overview mode are all set before loadUrl, so they
        // apply to the first load.
        policyWv.getSettings().setJavaScriptEnabled(true);
        policyWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        policyWv.getSettings().setLoadWithOverviewMode(true);
        policyWv.loadUrl(userage ? "http://www.agreement.example/agree/app/userage.html"
                : "http://www.agreement.example/agree/app/protocol.html");
    }
}
