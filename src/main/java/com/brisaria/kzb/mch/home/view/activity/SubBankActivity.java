/*
 * Lets the user pick a branch bank. The presenter loads the list for the bank code and city code
 * from the intent, and typing in the box narrows it by name. subBanks holds everything loaded, and
 * shown holds the current matches in the same order as the adapter's names, so a tapped position
 * maps straight to a SubBank. Choosing one returns it and finishes; the edit button opens
 * EditSubBankActivity instead.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.base.ViewManager;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.home.presenter.SubBankPresenter;
import com.brisaria.kzb.mch.home.view.activity.i.ISubBank;
import com.brisaria.kzb.mch.mine.model.bean.SubBank;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支行：按总行（extra "bankCode"）与城市（"cityCode"）列出支行，可按名称筛选；
 * 选中后结果 2001 带 "subBank"。找不到时进入手动输入（EditSubBankActivity 经 EventBus 送回，
 * 并关闭它与本页，所以本页登记到 ViewManager）
 */
public class SubBankActivity extends BaseActivity implements ISubBank {

    private EditText subbankEt;
    private ArrayAdapter<String> adapter;
    /**
     * Full result of the last load; each success replaces it rather than merging.
     */
    private List<SubBank> subBanks = new ArrayList<>();
    /**
     * Must mirror the adapter row for row; search() clears and refills both together.
     */
    private final List<SubBank> shown = new ArrayList<>();
    private SubBankPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subbank);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ViewManager.getInstance().addAct(this);
        HeadView head = findViewById(R.id.subbank_head);
        head.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitle("支行选择").setUI();
        subbankEt = findViewById(R.id.subbank_et);
        // Filters on every edit after trimming, so leading or trailing spaces do not affect
        // matching.
        subbankEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        ListView listView = findViewById(R.id.subbank_lv);
        adapter = new ArrayAdapter<>(this, R.layout.item_bank, R.id.item_bank_name);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shown, which lines up with the adapter because both are filled
                // in the same loop.
                setResult(2001, new Intent().putExtra("subBank", shown.get(position)));
                finish();
            }
        });
        findViewById(R.id.subbank_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SubBankActivity.this, EditSubBankActivity.class));
            }
        });
        presenter = new SubBankPresenter(this);
        presenter.getSubBankList();
    }

    /**
     * 名称包含输入文字的支行；空则全部
     */
    private void search(String name) {
        // contains is case-sensitive, and an empty string matches every name, so clearing the box
        // lists all branches again.
        shown.clear();
        adapter.clear();
        for (SubBank subBank : subBanks) {
            if (subBank.getBankName().contains(name)) {
                shown.add(subBank);
                adapter.add(subBank.getBankName());
            }
        }
    }

    /**
     * Read from the intent on each call; null if the caller did not pass bankCode.
     */
    @Override
    public String getBankShortNo() {
        return getIntent().getStringExtra("bankCode");
    }

    @Override
    public String getCityCode() {
        return getIntent().getStringExtra("cityCode");
    }

    @Override
    public void getSubBankSuccess(List<SubBank> banks) {
        // Reapplies the current filter, so text typed before the list arrived still takes effect.
        subBanks = banks;
        search(subbankEt.getText().toString().trim());
    }

    /**
     * On failure the list stays as it was, which is empty on the first load.
     */
    @Override
    public void getSubBankFail() {
    }
}
