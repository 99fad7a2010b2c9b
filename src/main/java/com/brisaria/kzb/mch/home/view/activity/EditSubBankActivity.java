/*
 * Collects a bank name and bank number typed by the user and broadcasts them as a SubBank event.
 * The header's left and right buttons both just close the screen. The submit button hides the
 * keyboard and posts the SubBank on the default EventBus, where any subscriber receives it. It
 * then asks ViewManager, with which this screen registered in onCreate, to finish activities.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.base.ViewManager;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.mine.model.bean.SubBank;

import org.greenrobot.eventbus.EventBus;

public class EditSubBankActivity extends BaseActivity {


    @BindView(R.id.editsubbank_head)
    HeadView editsubbankHead;
    @BindView(R.id.editsubbank_name_et)
    EditText editsubbankNameEt;
    @BindView(R.id.editsubbank_code_et)
    EditText editsubbankCodeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editsubbank);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registers this screen with ViewManager, the object that the submit handler later asks to
        // finish activities.
        ViewManager.getInstance().addAct(this);
        initView();
    }

    private void initView() {

        editsubbankHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();


    }

    @OnClick(R.id.editsubbank_btn)
    public void onEditsubbankBtnClicked() {
        hideInput();

        SubBank bank = new SubBank();
        // Both fields are trimmed, so surrounding spaces never reach the event; empty input is
        // still posted, as empty strings.
        bank.setBankName(editsubbankNameEt.getText().toString().trim());
        bank.setPayBankNo(editsubbankCodeEt.getText().toString().trim());
        EventBus.getDefault().post(bank);
        ViewManager.getInstance().finishActivity(2);

    }

    protected void hideInput() {
        // peekDecorView returns null when the window has no decor view yet, and the check below
        // skips hiding the keyboard in that case.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
