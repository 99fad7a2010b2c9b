/*
 * Shows a merchant's trade list for a date range, defaulting to the current month, with the range
 * total in a header and pull-to-refresh and load-more paging in an LRecyclerView. Pull-to-refresh
 * and reGetData reset page to 0 and ask TradePresenter for the list and the total. The presenter
 * reads the range and paging back through the ITrade getters and answers through the success and
 * fail callbacks. page, mCurrentCounter and TOTAL_COUNTER are shared between those callbacks and
 * the load-more listener, which uses them to decide whether another page exists.
 */
package com.brisaria.kzb.mch.life.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.vary.VaryViewHelper;
import com.brisaria.kzb.mch.common.widget.CustomDatePicker;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.life.model.bean.TotalTrade;
import com.brisaria.kzb.mch.life.model.bean.Trade;
import com.brisaria.kzb.mch.life.presenter.TradePresenter;
import com.brisaria.kzb.mch.life.view.activity.i.ITrade;
import com.brisaria.kzb.mch.life.view.adapter.TradingAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registered with ARouter under this path, so other screens open it by path rather than by class.
 */
@Route(path = "/kzb/mch/trading", extras = 10000)
public class TradingActivity extends BaseActivity implements ITrade {
    @BindView(R.id.trading_head)
    HeadView tradingHead;
    @BindView(R.id.trading_time_tv)
    TextView tradingTimeTv;
    @BindView(R.id.trading_num)
    TextView tradingNum;
    @BindView(R.id.trading_lrev)
    LRecyclerView tradingLrev;
    /**
     * page holds the last page the list has reached, startDate and endDate hold the range in
     * yyyy-MM-dd form, and the presenter reads all three through the ITrade getters.
     */
    private TradePresenter presenter;
    private TradingAdapter tradingAdapter;
    private int page = 0;
    private String startDate, endDate;

    /**
     * initView must set the date range and initPresenter must create the presenter before initRev
     * installs the listeners that use both; the first fetch comes from onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The left button of the header closes the screen; setUI is chained after the listener is
        // set.
        tradingHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();

        initView();
        initPresenter();
        initRev();
    }

    /**
     * Each time the screen becomes visible it refreshes, which runs the refresh listener from
     * initRev, so returning from another screen reloads page 1 and the total.
     */
    @Override
    protected void onStart() {
        super.onStart();
        tradingLrev.refresh();
    }

    private void initPresenter() {
        presenter = new TradePresenter(this);
    }

