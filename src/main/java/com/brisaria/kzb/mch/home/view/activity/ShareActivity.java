/*
 * Shows a referral card, loaded by presenter.getShare and placed as the list's header, above a
 * list of referred merchants and their progress. Pull-to-refresh calls presenter.getBalanceTask,
 * and getShareProgressSuccess fills the list. Only one page is ever requested: getPageNo is fixed
 * at 1 and load-more is disabled.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.home.model.bean.Share;
import com.brisaria.kzb.mch.home.model.bean.ShareProgress;
import com.brisaria.kzb.mch.home.presenter.SharePresenter;
import com.brisaria.kzb.mch.home.view.activity.i.IShare;
import com.brisaria.kzb.mch.home.view.adapter.ShareAdapter;
import com.brisaria.kzb.mch.home.view.widget.ShareHead;

import java.util.List;

/**
 * 推荐商户：头部为分享二维码卡片（微信好友、朋友圈、保存图片），下面是已推荐商户及其进度
 */
@Route(path = "/kzb/mch/share")
public class ShareActivity extends BaseActivity implements IShare {

    /**
     * Page size reported to the presenter and passed to refreshComplete.
     */
    private static final int PageSize = 20;

    HeadView shareHead;
    LRecyclerView shareLrev;

    /**
     * Built in initView and updated by getShareSuccess. Its view is the adapter's header, so it
     * scrolls with the list.
     */
    private ShareHead head;
    private ShareAdapter shareAdapter;
    private SharePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        shareHead = findViewById(R.id.share_head);
        shareLrev = findViewById(R.id.share_lrev);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        // The presenter is created before refresh() so the refresh listener can use it. getShare
        // loads the card separately from the list.
        presenter = new SharePresenter(this);
        presenter.getShare();
        shareLrev.refresh();
    }

    private void initView() {
        shareHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
        head = new ShareHead(this);
        shareAdapter = new ShareAdapter(this);
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(shareAdapter);
        adapter.addHeaderView(head.getHeadView());
        shareLrev.setLayoutManager(new LinearLayoutManager(this));
        shareLrev.setAdapter(adapter);
        // With load-more off, the list holds at most one page of PageSize items.
        shareLrev.setLoadMoreEnabled(false);
        shareLrev.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getBalanceTask();
            }
        });
    }

    @Override
    public int getPageSize() {
        return PageSize;
    }

    @Override
    public int getPageNo() {
        return 1;
    }

    @Override
    public void getShareSuccess(Share share) {
        head.setShare(share);
    }

    @Override
    public void getShareFail() {
    }

    /**
     * setDataList replaces the whole list, and refreshComplete stops the refresh indicator.
     */
    @Override
    public void getShareProgressSuccess(List<ShareProgress> shareProgresses) {
        shareAdapter.setDataList(shareProgresses);
        shareLrev.refreshComplete(PageSize);
    }

    /**
     * Stops the refresh indicator on failure as well, leaving the previous list in place.
     */
    @Override
    public void getShareProgressFail() {
        shareLrev.refreshComplete(PageSize);
    }
}
