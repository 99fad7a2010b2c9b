/*
 * Shows the award rules page: the presenter fetches a URL, and the web view loads it when
 * getAwardRuleSuccess is called.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.X5WebView;
import com.brisaria.kzb.mch.home.presenter.AwardRulePresenter;
import com.brisaria.kzb.mch.home.view.activity.i.IAwareRule;

/**
 * 奖励规则：显示服务器给出的规则页面
 */
@Route(path = "/kzb/mch/awardrule")
public class AwardRuleActivity extends BaseActivity implements IAwareRule {

    HeadView awardruleHead;
    X5WebView awardruleWv;

    /**
     * Views are looked up by id. JavaScript and DOM storage are switched on before the presenter
     * is asked for the URL, so the page loads with them enabled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awardrule);
        awardruleHead = findViewById(R.id.awardrule_head);
        awardruleWv = findViewById(R.id.awardrule_wv);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The header's left button only closes the page; setUI is applied after the listener is
        // set.
        awardruleHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
        awardruleWv.getSettings().setJavaScriptEnabled(true);
        awardruleWv.getSettings().setDomStorageEnabled(true);
        new AwardRulePresenter(this).getAwardRule();
    }

    /**
     * Loads the returned URL, replacing whatever the web view was showing.
     */
    @Override
    public void getAwardRuleSuccess(String url) {
        awardruleWv.loadUrl(url);
    }

    /**
     * A failure leaves the web view blank and shows no message.
     */
    @Override
    public void getAwardRuleFail() {
    }
}
