/*
 * Shows the merchant's quota. onStart asks LimitPresenter for a Limit, and the presenter calls
 * back getLimitSuccess, getLimitFail or showFail. On success, VaryViewHelper switches to the data
 * view and six amounts and two counts are written into the bound TextViews. The generic failure
 * shows the no-network view. getVaryView exposes the ScrollView limitSw, and reGetData repeats the
 * same request.
 */
package com.brisaria.kzb.mch.life.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.vary.VaryViewHelper;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.life.model.bean.Limit;
import com.brisaria.kzb.mch.life.presenter.LimitPresenter;
import com.brisaria.kzb.mch.life.view.activity.i.ILimit;

@Route(path = "/kzb/mch/limit", extras = 10000)
public class LimitActivity extends BaseActivity implements ILimit {

    @BindView(R.id.sigle_day_total_limit)
    TextView sigleDayTotalLimit;
    @BindView(R.id.sigle_day_surplus_total_limit)
    TextView sigleDaySurplusTotalLimit;
    @BindView(R.id.icsigle_day_limit)
    TextView icsigleDayLimit;
    @BindView(R.id.icsigle_day_surplus_limit)
    TextView icsigleDaySurplusLimit;
    @BindView(R.id.mcsigle_day_limit)
    TextView mcsigleDayLimit;
    @BindView(R.id.mcsigle_day_surplus_limit)
    TextView mcsigleDaySurplusLimit;
    @BindView(R.id.icsigle_count_limit)
    TextView icsigleCountLimit;
    @BindView(R.id.mcsigle_count_limit)
    TextView mcsigleCountLimit;
    @BindView(R.id.limit_sw)
    ScrollView limitSw;
    @BindView(R.id.limit_head)
    HeadView limitHead;

    private VaryViewHelper helper;

    private LimitPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit);
        // Must come after setContentView, since LimitActivity_ViewBinding looks up each @BindView
        // id in the window's views and throws if any of them is missing.
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The head's left button only closes this screen. setUI is chained after the listener is
        // attached.
        limitHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();


        // The helper and presenter are created here because onStart, which runs after onCreate,
        // uses the presenter at once.
        helper = new VaryViewHelper.Builder().build(this);
        presenter = new LimitPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requesting in onStart rather than onCreate reloads the quota every time the screen
        // becomes visible again, for example when returning from another activity.
        presenter.getLimit();
    }

    @Override
    public void getLimitSuccess(Limit limit) {
        // Switching to the data view first also replaces a no-network view left over from an
        // earlier failed attempt.
        helper.showDataView();
        // Each amount is formatted by RxDataTool.getAmountValue and prefixed with "¥"; the count
        // limits are numbers of trades and are shown as they are.
        sigleDayTotalLimit.setText("¥" + RxDataTool.getAmountValue(limit.getSigleDayTotalLimit()));
        sigleDaySurplusTotalLimit.setText("¥" + RxDataTool.getAmountValue(limit.getSigleDaySurplusTotalLimit()));
        icsigleDayLimit.setText("¥" + RxDataTool.getAmountValue(limit.getIcsigleDayLimit()));
        icsigleDaySurplusLimit.setText("¥" + RxDataTool.getAmountValue(limit.getIcsigleDaySurplusLimit()));
        mcsigleDayLimit.setText("¥" + RxDataTool.getAmountValue(limit.getMcsigleDayLimit()));
        mcsigleDaySurplusLimit.setText("¥" + RxDataTool.getAmountValue(limit.getMcsigleDaySurplusLimit()));
        icsigleCountLimit.setText(limit.getIcsigleCountLimit());
        mcsigleCountLimit.setText(limit.getMcsigleCountLimit());
    }

    @Override
    public void getLimitFail() {
        // Fault and network errors go to showFail instead, so this view appears only for other
        // failures.
        helper.showNoNetworkView();
    }

    @Override
    public View getVaryView() {
        return limitSw;
    }

    @Override
    public void reGetData() {
        // Sends the same request as onStart, so the screen is refilled through the same success
        // and failure callbacks.
        presenter.getLimit();
    }
}
