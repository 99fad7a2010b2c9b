/*
 * Lets the user pick an MCC entry, either by drilling through three levels of categories or by
 * searching codes, and returns the choice as an activity result. The tier field holds the state: 1
 * to 3 are the drill-down levels and 4 is a search result list. A click raises the tier, stores
 * the selected class values that the presenter reads back through getMccCls and getMccBizCls, and
 * requests the next list. getMCCSuccess caches that list for the current tier and shows it. Back,
 * from the header or the key, lowers the tier and restores the cached list, or closes the screen
 * at tier 1 or 4.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.MCC;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.home.presenter.MCCPresenter;
import com.brisaria.kzb.mch.home.view.activity.i.IMCC;
import com.brisaria.kzb.mch.home.view.adapter.MCCAdapter;

import java.util.ArrayList;
import java.util.List;

public class MCCActivity extends BaseActivity implements IMCC {

    @BindView(R.id.mcc_head)
    HeadView mccHead;
    @BindView(R.id.mcc_et)
    EditText mccEt;
    @BindView(R.id.mcc_lrev)
    ListView mccLrev;
    private MCCAdapter mccAdapter;
    private MCCPresenter presenter;

    /**
     * Full list from getAllMccList; only search reads it.
     */
    private List<MCC> mccAlls = new ArrayList<>();
    /**
     * These hold the lists for tiers 1, 2 and 3 in that order, so going back shows a level again
     * without a new request.
     */
    private List<MCC> mccs = new ArrayList<>();
    private List<MCC> mccList = new ArrayList<>();
    private List<MCC> mccBizList = new ArrayList<>();


    /**
     * Starts at 0. The adapter is built with 0 in initView, and onCreate then raises tier to 1
     * before the first request.
     */
    private int tier = 0;
    private String mccCls;
    private String mccBizCls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcc);
        ButterKnife.bind(this);

        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initView();
        initPresenter();

        // tier must already be 1 when getMCCSuccess runs, because it files the result by tier.
        tier++;
        presenter.getMccList();
        presenter.getAllMccList();
    }

    private void initView() {





        mccHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From level 3 the cached level-2 list is shown again without a request, and
                // mccBizCls is cleared so it no longer filters.
                if (tier == 3) {
                    tier--;
                    mccBizCls = null;
                    mccAdapter.setMccs(mccList);
                    mccAdapter.setTier(tier);
                    mccAdapter.notifyDataSetChanged();
                } else if (tier == 2) {
                    tier--;
                    mccBizCls = null;
                    mccCls = null;
                    mccAdapter.setMccs(mccs);
                    mccAdapter.setTier(tier);
                    mccAdapter.notifyDataSetChanged();
                } else if (tier == 1 || tier == 4) {
                    finish();
                }


            }
        }).setUI();

        mccAdapter = new MCCAdapter(this, tier);
        mccAdapter.setMccs(mccs);
        mccLrev.setAdapter(mccAdapter);
        mccAdapter.setOnItemClickListener(new MCCAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(MCC mcc) {
                // Tier and filters change before the request, so the presenter reads the new
                // filter values and getMCCSuccess files the reply under the new tier. For example,
                // clicking a level-1 entry stores its mccCls and sets tier 2, and the reply
                // becomes mccList.
                if (tier == 1) {
                    mccCls = mcc.getMccCls();
                    tier++;
                    presenter.getMccList();
                } else if (tier == 2) {
                    mccCls = mcc.getMccCls();
                    mccBizCls = mcc.getMccBizCls();
                    tier++;
                    presenter.getMccList();
                } else if (tier == 3 || tier == 4) {
                    Intent intent = new Intent();
                    intent.putExtra("mcc", mcc);
                    setResult(2001, intent);
                    finish();
                }
            }
        });

        mccEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit runs a search, so clearing the field returns to the top level and
                // typing shows matches at once.
                String searchName = mccEt.getText().toString();
                search(searchName);
            }
        });

        mccEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only the search action is consumed; any other editor action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mccEt.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(mccEt.getWindowToken(), 0);
                    String searchName = mccEt.getText().toString();
                    search(searchName);

                    result = true;
                }

                return result;
            }
        });

    }

    private void initPresenter() {
        presenter = new MCCPresenter(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tier == 3) {
                tier--;
                mccBizCls = null;
                mccAdapter.setMccs(mccList);
                mccAdapter.setTier(tier);
                mccAdapter.notifyDataSetChanged();
            } else if (tier == 2) {
                tier--;
                mccBizCls = null;
                mccCls = null;
                mccAdapter.setMccs(mccs);
                mccAdapter.setTier(tier);
                mccAdapter.notifyDataSetChanged();
            } else if (tier == 1 || tier == 4) {
                finish();
            }
        }
        // Back is consumed here; every other key gets the default behaviour.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    @Override
    public void getMCCFail() {
        // The level still shown is the one before the click: its tier and filters come back.
        if (tier == 3) {
            tier--;
            mccBizCls = null;
        } else if (tier == 2) {
            tier--;
            mccCls = null;
        }
    }

    @Override
    public String getMccCls() {
        return mccCls;
    }

    @Override
    public String getMccBizCls() {
        return mccBizCls;
    }


    /**
     * The parameter shadows the mccs field, so at tier 1 the cache is updated through this.mccs.
     */
    @Override
    public void getMCCSuccess(List<MCC> mccs) {
        if (tier == 1) {
            this.mccs = mccs;
        } else if (tier == 2) {
            mccList = mccs;
        } else if (tier == 3) {
            mccBizList = mccs;
        }
        mccAdapter.setMccs(mccs);
        mccAdapter.setTier(tier);
        mccAdapter.notifyDataSetChanged();

    }

    @Override
    public void getAllMCCFail() {

    }

    @Override
    public void getAllMCCSuccess(List<MCC> mccs) {
        mccAlls = mccs;
    }

    private void search(String searchName) {
        List<MCC> list = new ArrayList<>();
        // An empty query resets to tier 1 with no filters and fetches the top-level list again.
        if (searchName == null || "".equals(searchName)){
            mccCls = null;
            mccBizCls = null;
            tier = 1;
            presenter.getMccList();
        }else{
            for (MCC mcc :mccAlls){
                // Matching is a case-sensitive substring test on the code; for example, "58"
                // matches both "5812" and "5813".
                if (mcc.getMccCode().indexOf(searchName) != -1){
                    list.add(mcc);
                }
            }

            // Search results are shown without touching the cached tier lists, so back from tier 4
            // closes the screen.
            tier = 4;
            mccAdapter.setMccs(list);
            mccAdapter.setTier(tier);
            mccAdapter.notifyDataSetChanged();

        }

    }
}
