/*
 * Shows a paged list of notices fetched through NoticePresenter, filtered by a type chosen in a
 * pop-up dialog. Through the IMassage methods the activity supplies the page number, page size,
 * label and type, and it receives results in getNoticeSuccess or getNoticeFail. The first page
 * replaces the rows or shows the empty view, and later pages are appended. Load more fetches again
 * only while the loaded row count is below the server's total. The list reloads on every start, on
 * a filter change and when the base class asks for data again.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.ListData;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.vary.VaryViewHelper;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.mine.model.bean.Notice;
import com.brisaria.kzb.mch.mine.presenter.NoticePresenter;
import com.brisaria.kzb.mch.mine.view.activity.i.IMassage;
import com.brisaria.kzb.mch.mine.view.adapter.MassageAdapter;
import com.brisaria.kzb.mch.mine.view.dialog.MassageDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/kzb/mch/massage")
public class MassageActivity extends BaseActivity implements IMassage {
    private static final int PageSize = 20;
    /**
     * Counts the rows now in the adapter: setItems resets it and addItems adds to it. Being
     * static, it is shared by every instance of this activity.
     */
    private static int mCurrentCounter = 0;
    /**
     * Total row count reported by the server in the latest successful response.
     */
    private int TOTAL_COUNTER;
    @BindView(R.id.massage_head)
    HeadView massageHead;
    @BindView(R.id.massage_head_right_tv)
    TextView massageHeadRightTv;
    @BindView(R.id.massage_lrev)
    LRecyclerView massageLrev;

    private LRecyclerViewAdapter adapter;
    private MassageAdapter massageAdapter;
    private VaryViewHelper helper;

    private MassageDialog massageTypePop;

    private NoticePresenter presenter;

    private List<Notice> notices = new ArrayList<>();
    /**
     * Page counter: getPageNo pre-increments it, a refresh resets it, and a success overwrites it
     * with the server's page number.
     */
    private int page = 0;
    private int label=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massage);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        initPresenter();
        initLRev();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes each time the screen becomes visible, so returning to it reloads from page 1
        // through onRefresh.
        massageLrev.refresh();
    }

    private void initPresenter() {
        presenter=new NoticePresenter(this);
    }

    private void initView() {
        helper = new VaryViewHelper.Builder().build(this);
        massageHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();

        massageTypePop = new MassageDialog(this, new MassageDialog.OnClickListener() {
            @Override
            public void selectType(int type) {
                //0:全部，1：赚赚公告，2：系统消息
                label=type;
                switch (type){
                    case 0:
                        massageHeadRightTv.setText("全部");
                        break;
                    case 1:
                        massageHeadRightTv.setText("赚赚公告");
                        break;
                    case 2:
                        massageHeadRightTv.setText("系统消息");
                        break;
                }
                massageLrev.refresh();
            }
        });
    }

    private void initLRev() {
        massageAdapter = new MassageAdapter(this);
        adapter = new LRecyclerViewAdapter(massageAdapter);
        massageLrev.setLayoutManager(new LinearLayoutManager(this));
        massageLrev.setAdapter(adapter);
        massageLrev.setLoadingMoreProgressStyle(22);
        massageLrev.setPullRefreshEnabled(true);
        massageLrev.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to 0 so that the next getPageNo call returns 1.
                page = 0;
                presenter.getNotice();
            }
        });
        massageLrev.setLoadMoreEnabled(true);
        massageLrev.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with 45 rows in total and pages of 20, a load more at 20 or 40 loaded
                // rows fetches again, while one at 45 marks the list as ended.
                if (mCurrentCounter < TOTAL_COUNTER) {
                    presenter.getNotice();
                } else {
                    massageLrev.setNoMore(true);
                }
            }
        });

        massageLrev.setHeaderViewColor(R.color.colorPrimary, R.color.gray33, R.color.transparent);
        massageLrev.setFooterViewColor(R.color.colorPrimary, R.color.gray33, R.color.transparent);
        massageLrev.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
    }

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    private void setItems(List<Notice> data) {
        massageAdapter.setDataList(data);
        mCurrentCounter = data.size();
    }

    private void addItems(List<Notice> data) {
        massageAdapter.addAll(data);
        mCurrentCounter += data.size();
    }

    @OnClick(R.id.massage_head_right_ll)
    public void massageHeadRightLl(View view) {
        if (massageTypePop.isShowing()) {
            massageTypePop.dismiss();
        } else {
            massageTypePop.show(view);
        }
    }

    @Override
    public int getPageNo() {
        // Pre-increment: if page is 2, this sets page to 3 and returns 3.
        return ++page;
    }

    @Override
    public String getNoticeLabel() {
        //0:全部，1：赚赚公告，2：系统消息
        if (label==0){
            return null;
        }else if (label==1){
            return "1";
        }else {
            return "2";
        }
    }

    @Override
    public void getNoticeSuccess(ListData<Notice> data) {
        // Syncs page to the server's page number, so the next increment continues from the page
        // actually returned.
        page=data.getPageNo();
        TOTAL_COUNTER=data.getRowsCount();
        List<Notice> list=data.getList();
        // On the first page the adapter rows are replaced, or the empty view is shown if the list
        // is empty. Later pages are appended.
        if (page==1){
            notices.clear();
            if (list.size()>0){
                helper.showDataView();
                setItems(list);
            }else {
                helper.showEmptyView();
            }
        }else {
            addItems(list);
        }
        notices.addAll(list);
        massageLrev.refreshComplete(PageSize);
        notifyDataSetChanged();
    }

    @Override
    public void getNoticeFail() {
        // The no-network view appears only when the first page fails. A failed load more keeps the
        // rows already shown. Either way the refresh or load more ends, and the failed page is
        // asked for again next time.
        if (page==1){
            helper.showNoNetworkView();
        }
        // Example: if page 3 fails, page drops to 2, and the next getPageNo returns 3 again.
        page--;
        massageLrev.refreshComplete(PageSize);
        // Re-enables load more, so the user can retry after a failure.
        massageLrev.setNoMore(false);
    }

    @Override
    public View getVaryView() {
        return massageLrev;
    }

    @Override
    public void reGetData() {
        // Runs the base class's handling first, then reloads from page 1.
        super.reGetData();
        massageLrev.refresh();
    }

    @Override
    public String getNoticeType() {
        return "MCH_APP";
    }

    @Override
    public int getPageSize() {
        return PageSize;
    }
}
