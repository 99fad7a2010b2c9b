/*
 * Lists the current merchant's bound terminals page by page and lets the user bind another by
 * typing or scanning an SN. Pull-to-refresh resets page to 0 so getPageNo asks for page 1. Each
 * success stores the server's page number, replaces the list on page 1 and appends otherwise.
 * Load-more compares the running count with the server's total row count before fetching again. A
 * successful bind refreshes from the first page.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.vary.VaryViewHelper;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.model.bean.Terminal;
import com.brisaria.kzb.mch.home.presenter.TerminalPresenter;
import com.brisaria.kzb.mch.home.view.activity.i.ITerminal;
import com.brisaria.kzb.mch.home.view.adapter.TerminalAdapter;
import com.brisaria.kzb.mch.home.view.dialog.AddTerminalDialog;

import java.util.List;

/**
 * 我的机具：当前商户已绑定机具的分页列表，可再绑定机具（输入或扫描SN）
 */
@Route(path = "/kzb/mch/terminal", extras = 10000)
public class TerminalActivity extends BaseActivity implements ITerminal {

    HeadView terminalHead;
    LRecyclerView terminalLrev;

    private TerminalAdapter terminalAdapter;
    private LRecyclerViewAdapter adapter;
    private VaryViewHelper helper;
    private TerminalPresenter presenter;
    /**
     * Replaced each time the add dialog opens; onActivityResult writes the scanned code into the
     * latest one.
     */
    private AddTerminalDialog dialog;
    /**
     * Last page number received. 0 means nothing has loaded yet or a refresh is under way, and
     * getPageNo requests page + 1.
     */
    private int page = 0;
    /**
     * Rows shown so far, compared with TOTAL_COUNTER (the server's row count); load-more continues
     * only while this is smaller.
     */
    private int mCurrentCounter;
    private int TOTAL_COUNTER;
    private static final int PageSize = 20;
    private String terminalSn;

    /**
     * The list and its listeners are set up first. refresh() is called after the presenter exists,
     * so the refresh listener can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal);
        terminalHead = findViewById(R.id.terminal_head);
        terminalLrev = findViewById(R.id.terminal_lrev);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        initLRev();
        presenter = new TerminalPresenter(this);
        terminalLrev.refresh();
    }

    /**
     * dialog is non-null here because the scanner is only launched from an open dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码结果：CodeScanActivity 以 1000 返回 sncode
        if (requestCode == 1000 && resultCode == 1000 && data != null) {
            dialog.setsnCode(data.getStringExtra("sncode"));
        }
    }

    private void initView() {
        terminalHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        }).setUI();
        helper = new VaryViewHelper.Builder().build(this);
    }

    private void showAddDialog() {
        // The dialog reports back through two callbacks: a confirmed SN to bind, or a request to
        // open the scanner.
        dialog = new AddTerminalDialog(this, R.style.dialog, new AddTerminalDialog.OnCloseListener() {
            @Override
            public void onClick(String deviceSn) {
                // getDeviceSn returns this field, so it is set before addTerminal is called.
                terminalSn = deviceSn;
                presenter.addTerminal();
            }

            @Override
            public void codeScan() {
                startActivityForResult(new Intent(TerminalActivity.this, CodeScanActivity.class), 1000);
            }
        });
        dialog.show();
    }

    private void initLRev() {
        terminalAdapter = new TerminalAdapter(this);
        adapter = new LRecyclerViewAdapter(terminalAdapter);
        terminalLrev.setLayoutManager(new LinearLayoutManager(this));
        terminalLrev.setAdapter(adapter);
        terminalLrev.setRefreshProgressStyle(22);
        terminalLrev.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        terminalLrev.setLoadingMoreProgressStyle(22);
        terminalLrev.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes getPageNo return 1, so a refresh always starts from the
                // first page.
                page = 0;
                presenter.getTerminalList();
            }
        });
        terminalLrev.setLoadMoreEnabled(true);
        terminalLrev.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with 45 rows in total and 20 per page the count goes 20, 40, 45. At
                // 45 the check fails and the footer shows there is no more.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    presenter.getTerminalList();
                } else {
                    terminalLrev.setNoMore(true);
                }
            }
        });
        terminalLrev.setHeaderViewColor(R.color.colorPrimary, R.color.gray33, R.color.transparent);
        terminalLrev.setFooterViewColor(R.color.colorPrimary, R.color.gray33, R.color.transparent);
        terminalLrev.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
    }

    @Override
    public String getDeviceSn() {
        return terminalSn;
    }

    @Override
    public int getPageNo() {
        return page + 1;
    }

    @Override
    public int getPageSize() {
        return PageSize;
    }

    @Override
    public void getTerminalListSuccess(ListData<Terminal> terminals) {
        // Takes the server's pageNo, so the next load-more asks for pageNo + 1.
        page = terminals.getPageNo();
        TOTAL_COUNTER = terminals.getRowsCount();
        List<Terminal> list = terminals.getList();
        // Page 1 replaces the list, resets the count and chooses the empty or data view. Later
        // pages append and add to the count.
        if (page == 1) {
            terminalAdapter.setDataList(list);
            mCurrentCounter = list.size();
            if (list.isEmpty()) {
                helper.showEmptyView();
            } else {
                helper.showDataView();
            }
        } else {
            terminalAdapter.addAll(list);
            mCurrentCounter += list.size();
        }
        // Ends the refresh or load-more indicator and redraws through the wrapping adapter.
        terminalLrev.refreshComplete(PageSize);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getTerminalListFail() {
        // page is 0 before the first success and during any refresh. So a failed first load or a
        // failed refresh shows the no-network view, but a failed load-more does not.
        if (page == 0) {
            helper.showNoNetworkView();
        }
    }

    @Override
    public void addTerminalSuccess() {
        PromptToast.makeText(this, "机具绑定成功", true).show();
        // Reloads from page 1 so the newly bound terminal appears.
        terminalLrev.refresh();
    }

    @Override
    public void addTerminalFail() {
        PromptToast.makeText(this, "机具绑定失败", false).show();
    }

    @Override
    public View getVaryView() {
        return terminalLrev;
    }

    /**
     * Same reset as pull-to-refresh: loading starts again from page 1.
     */
    @Override
    public void reGetData() {
        page = 0;
        presenter.getTerminalList();
    }
}
