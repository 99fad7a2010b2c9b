/*
 * Shows a searchable list of banks and returns the one the user taps to the calling screen.
 * onCreate binds views, builds the adapter over an empty list, then asks BankPresenter for the
 * banks, and getBankSuccess replaces the full list. Typing or pressing search filters that full
 * list into a new list for the adapter. banks itself stays untouched, so clearing the box restores
 * every entry. A tap puts the chosen Bank in the result intent under "bank" with result code 2000
 * and closes the screen.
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
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.home.presenter.BankPresenter;
import com.brisaria.kzb.mch.home.view.activity.i.IBank;
import com.brisaria.kzb.mch.home.view.adapter.BankAdapter;
import com.brisaria.kzb.mch.mine.model.bean.Bank;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行
 */

public class BankActivity extends BaseActivity implements IBank {

    @BindView(R.id.bank_head)
    HeadView bankHead;
    @BindView(R.id.bank_et)
    EditText bankEt;
    @BindView(R.id.bank_lrev)
    ListView bankLrev;
    private BankPresenter presenter;
    private BankAdapter bankAdapter;
    /**
     * Full, unfiltered list; search reads from it in both branches, and the adapter may hold
     * either this list or a filtered copy.
     */
    private List<Bank> banks=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // initView must run before getBanks, since getBankSuccess writes into the adapter that
        // initView creates.
        initView();
        initPresenter();
        presenter.getBanks();

    }


    private void initView(){
        bankHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRighttext("").setTitle("银行选择").setUI();
        bankAdapter = new BankAdapter(this);
        bankAdapter.setBanks(banks);
        bankLrev.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(new BankAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(Bank bank) {
                Intent intent=new Intent();
                intent.putExtra("bank",bank);
                // The caller reads the Bank from extra "bank"; this putExtra call compiles only
                // because Bank is Serializable or Parcelable.
                setResult(2000,intent);
                finish();
            }
        });
        bankEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, so the list is filtered again on each keystroke, deletions
            // included.
            @Override
            public void afterTextChanged(Editable s) {
                String searchName = bankEt.getText().toString();
                //搜索
                search(searchName);
            }
        });
        bankEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
                // Only the search action is consumed; other actions return false so the editor's
                // default handling still runs.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager imm = (InputMethodManager)bankEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏输入法键盘
                    imm.hideSoftInputFromWindow(bankEt.getWindowToken(),0);
                    String searchName = bankEt.getText().toString();
                    //搜索
                    search(searchName);
                    flag=true;
                }
                return flag;
            }
        });
    }

    private void initPresenter(){
        presenter=new BankPresenter(this);
    }


    public void setTitle(String title){
        bankHead.setTitle(title).setUI();
    }

    @Override
    public void getBankSuccess(List<Bank> banks) {
        // Stores the new list so later searches filter it; text already in the box is not applied
        // to it until the text next changes.
        this.banks = banks;
        bankAdapter.setBanks(banks);
        bankAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBankFail() {

    }

    private void search(String searchName){
        List<Bank> newbanks=new ArrayList<>();
        // An empty query shows the stored list itself, not a copy.
        if(searchName==null||"".equals(searchName)){
            newbanks=this.banks;
        }else{
            for(Bank bank:banks){
                // Plain case-sensitive substring match on the bank name: the query "ab" matches a
                // name "xaby" but not "xAby".
                if(bank.getBankName().indexOf(searchName)!=-1){
                    newbanks.add(bank);
                }
            }
        }
        bankAdapter.setBanks(newbanks);
        bankAdapter.notifyDataSetChanged();
    }
}
