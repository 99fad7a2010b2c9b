/*
 * Shows an agency application form, checks its required fields and hands submission to an
 * AgencyPresenter, with a toast for success or failure. Province and city come from a
 * ProviceSelectView popup, which stores both City objects and writes their joined names into the
 * address text. Each tap on the submit button rebuilds the validation rules and calls the
 * presenter only when they pass. The presenter is created with this activity and applyAgency takes
 * no arguments; the getters below are how IAgency exposes the form.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.Input;
import com.github.yoojia.inputs.MessageDisplay;
import com.github.yoojia.inputs.StaticScheme;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.addresschoose.ProviceSelectView;
import com.brisaria.kzb.mch.common.addresschoose.ProviceViewImpl;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.City;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.mine.presenter.AgencyPresenter;
import com.brisaria.kzb.mch.mine.view.activity.i.IAgency;

/**
 * 申请代理商
 */
@Route(path = "/kzb/mch/agency")
public class AgencyActivity extends BaseActivity implements IAgency {

    @BindView(R.id.agency_head)
    HeadView agencyHead;
    @BindView(R.id.agency_name)
    EditText agencyName;
    @BindView(R.id.agency_mchName)
    EditText agencyMchName;
    @BindView(R.id.agency_address)
    TextView agencyAddress;
    @BindView(R.id.agency_phone)
    EditText agencyPhone;
    @BindView(R.id.agency_wx)
    EditText agencyWx;

    /**
     * Both stay null until the popup reports a selection, and setAddress sets them together with
     * the address text.
     */
    private City province;
    private City city;

    /**
     * Rebuilt by inputsCheck on every submit tap.
     */
    private AndroidNextInputs inputs;

    private AgencyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency);
        ButterKnife.bind(this);
        StatusBarUtils.with(this)
                .setDrawable(R.drawable.status_bg)
                .init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        agencyHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgencyActivity.this.finish();
            }
        }).setUI();
        presenter = new AgencyPresenter(this);
    }

    /**
     * Only name, address text and phone are required; agencyMchName and agencyWx are sent as
     * typed, possibly empty. A failing rule's message is shown as a toast rather than on the
     * field.
     */
    private void inputsCheck() {
        inputs = new AndroidNextInputs();
        inputs.add(agencyName, StaticScheme.Required().msg("请输入姓名"));
        inputs.add(agencyAddress, StaticScheme.Required().msg("请选择省市区"));
        inputs.add(agencyPhone, StaticScheme.Required().msg("请输入手机号"));

        inputs.setMessageDisplay(new MessageDisplay() {
            @Override
            public void show(Input input, String errorMessage) {
                PromptToast.makeText(AgencyActivity.this, errorMessage, false).show();
            }
        });
    }

    @OnClick(R.id.agency_address_ll)
    public void agencyAddressLl(View view) {
        // Closes the soft keyboard first so it does not sit over the popup.
        hideInput();
        new ProviceSelectView(this, new ProviceViewImpl() {
            @Override
            public void setAddress(City provice, City select_city) {
                // The names are joined with no separator, so a province named "A" and a city named
                // "B" show as "AB".
                String address = provice.getName() + select_city.getName();
                AgencyActivity.this.province = provice;
                AgencyActivity.this.city = select_city;
                agencyAddress.setText(address);
            }
        }, "NoHide").showAtLocation(view);
    }

    @OnClick(R.id.agency_btn)
    public void agencyBtn() {
        // A fresh AndroidNextInputs is built here rather than reusing one, so each tap validates
        // against the same three rules. If test() fails, the presenter is not called.
        inputsCheck();
        if (inputs.test()) {
            presenter.applyAgency();
        }
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getWindow().peekDecorView();
        // peekDecorView returns null before the window's decor exists, and then there is no window
        // token to hide the keyboard from.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public String getApplName() {
        // Trimmed, so input made only of spaces is sent as an empty string.
        return agencyName.getText().toString().trim();
    }

    @Override
    public String getApplCompany() {
        return agencyMchName.getText().toString().trim();
    }

    @Override
    public String getApplProvinceCode() {
        // Comes from the City stored by setAddress, not from the displayed address text.
        return province.getCode();
    }

    @Override
    public String getApplProvinceName() {
        return province.getName();
    }

    @Override
    public String getApplCityCode() {
        return city.getCode();
    }

    @Override
    public String getApplCityName() {
        return city.getName();
    }

    @Override
    public String getApplMobile() {
        return agencyPhone.getText().toString().trim();
    }

    @Override
    public String getApplWechat() {
        return agencyWx.getText().toString().trim();
    }

    @Override
    public void applyAgencySuccess() {
        // Success closes the screen after the toast. Failure only shows a toast and keeps the form
        // so it can be submitted again.
        PromptToast.makeText(this, "申请已提交", true).show();
        AgencyActivity.this.finish();
    }

    @Override
    public void applyAgencyFail() {
        PromptToast.makeText(this, "申请提交失败", false).show();
    }
}
