/*
 * Daily check-in screen. getSigns fills in the streak count, the rule text and the button label,
 * and the button calls presenter.sign. The mall link asks for the mall URL and opens MallActivity
 * with it. After a successful check-in the rules are fetched again so the labels update.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.model.bean.SignRule;
import com.brisaria.kzb.mch.home.presenter.SignPresenter;
import com.brisaria.kzb.mch.home.view.activity.i.ISign;

/**
 * 每日签到：签到规则、已连续签到天数，签到，去积分商城
 */
@Route(path = "/kzb/mch/sign")
public class SignActivity extends BaseActivity implements ISign {

    HeadView signHead;
    TextView signDayTv;
    TextView signRuleTv;
    TextView signBtn;

    /**
     * Created at the end of onCreate. The click listeners read this field only when clicked, by
     * which time it is set.
     */
    private SignPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        signHead = findViewById(R.id.sign_head);
        signDayTv = findViewById(R.id.sign_day_tv);
        signRuleTv = findViewById(R.id.sign_rule_tv);
        signBtn = findViewById(R.id.sign_btn);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        signHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sign();
            }
        });
        findViewById(R.id.sign_mall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getMallUrl();
            }
        });
        presenter = new SignPresenter(this);
        presenter.getSigns();
    }

    @Override
    public void getSignsSuccess(SignRule signRule) {
        // For example, signInDayNo 5 shows 已连续签到5天. isTodaySign picks which of the two button
        // labels appears.
        signDayTv.setText("已连续签到" + signRule.getSignInDayNo() + "天");
        signRuleTv.setText(signRule.getSignInRuleStr());
        signBtn.setText(signRule.isTodaySign() ? "今日已签到" : "立即签到");
    }

    /**
     * Failures here and in signFail and getMallUrlFail are silent and leave the screen unchanged.
     */
    @Override
    public void getSignsFail() {
    }

    @Override
    public void signSuccess(String data) {
        PromptToast.makeText(this, "签到成功，已连续签到" + data + "天", true).show();
        // Reloads so the day count and button label reflect today's check-in.
        presenter.getSigns();
    }

    @Override
    public void signFail() {
    }

    @Override
    public void getMallUrlSuccess(String url) {
        // The URL travels as the extra "url", which MallActivity reads with
        // getIntent().getStringExtra.
        ARouter.getInstance().build("/kzb/mch/mall")
                .withString("url", url)
                .navigation();
    }

    @Override
    public void getMallUrlFail() {
    }
}
