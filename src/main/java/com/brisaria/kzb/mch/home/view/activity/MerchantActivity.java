/*
 * Shows a paged list of audited merchants with pull-to-refresh and load-more, and lets the user
 * bind a merchant, switch to one, or attach a terminal. The activity is the view for
 * AuditMchPresenter and BaseInfoPresenter: it stores the merchant number or device serial the user
 * picked in fields, starts a presenter call, and the presenter reads them back through getMchNo,
 * getDeviceSn, getPageNo and getPageSize before answering through the success and fail callbacks.
 * Paging state lives in page, mCurrentCounter and TOTAL_COUNTER, which the list callbacks update
 * and the load-more listener checks. Each onStart reloads the list, the default serial and the
 * base info, and a base-info success reloads the list again.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.BaseInfo;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.loader.BaseInfoPresenter;
import com.brisaria.kzb.mch.common.loader.i.IBaseInfo;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.vary.VaryViewHelper;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.model.bean.Audit;
import com.brisaria.kzb.mch.home.presenter.AuditMchPresenter;
import com.brisaria.kzb.mch.home.view.adapter.MerchantAdapter;
import com.brisaria.kzb.mch.home.view.dialog.AddTerminalDialog;
import com.brisaria.kzb.mch.home.view.fragment.i.IAuditMch;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/kzb/mch/merchant", extras = 10004)
public class MerchantActivity extends BaseActivity implements IAuditMch, IBaseInfo {

    @BindView(R.id.merchant_head)
    HeadView merchantHead;
    @BindView(R.id.merchant_lrev)
    LRecyclerView merchantLrev;

    private MerchantAdapter merchantAdapter;
    private LRecyclerViewAdapter adapter;
    /**
     * Number of the last page loaded; 0 means none yet or a reload is starting.
     */
    private int page = 0;
    /**
     * Rows held by the adapter, compared with TOTAL_COUNTER to decide whether another page exists.
     */
    private static int mCurrentCounter = 0;
    private static final int PageSize = 20;
    /**
     * Total row count the server reported with the last successful page.
     */
    private int TOTAL_COUNTER;
    private VaryViewHelper helper;

    /**
     * Mirrors the rows loaded since the first page: cleared when page 1 arrives and extended with
     * every page after that.
     */
    private List<Audit> audits = new ArrayList<>();
    private AuditMchPresenter presenter;
    private AddTerminalDialog dialog;
    /**
     * Hold the user's last choice for the presenter to read back: mchId from a switch or bind tap,
     * terminalSn from the dialog, and defSn from the default-serial call, which stays null until
     * that call succeeds.
     */
    private String mchId, terminalSn, defSn;
    private BaseInfoPresenter baseInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_merchant);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        initLRev();
        // The presenters are created last, but nothing calls them until the list refreshes in
        // onStart or the user taps something.
        initPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the pull-to-refresh, whose listener resets paging and asks the presenter for page
        // 1.
        merchantLrev.refresh();
        presenter.getDefSN();
        baseInfoPresenter.getBaseInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code 1000 both mark a serial number sent back from CodeScanActivity;
        // it fills the dialog that asked for it, if that still exists.
        if (requestCode == 1000) {
            if (resultCode == 1000) {
                if (data != null) {
                    String snCode = data.getStringExtra("sncode");
                    // A screen recreated meanwhile has no dialog to fill.
                    if (dialog != null) {
                        dialog.setsnCode(snCode);
                    }
                }
            }
        }
    }

    private void initPresenter() {
        presenter = new AuditMchPresenter(this);
        baseInfoPresenter = new BaseInfoPresenter(this);
    }

    private void initView() {
        merchantHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/kzb/mch/bindmch").navigation();
            }
        }).setUI();
        helper = new VaryViewHelper.Builder().build(this);
    }

    private void initLRev() {
        merchantAdapter = new MerchantAdapter(this);
        merchantAdapter.setOnClickListener(new MerchantAdapter.OnClickListener() {
            @Override
            public void SwitchMch(String mchNo) {
                // The merchant number is parked in mchId because changeMch takes no argument and
                // gets it through getMchNo.
                mchId = mchNo;
                presenter.changeMch();
            }

            @Override
            public void BindTerminal(boolean hasTerminal) {
                // A new dialog is made on every tap, and the field keeps only the latest one, so
                // onActivityResult fills the dialog now shown.
                dialog = new AddTerminalDialog(MerchantActivity.this, R.style.dialog, new AddTerminalDialog.OnCloseListener() {
                    @Override
                    public void onClick(String deviceSn) {
                        terminalSn = deviceSn;
                        presenter.addTerminal();
                    }

                    @Override
                    public void codeScan() {
                        Intent intent = new Intent(MerchantActivity.this, CodeScanActivity.class);
                        startActivityForResult(intent, 1000);
                    }
                });
                dialog.show();
                // A merchant without a terminal gets the default serial prefilled; defSn is still
                // null if getDefSN has not answered yet.
                if (!hasTerminal) {
                    dialog.setsnCode(defSn);
                }
            }

            @Override
            public void BindMch(String mchNo) {
                mchId = mchNo;
                presenter.fastBindMch();
            }
        });
        adapter = new LRecyclerViewAdapter(merchantAdapter);
        merchantLrev.setLayoutManager(new LinearLayoutManager(this));
        merchantLrev.setAdapter(adapter);
        merchantLrev.setRefreshProgressStyle(22);
        merchantLrev.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        merchantLrev.setLoadingMoreProgressStyle(22);
        merchantLrev.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page is reset to 0, so the next request asks for page 1.
                page = 0;
                presenter.getAuditList();
            }
        });
        merchantLrev.setLoadMoreEnabled(true);
        merchantLrev.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: two pages of 20 give mCurrentCounter 40; with TOTAL_COUNTER 45, page 3
                // is requested, and once 45 rows are held the footer shows that everything has
                // been loaded.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    presenter.getAuditList();
                } else {
                    merchantLrev.setNoMore(true);
                }
            }
        });

        merchantLrev.setHeaderViewColor(R.color.colorPrimary, R.color.gray33, R.color.transparent);
        merchantLrev.setFooterViewColor(R.color.colorPrimary, R.color.gray33, R.color.transparent);
        // Hints for loading, for everything shown, and for a network failure that can be tapped to
        // retry.
        merchantLrev.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
    }

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    private void setItems(List<Audit> list) {
        merchantAdapter.setDataList(list);
        // Counting restarts from the first page's size, since setDataList replaces what the
        // adapter held.
        mCurrentCounter = list.size();
    }

    private void addItems(List<Audit> list) {
        merchantAdapter.addAll(list);
        mCurrentCounter += list.size();
    }

    @Override
    public int getPageNo() {
        // The page after the last one loaded; only a successful load moves it on, so a failed
        // page is asked for again.
        return page + 1;
    }

    @Override
    public int getPageSize() {
        return PageSize;
    }

    @Override
    public String getMchNo() {
        return mchId;
    }

    @Override
    public String getDeviceSn() {
        return terminalSn;
    }

    @Override
    public void getAuditMchListSuccess(ListData<Audit> auditListData) {
        // The page number is taken from the response, not from the request, so getPageNo follows
        // what the server returned.
        page = auditListData.getPageNo();
        TOTAL_COUNTER = auditListData.getRowsCount();
        List<Audit> list = auditListData.getList();
        // Page 1 replaces the list and picks the empty or data view; later pages only append.
        if (page == 1) {
            audits.clear();
            if (list.size() <= 0) {
                helper.showEmptyView();
            } else {
                helper.showDataView();
                setItems(list);
            }
        } else {
            addItems(list);
        }
        audits.addAll(list);
        merchantLrev.refreshComplete(PageSize);
        notifyDataSetChanged();

    }

    @Override
    public void getAuditMchFail() {
        // The network-error view replaces the list only when the first page fails; a failing later
        // page leaves loaded items shown. Either way the refresh or load-more ends, and the failed
        // page can be asked for again.
        if (page == 0) {
            helper.showNoNetworkView();
        }
        merchantLrev.refreshComplete(PageSize);
        merchantLrev.setNoMore(false);
    }

    @Override
    public void bindMchSuccess() {
        // A successful bind reloads the list from page 1 so the merchant's new state shows.
        PromptToast.makeText(MerchantActivity.this, "商户绑定成功", true).show();
        merchantLrev.refresh();
    }

    @Override
    public void bindMchFail() {
        PromptToast.makeText(MerchantActivity.this, "商户绑定失败", false).show();
    }

    @Override
    public void getDefSnSuccess(String devSn) {
        defSn = devSn;
    }

    @Override
    public void getDefSnFail() {

    }

    @Override
    public void changeMchSuccess() {
        // After a switch, the default serial and base info belong to another merchant and are
        // fetched again; the base-info success then reloads the list.
        presenter.getDefSN();
        baseInfoPresenter.getBaseInfo();
    }

    @Override
    public void changeMchFail() {

    }

    @Override
    public void addTerminalSuccess() {
        // After a terminal is added, the terminal screen opens and this one closes, so the list
        // here is not reloaded.
        ARouter.getInstance().build("/kzb/mch/terminal").navigation();
        finish();
    }

    @Override
    public void addTerminalFail() {

    }

    @Override
    public View getVaryView() {
        return merchantLrev;
    }

    @Override
    public void reGetData() {
        // Starts again from page 1, as a pull-to-refresh does, but without calling the list's
        // refresh.
        page = 0;
        presenter.getAuditList();
    }

    @Override
    public void getBaseInfoSuccess(BaseInfo bean) {
        // Base info arriving, whether on start or after a merchant switch, reloads the list from
        // page 1.
        merchantLrev.refresh();
    }

    @Override
    public void getBaseInfoFail() {

    }

}
