/*
 * Lists merchants fetched through getBindMerchantList and lets the user bind a new one from a
 * header dialog or unbind one from a list row. Each action goes through a BindMchPresenter call
 * that takes no arguments. The callback first stores its input in a field (mchNo, legalName,
 * legalCertificateNo, mchCode), and the IBindMch getters return those fields. The list is fetched
 * in onStart, again after each successful bind or unbind, and on reGetData. Each result switches a
 * VaryViewHelper between its empty, data and no-network views.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.vary.VaryViewHelper;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.model.bean.Merchant;
import com.brisaria.kzb.mch.mine.presenter.BindMchPresenter;
import com.brisaria.kzb.mch.mine.view.activity.i.IBindMch;
import com.brisaria.kzb.mch.mine.view.adapter.BindMchAdapter;
import com.brisaria.kzb.mch.mine.view.dialog.BindMchDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联商户号
 */
@Route(path = "/kzb/mch/bindmch", extras = 10004)
public class BindMchActivity extends BaseActivity implements IBindMch {

    @BindView(R.id.bindmch_head)
    HeadView bindmchHead;
    @BindView(R.id.bindmch_lerv)
    LRecyclerView bindmchLerv;

    private LRecyclerViewAdapter adapter;
    private BindMchAdapter bindMchAdapter;

    private BindMchPresenter presenter;

    private List<Merchant> merchants = new ArrayList<>();

    /**
     * Each field holds the last value from a callback and stays null until then. A later dialog or
     * unbind tap overwrites it.
     */
    private String mchNo;
    private String legalName;
    private String legalCertificateNo;
    private String mchCode;

    VaryViewHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindmch);
        ButterKnife.bind(this);
        StatusBarUtils.with(this)
                .setDrawable(R.drawable.status_bg)
                .init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        // The list is set up before the presenter exists. The presenter is first used in onStart,
        // which runs after onCreate.
        initLRev();
        initPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.getBindMerchantList();
    }

    private void initView() {
        bindmchHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindMchActivity.this.finish();
            }
        })
                .setRightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog reports name, cardid and mchid, which are stored as
                        // legalName, legalCertificateNo and mchCode before the bind request is
                        // made.
                        BindMchDialog bindMchDialog = new BindMchDialog(BindMchActivity.this, R.style.dialog, new BindMchDialog.OnCloseListener() {
                            @Override
                            public void onClick(String name, String cardid, String mchid) {
                                BindMchActivity.this.legalName = name;
                                BindMchActivity.this.legalCertificateNo = cardid;
                                BindMchActivity.this.mchCode = mchid;
                                presenter.bindMerchant();
                            }
                        });
                        bindMchDialog.show();
                    }
                })
                .setUI();
    }

    private void initPresenter() {
        presenter = new BindMchPresenter(this);
    }

    private void initLRev() {
        helper = new VaryViewHelper.Builder().build(this);

        bindMchAdapter = new BindMchAdapter(this, new BindMchAdapter.BindMchOnClick() {
            @Override
            public void unBind(String merchantNo) {
                // The row's merchant number must be stored before unBindMch, because that call
                // receives nothing else.
                mchNo = merchantNo;
                presenter.unBindMch();
            }
        });
        adapter = new LRecyclerViewAdapter(bindMchAdapter);

        bindmchLerv.setLayoutManager(new LinearLayoutManager(this));
        bindmchLerv.setAdapter(adapter);
        bindmchLerv.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh and load-more are both off, so new data arrives only through the
        // getBindMerchantList calls made in this class.
        bindmchLerv.setPullRefreshEnabled(false);
        bindmchLerv.setLoadMoreEnabled(false);
    }

    private void setItems(List<Merchant> data) {
        bindMchAdapter.setDataList(data);
    }

    @Override
    public String getMchNo() {
        return mchNo;
    }

    @Override
    public String getLegalName() {
        return legalName;
    }

    @Override
    public String getLegalCertificateNo() {
        return legalCertificateNo;
    }

    @Override
    public String getMchCode() {
        return mchCode;
    }

    @Override
    public void getMerchantListSuccess(List<Merchant> list) {
        this.merchants = list;
        // An empty list shows the empty view without calling setItems, so the adapter keeps its
        // previous rows behind it. For example, after the only merchant is unbound, its old row
        // stays in the adapter while the empty view is shown.
        if (list.size() <= 0) {
            helper.showEmptyView();
        } else {
            helper.showDataView();
            setItems(list);
        }
    }

    @Override
    public void getMerchantListFail() {
        // Any failed fetch shows the no-network view.
        helper.showNoNetworkView();
    }

    @Override
    public void unBindMchSuccess() {
        PromptToast.makeText(this, "解绑成功", true).show();
        // Refetching after success makes the list reflect the change; failures at 414 and 425 only
        // show a toast and leave the list as it is.
        presenter.getBindMerchantList();
    }

    @Override
    public void unBindMchFail() {
        PromptToast.makeText(this, "解绑失败", false).show();
    }

    @Override
    public void bindMchSuccess() {
        PromptToast.makeText(this, "绑定成功", true).show();
        presenter.getBindMerchantList();
    }

    @Override
    public void bindMchFail() {
        PromptToast.makeText(this, "绑定失败", false).show();
    }

    /**
     * Returns the merchant list as the view that the empty, data and no-network states concern;
     * reGetData refetches the same list as onStart.
     */
    @Override
    public View getVaryView() {
        return bindmchLerv;
    }

    @Override
    public void reGetData() {
        presenter.getBindMerchantList();
    }
}
