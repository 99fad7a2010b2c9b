/*
 * Shows one trade's detail. The route extra "trid" is injected, and TradeDetailPresenter is asked
 * to load the trade. The success callback fills every label, keeps the trade and styles the status
 * by payState. For a failed trade, a tap on the status row opens TradingFailDialog with the
 * failure reason. Until the success callback runs, the trade stays null and the status row does
 * nothing.
 */
package com.brisaria.kzb.mch.life.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.life.model.bean.Trade;
import com.brisaria.kzb.mch.life.presenter.TradeDetailPresenter;
import com.brisaria.kzb.mch.life.view.activity.i.ITradeDetail;
import com.brisaria.kzb.mch.life.view.dialog.TradingFailDialog;

/**
 * 交易详情：失败的交易点击状态查看失败原因
 */
@Route(path = "/kzb/mch/tradingdetail")
public class TradingDetialActivity extends BaseActivity implements ITradeDetail {
    @BindView(R.id.trading_detail_head)
    HeadView tradingDetailHead;
    @BindView(R.id.trading_detail_mch_name)
    TextView tradingDetailMchName;
    @BindView(R.id.trading_detail_mch_no)
    TextView tradingDetailMchNo;
    @BindView(R.id.trading_detail_terminal_no)
    TextView tradingDetailTerminalNo;
    @BindView(R.id.trading_detail_org_no)
    TextView tradingDetailOrgNo;
    @BindView(R.id.trading_detail_card)
    TextView tradingDetailCard;
    @BindView(R.id.trading_detail_bank_no)
    TextView tradingDetailBankNo;
    @BindView(R.id.trading_detail_type_b)
    TextView tradingDetailTypeB;
    @BindView(R.id.trading_detail_status)
    TextView tradingDetailStatus;
    @BindView(R.id.trading_detail_status_iv)
    ImageView tradingDetailStatusIv;
    @BindView(R.id.trading_detail_status_ll)
    LinearLayout tradingDetailStatusLl;
    @BindView(R.id.trading_detail_batch)
    TextView tradingDetailBatch;
    @BindView(R.id.trading_detail_voucher)
    TextView tradingDetailVoucher;
    @BindView(R.id.trading_detail_reference)
    TextView tradingDetailReference;
    @BindView(R.id.trading_detail_time)
    TextView tradingDetailTime;
    @BindView(R.id.trading_detail_amount_b)
    TextView tradingDetailAmountB;

    /**
     * Filled by ARouter.inject from the "trid" extra; it stays null if the caller did not supply
     * one.
     */
    @Autowired(name = "trid")
    String trid;

    private TradeDetailPresenter presenter;
    private Trade trade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradingdetail);
        ButterKnife.bind(this);
        // Injection runs before the request at the end of onCreate, so getTid already returns the
        // id when the presenter asks for it.
        ARouter.getInstance().inject(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        tradingDetailHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
        // The presenter is created only after binding, so its callbacks can write to the bound
        // views.
        presenter = new TradeDetailPresenter(this);
        presenter.getTradeDetail();
    }

    @Override
    public String getTid() {
        return trid;
    }

    @Override
    public void getTradeDetailSuccess(Trade trade) {
        // Kept for the status-row click handler, which needs the state and the failure reason
        // after the labels are filled.
        this.trade = trade;
        // The yuan sign is added here; the number formatting itself comes from RxDataTool.
        tradingDetailAmountB.setText("¥" + RxDataTool.getAmountValue(trade.getTradeAmount()));
        tradingDetailTypeB.setText(trade.getName());
        tradingDetailMchName.setText(trade.getMchName());
        tradingDetailMchNo.setText(trade.getMchCode());
        tradingDetailTerminalNo.setText(trade.getTerminalNo());
        tradingDetailOrgNo.setText(trade.getOrgNo());
        tradingDetailCard.setText(trade.getCardNo());
        tradingDetailBankNo.setText(trade.getBankName());
        tradingDetailBatch.setText(trade.getBatchNo());
        tradingDetailVoucher.setText(trade.getVoucherNo());
        tradingDetailReference.setText(trade.getReferenceNo());
        tradingDetailTime.setText(trade.getTradeDate() + " " + trade.getTradeTime());
        // 与列表相同的状态文字；只有失败的交易可查看原因
        String state = trade.getPayState();
        if ("S".equals(state)) {
            tradingDetailStatus.setText("交易成功");
        } else if ("F".equals(state)) {
            tradingDetailStatus.setText("交易失败");
        } else if ("I".equals(state)) {
            tradingDetailStatus.setText("交易中");
        } else {
            tradingDetailStatus.setText("未支付");
        }
        // Selected is false only for "F", so a state-dependent style on the label can set failures
        // apart from every other state.
        tradingDetailStatus.setSelected(!"F".equals(state));
        // The icon appears only for failures, matching the only case in which the status row
        // reacts to a tap.
        tradingDetailStatusIv.setVisibility("F".equals(state) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getTradeDetailFail() {

    }

    @OnClick(R.id.trading_detail_status_ll)
    public void tradingDetailStatusLl() {
        // The null check covers taps made before the detail has loaded; taps on a trade in any
        // state other than "F" are ignored.
        if (trade != null && "F".equals(trade.getPayState())) {
            // A new dialog is made on each tap, with the dialog theme and the stored failure
            // reason.
            new TradingFailDialog(this, R.style.dialog, trade.getFailReason()).show();
        }
    }
}
