/*
 * Step page where the device serial is entered. The arguments give the model and the draft number.
 * Each time the page becomes visible, the presenter loads the saved draft, and its step data
 * restores the serial field. Submit trims the input, rejects an empty value, stores it in snInfo
 * and asks the presenter to audit. The IAddSnInfo getters supply the token, model, draft number,
 * step and JSON, and on success the hosting AuthenticationActivity moves on.
 */
package com.brisaria.kzb.mch.home.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseFragment;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.model.bean.SNInfo;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;
import com.brisaria.kzb.mch.home.presenter.SNInfoPresenter;
import com.brisaria.kzb.mch.home.view.activity.AuthenticationActivity;
import com.brisaria.kzb.mch.home.view.fragment.i.IAddSnInfo;

/**
 * 进件第四步：绑定机具 SN，提交后进件进入审核
 */
public class SNInfoFragment extends BaseFragment implements IAddSnInfo {

    private EditText snEt;
    private SNInfoPresenter presenter;
    private String model;
    private String no;
    /**
     * Replaced by the server's draft when it loads; getToken reads its token.
     */
    private UnfinishedInfo unfinishedInfo = new UnfinishedInfo();
    private SNInfo snInfo = new SNInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = getArguments().getString("model");
        no = getArguments().getString("no");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sninfo, null, false);
        snEt = view.findViewById(R.id.sninfo_sn_et);
        view.findViewById(R.id.sninfo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sn = snEt.getText().toString().trim();
                if (RxDataTool.isNullString(sn)) {
                    PromptToast.makeText(getContext(), "请输入机具SN号", false).show();
                    return;
                }
                // The serial is stored before the audit so that getMchInJson serializes it.
                snInfo.setDeviceSn(sn);
                presenter.auditSnInfo();
            }
        });
        presenter = new SNInfoPresenter(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs when the page becomes visible. A missing or empty draft number falls back to the
        // logged-in user's unfinished id, and an empty id is turned into null.
        if (isVisibleToUser) {
            if (no == null || "".equals(no)) {
                no = ObjectUtils.getObject(new User()).getUnfinishedId();
                if ("".equals(no)) {
                    no = null;
                }
            }
            presenter.getSnInfo();
        }
    }

    @Override
    public String getToken() {
        return unfinishedInfo.getToken();
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getMchInJson() {
        // The same SNInfo type is written with fastjson here and read back with Gson when a draft
        // loads.
        return JSON.toJSONString(snInfo);
    }

    @Override
    public String getNo() {
        return no;
    }

    @Override
    public int getStep() {
        // Identifies this page's step to the presenter.
        return 4;
    }

    @Override
    public void getAddSNInfoSuccess(UnfinishedInfo result) {
        unfinishedInfo = result;
        String stepData = result.getStepData();
        // Without step data, the empty snInfo and the empty field are kept. Otherwise the saved
        // serial replaces both.
        if (stepData != null && !"".equals(stepData)) {
            snInfo = new Gson().fromJson(stepData, SNInfo.class);
            snEt.setText(snInfo.getDeviceSn());
        }
    }

    @Override
    public void getAddSnInfoFail() {
    }

    /**
     * The cast requires the host to be AuthenticationActivity, whose next moves the flow forward.
     */
    @Override
    public void auditAddSnInfoSuccess() {
        ((AuthenticationActivity) getActivity()).next();
    }

    @Override
    public void auditAddSnInfoFail() {
    }
}
