/*
 * Shows why the merchant's application was rejected and lets the user resubmit. On create it
 * injects mchNo from the route, then asks AuditFailPresenter for the reason, which comes back
 * through getAuditFailSuccess or getAuditFailFail. The button routes back into the authentication
 * flow for the same merchant number and closes this screen.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.home.presenter.AuditFailPresenter;
import com.brisaria.kzb.mch.home.view.activity.i.IAuditFail;

/**
 * 审核失败原因；“重新提交”以该商户号回到进件流程（from=fail：已审核的地区、类目不可改）
 */
@Route(path = "/kzb/mch/auditfail", extras = 10004)
public class AuditFailActivity extends BaseActivity implements IAuditFail {

    @BindView(R.id.auditfail_head)
    HeadView auditfailHead;
    @BindView(R.id.auditfail_tv)
    TextView auditfailTv;

    /**
     * Filled by ARouter.inject from the route's mchNo parameter; it stays null until that call.
     */
    @Autowired
    String mchNo;
    private AuditFailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auditfail);
        ButterKnife.bind(this);
        // Must run before the presenter call below, since getMchNo returns this injected field.
        ARouter.getInstance().inject(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        auditfailHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
        presenter = new AuditFailPresenter(this);
        presenter.getAuditFail();
    }

    @OnClick(R.id.auditfail_btn)
    public void auditfailBtn() {
        // model "01", no and from are passed as route parameters for the authentication screen to
        // read.
        ARouter.getInstance().build("/kzb/mch/authentication")
                .withString("model", "01")
                .withString("no", mchNo)
                .withString("from", "fail")
                .navigation();
        // Finishing removes this screen, so pressing back from the form does not return here.
        finish();
    }

    @Override
    public String getMchNo() {
        return mchNo;
    }

    @Override
    public void getAuditFailSuccess(String msg) {
        auditfailTv.setText(msg);
    }

    @Override
    public void getAuditFailFail() {
        showFail("获取失败原因失败");
    }
}
