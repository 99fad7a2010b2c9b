/*
 * Shows a paged, pull-to-refresh list of Integral rows for one tab, chosen by the "position"
 * argument, and exchanges data with an IntegralPresenter through the IIntegral callbacks. A
 * refresh resets page to 0 and asks the presenter for rows. The fragment supplies the request
 * values through getPageNo, getPageSize and getType, and gets results back in
 * getIntegralListSuccess or getIntegralListFail. A first page replaces the adapter's rows and any
 * later page is appended. Load-more keeps asking while mCurrentCounter is below TOTAL_COUNTER, and
 * a VaryViewHelper switches between the data, empty and no-network views.
 */
package com.brisaria.kzb.mch.home.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseFragment;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.vary.VaryViewHelper;
import com.brisaria.kzb.mch.home.model.bean.Integral;
import com.brisaria.kzb.mch.home.presenter.IntegralPresenter;
import com.brisaria.kzb.mch.home.view.adapter.IntegralAdapter;
import com.brisaria.kzb.mch.home.view.fragment.i.IIntegral;

import java.util.ArrayList;
import java.util.List;

public class IntegralFragment extends BaseFragment implements IIntegral {
    Unbinder unbinder;
    @BindView(R.id.integral_lrev)
    LRecyclerView integralLrev;
    /**
     * Last page number the server reported, with 0 meaning nothing is loaded yet, so getPageNo
     * asks for page 1.
     */
    private int page = 0;
    private int position;
    List<Integral> integrals;
    private IntegralPresenter presenter;
    private IntegralAdapter integralAdapter;
    private LRecyclerViewAdapter adapter;
    private VaryViewHelper helper;
    /**
     * Total row count reported with the latest page. It starts at 0, so a load-more before any
     * success finds 0 < 0 false and marks the list as having no more.
     */
    private int TOTAL_COUNTER;
    /**
     * Rows requested per page, also handed to refreshComplete when a request ends.
     */
    private static final int PageSize = 20;
    /**
     * Rows loaded so far in this tab.
     */
    private int mCurrentCounter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A "position" argument bundle is required, because a null getArguments() would throw on
        // the next line. position picks the request type in getType and is passed to the adapter.
        Bundle arguments = getArguments();
        position = arguments.getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integral, null, false);
        unbinder = ButterKnife.bind(this, view);
        // initLRev registers listeners that call presenter. They first fire from onStart's
        // refresh, after initPresenter has set presenter.
        initLRev();
        initPresenter();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start triggers a refresh, which through the refresh listener resets page and
        // reloads the first page.
        integralLrev.refresh();
    }

    @Override
    public void setData() {
        super.setData();
        integralLrev.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initLRev() {
        helper = new VaryViewHelper.Builder().build(this);
        // Holds every row loaded so far, alongside the adapter. It is cleared on a first page and
        // extended with each page.
        integrals = new ArrayList<>();
        integralAdapter = new IntegralAdapter(getContext(), position);
        // The wrapper adapter is the one given to the list, so change notifications go to it
        // rather than to integralAdapter.
        adapter = new LRecyclerViewAdapter(integralAdapter);
        integralLrev.setLayoutManager(new LinearLayoutManager(getContext()));
        integralLrev.setAdapter(adapter);
        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                .setColor(getResources().getColor(R.color.grayEE))
                .setHeight(R.dimen.dp_0_5)
                .setLeftPadding(R.dimen.dp_15)
                .build();
        integralLrev.addItemDecoration(divider);
        integralLrev.setLoadingMoreProgressStyle(22);
        integralLrev.setPullRefreshEnabled(true);
        integralLrev.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 0 makes getPageNo return 1, so the result arrives as a first
                // page and replaces the rows.
                page = 0;
                presenter.getIntegrals();
            }
        });
        integralLrev.setLoadMoreEnabled(true);
        integralLrev.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Example: with TOTAL_COUNTER 45, 40 rows loaded and page 2, this asks for page 3.
                // Once 45 rows are loaded, it marks no more instead.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    presenter.getIntegrals();
                } else {
                    integralLrev.setNoMore(true);
                }
            }
        });

        integralLrev.setHeaderViewColor(R.color.colorPrimary, R.color.gray33,
                R.color.transparent);
        integralLrev.setFooterViewColor(R.color.colorPrimary, R.color.gray33,
                R.color.transparent);
        integralLrev.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

    }

    private void initPresenter() {
        presenter = new IntegralPresenter(this);
    }

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    private void setItems(List<Integral> items) {
        integralAdapter.setDataList(items);
        // Replacing the rows resets the counter to the new list size, which is 0 for an empty
        // first page.
        mCurrentCounter = items.size();
    }

    private void addItems(List<Integral> list) {
        integralAdapter.addAll(list);
        // Appending adds this page's size to the running count compared against TOTAL_COUNTER.
        mCurrentCounter += list.size();
    }

    @Override
    public int getPageNo() {
        // Next page to request: the last reported page plus one, so 0 gives 1 and 2 gives 3.
        return page + 1;
    }

    @Override
    public String getType() {
        // Position 0 maps to "1" and position 1 to "2"; any other position leaves type null.
        String type = null;
        if (position == 1) {
            type = "2";
        } else if (position == 0) {
            type = "1";
        }
        return type;
    }

    @Override
    public void getIntegralListSuccess(ListData<Integral> integralListData) {
        // page takes the number the server returned, so the next getPageNo follows the response
        // rather than the request.
        page = integralListData.getPageNo();
        TOTAL_COUNTER = integralListData.getRowsCount();
        List<Integral> list = integralListData.getList();
        if (page == 1) {
            integrals.clear();
            // Empty first page shows the empty view and empties the adapter and mCurrentCounter.
            if (list.size() <= 0) {
                helper.showEmptyView();
                setItems(list);
            } else {
                helper.showDataView();
                setItems(list);
            }
        } else {
            addItems(list);
        }
        // The mirror list grows in step with the adapter on every success.
        integrals.addAll(list);

        // Ends the header or footer loading state, whether this call answered a refresh or a
        // load-more.
        integralLrev.refreshComplete(PageSize);
        notifyDataSetChanged();

    }

    @Override
    public void getIntegralListFail() {
        // A failure on later pages leaves the list as is; only a failed first page (nothing
        // loaded yet, page still 0) swaps in the no-network view. Either way the refresh or
        // load-more ends, and the failed page can be asked for again.
        if (page == 0) {
            helper.showNoNetworkView();
        }
        integralLrev.refreshComplete(PageSize);
        integralLrev.setNoMore(false);
    }

    @Override
    public int getPageSize() {
        return PageSize;
    }

    @Override
    public View getVaryView() {
        // The list is the view the helper swaps out for its empty or no-network state.
        return integralLrev;
    }

    @Override
    public void reGetData() {
        super.reGetData();
        // Restarts from the first page, like a pull-to-refresh but without going through the
        // list's refresh.
        page = 0;
        presenter.getIntegrals();
    }
}
