/*
 * Shows the details of one terminal. onCreate injects the routed tid, sets up the status bar and
 * the back button, then asks a TerminalDetailPresenter to load the terminal, which the presenter
 * identifies through getDeviceId. The presenter answers through the ITerminalDetail callbacks. On
 * success each field becomes a label/value row inflated into one LinearLayout; on failure a
 * message is shown.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.home.model.bean.Terminal;
import com.brisaria.kzb.mch.home.presenter.TerminalDetailPresenter;
import com.brisaria.kzb.mch.home.view.activity.i.ITerminalDetail;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 机具详情：按 deviceId（tid）查询一台机具
 */
@Route(path = "/kzb/mch/terminaldetail", extras = 10000)
public class TerminalDetailActivity extends BaseActivity implements ITerminalDetail {

    /**
     * ARouter.inject in onCreate fills this from the route's extras. It stays 0 when the caller
     * passes none, and getDeviceId hands it to the presenter as the device id.
     */
    @Autowired
    int tid;
    private LinearLayout terminaldetailLl;
    private TerminalDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminaldetail);
        // Injection must run before the presenter is created and getTerminal is called below,
        // because the lookup reads tid through getDeviceId.
        ARouter.getInstance().inject(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ((HeadView) findViewById(R.id.terminaldetail_head)).setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
        terminaldetailLl = findViewById(R.id.terminaldetail_ll);
        presenter = new TerminalDetailPresenter(this);
        // The presenter is built with this activity as its view and reports back through
        // getTerminalSuccess or getTerminalFail.
        presenter.getTerminal();
    }

    @Override
    public int getDeviceId() {
        return tid;
    }

    @Override
    public void getTerminalSuccess(Terminal terminal) {
        String status = terminal.getActivateStatus();
        // Clearing first keeps a repeated success from appending a second set of rows below the
        // first one.
        terminaldetailLl.removeAllViews();
        addRow("机身号", terminal.getDeviceSn());
        addRow("终端号", terminal.getTerminalNo());
        addRow("商户名称", terminal.getMchName());
        addRow("商户号", terminal.getMchCode());
        addRow("机具型号", terminal.getModelName());
        addRow("机具号", terminal.getModelNo());
        addRow("机具类型", terminal.getDeviceType());
        addRow("厂商名称", terminal.getVendorName());
        addRow("绑定时间", time(terminal.getBindTime()));
        // Status codes "1", "2" and "3" map to the not-bound, not-activated and activated labels.
        // Any other value, including null, shows an empty value.
        addRow("激活状态", "1".equals(status) ? "未绑定" : "2".equals(status) ? "未激活" : "3".equals(status) ? "已激活" : "");
        addRow("激活时间", time(terminal.getActivateTime()));
        addRow("手续费", terminal.getFeePayable());
        addRow("交易笔数", terminal.getTradeOrderCount());
        addRow("交易金额", terminal.getSumTradeNum());
    }

    @Override
    public void getTerminalFail() {
        showFail("获取机具详情失败");
    }

    private void addRow(String name, String value) {
        // Inflating with the container as parent but without attaching gives the row the
        // container's layout params. The row is then added explicitly, so rows appear in the order
        // of the addRow calls.
        View row = LayoutInflater.from(this).inflate(R.layout.item_terminaldetail, terminaldetailLl, false);
        ((TextView) row.findViewById(R.id.terminaldetail_name)).setText(name);
        ((TextView) row.findViewById(R.id.terminaldetail_value)).setText(value);
        terminaldetailLl.addView(row);
    }

    /** 0 表示没有该时间 */
    private static String time(long millis) {
        // A value of 0 yields an empty string. Otherwise the millisecond timestamp is formatted as
        // year-month-day hour:minute:second, and each call creates a new formatter.
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(millis);
    }
}