    /**
     * Sets the range to the current month up to today, e.g. on day 17 of a month startDate is that
     * month's day 1 and endDate its day 17; reset in the picker calls this again.
     */
    private void initView() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        endDate = formatter.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startDate = formatter.format(calendar.getTime());
        tradingTimeTv.setText("本月");
    }

    /**
     * Mirrors the rows handed to the adapter, cleared when page 1 arrives and appended after every
     * successful page.
     */
    private List<Trade> trades = new ArrayList<>();
    private VaryViewHelper helper;

    private LRecyclerViewAdapter adapter;
    /**
     * Sent as the page size and passed to refreshComplete, so both sides agree on how many rows a
     * full page holds.
     */
    private static final int PageSize = 20;

    private void initRev() {
        helper = new VaryViewHelper.Builder()
                .build(this);
        tradingAdapter = new TradingAdapter(this);
        adapter = new LRecyclerViewAdapter(tradingAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tradingLrev.setLayoutManager(layoutManager);
        tradingLrev.setAdapter(adapter);
        tradingLrev.setLoadingMoreProgressStyle(22);
        tradingLrev.setPullRefreshEnabled(true);
        tradingLrev.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next getPageNo call return 1, so a refresh always
                // starts from the first page; the total is fetched again alongside it.
                page = 0;
                presenter.getTradeList();
                presenter.getTotalTrade();
            }
        });
        tradingLrev.setLoadMoreEnabled(true);
        tradingLrev.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mCurrentCounter counts rows shown and TOTAL_COUNTER is the row count the server
                // reports, e.g. with 45 rows pages of 20 give 20, then 40 < 45 so page 3 is
                // fetched, then 45, and the footer switches to no-more.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    presenter.getTradeList();
                } else {
                    tradingLrev.setNoMore(true);
                }
            }
        });

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setColor(getResources().getColor(R.color.grayEE))
                .setHeight(R.dimen.dp_5)
                .build();

        tradingLrev.addItemDecoration(divider);
        tradingLrev.setHeaderViewColor(R.color.colorPrimary, R.color.gray33, R.color.transparent);
        tradingLrev.setFooterViewColor(R.color.colorPrimary, R.color.gray33, R.color.transparent);
        // The three hints are the footer texts for loading, no more data and a failed load.
        tradingLrev.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
    }


    /**
     * Rows currently in the adapter: setItems sets it to the first page's size and addItems adds
     * each later page's size.
     */
    private static int mCurrentCounter;
    /**
     * Total rows for the current range, updated from every successful list response.
     */
    private int TOTAL_COUNTER;

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    private void setItems(List<Trade> items) {
        tradingAdapter.setDataList(items);
        mCurrentCounter = items.size();
    }

    private void addItems(List<Trade> items) {
        tradingAdapter.addAll(items);
        mCurrentCounter += items.size();
    }

    /**
     * Opens a range picker limited to dates up to today; picking a range or resetting both refresh
     * the list and total.
     */
    @OnClick(R.id.trading_time)
    public void tradingTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        String today = formatter.format(date);
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String starttime, String endtime) {
                // 回调接口，获得选中的时间
                startDate = starttime;
                endDate = endtime;
                // The chosen range replaces the "this month" label, one end per line, before the
                // refresh fetches data for it.
                tradingTimeTv.setText(starttime + "\n" + endtime);
                tradingLrev.refresh();
            }

            // Resetting returns to the current-month range and its label.
            @Override
            public void reset() {
                initView();
                tradingLrev.refresh();
            }
        }, "1900-01-01", today);
        customDatePicker.setIsLoop(false);
        customDatePicker.show(today);
    }

    /**
     * Each call moves page forward by one before returning it, so the caller gets the next page to
     * load; getTradeListFail undoes the step, e.g. page 2 to 3 and back to 2, so the same page is
     * asked for again.
     */
    @Override
    public int getPageNo() {
        page++;
        return page;
    }

    @Override
    public int getPageSize() {
        return PageSize;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }

    @Override
    public void getTotalTradeSuccess(TotalTrade totalTrade) {
        // Shows the range total with a yuan sign, formatted through RxDataTool.
        tradingNum.setText("¥" + RxDataTool.getAmountValue(totalTrade.getTotalCount()));
    }

    @Override
    public void getTotalTradeFail() {

    }

    /**
     * page is replaced by the page number the server returns, so later getPageNo calls continue
     * from what was actually loaded.
     */
    @Override
    public void getTradeListSuccess(ListData<Trade> trades) {
        page = trades.getPageNo();
        TOTAL_COUNTER = trades.getRowsCount();
        List<Trade> items = trades.getList();
        // Page 1 replaces the list and picks the empty or data view; any later page is appended to
        // what is shown.
        if (page == 1) {
            this.trades.clear();
            if (items.size() <= 0) {
                helper.showEmptyView();
            } else {
                helper.showDataView();
                setItems(items);
            }
        } else {
            addItems(items);
        }
        // Runs for every page; after a first page it holds just that page because of the clear
        // above.
        this.trades.addAll(items);
        // Ends the refresh or load-more animation before the adapter is told its data changed.
        tradingLrev.refreshComplete(PageSize);
        notifyDataSetChanged();
    }

    /**
     * Only a failed first page swaps in the network-error view. A failed later page leaves the
     * rows already loaded on screen. Either way the refresh or load-more ends, and the failed page
     * is asked for again next time.
     */
    @Override
    public void getTradeListFail() {
        if (page == 1) {
            helper.showNoNetworkView();
        }
        page--;
        tradingLrev.refreshComplete(PageSize);
        // Clearing the no-more state lets the footer offer load-more again after the failure.
        tradingLrev.setNoMore(false);
    }

    /**
     * The list is the view that the empty, data and network-error views stand in for.
     */
    @Override
    public View getVaryView() {
        return tradingLrev;
    }

    /**
     * Does the same reset and two requests as pull-to-refresh, but directly rather than through
     * the list's refresh.
     */
    @Override
    public void reGetData() {
        page = 0;
        presenter.getTradeList();
        presenter.getTotalTrade();
    }
}
