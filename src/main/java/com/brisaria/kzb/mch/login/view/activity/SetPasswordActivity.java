/*
 * Screen for choosing a login password after sign-up. The confirm button checks both fields for 6
 * to 18 characters and then asks SetPwdPresenter to submit, reading the two fields through
 * getPassword and getRepeatPwd. On success, the stored User gets the "tel" extra as its account.
 * The app then moves to the main screen and closes this one; a failure only shows a toast.
 */
package com.brisaria.kzb.mch.login.view.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.Input;
import com.github.yoojia.inputs.MessageDisplay;
import com.github.yoojia.inputs.ValueScheme;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.login.presenter.SetPwdPresenter;
import com.brisaria.kzb.mch.login.view.activity.i.ISetPwd;

/**
 * 设置密码页面：手机验证码注册后设置登录密码，账号即手机号（extra "tel"）
 */
@Route(path = "/kzb/mch/setpassword")
public class SetPasswordActivity extends BaseActivity implements ISetPwd {
    @BindView(R.id.setpwd_head)
    HeadView setpwdHead;
    @BindView(R.id.setpwd_pwd_et)
    EditText setpwdPwdEt;
    @BindView(R.id.setpwd_confpwd_et)
    EditText setpwdConfpwdEt;

    private SetPwdPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new SetPwdPresenter(this);
    }

    /**
     * 确定
     */
    @OnClick(R.id.setpwd_btn)
    public void setpwdBtn() {
        AndroidNextInputs inputs = new AndroidNextInputs();
        // Both fields use the same length rule and the same message, so the toast does not say
        // which field failed.
        inputs.add(setpwdPwdEt, ValueScheme.RangeLength(6L, 18L).msg("请输入6-18位密码"));
        inputs.add(setpwdConfpwdEt, ValueScheme.RangeLength(6L, 18L).msg("请输入6-18位密码"));
        // Validation messages are shown as a short toast instead of on the fields themselves.
        inputs.setMessageDisplay(new MessageDisplay() {
            @Override
            public void show(Input input, String message) {
                PromptToast.makeText(SetPasswordActivity.this, message, false).show();
            }
        });
        // The presenter is called only when every rule passes.
        if (inputs.test()) {
            presenter.setPassword();
        }
    }

    @Override
    public String getPassword() {
        // Leading and trailing spaces are trimmed from what is handed on.
        return setpwdPwdEt.getText().toString().trim();
    }

    @Override
    public String getRepeatPwd() {
        return setpwdConfpwdEt.getText().toString().trim();
    }

    @Override
    public void setPwdSuccess() {
        // 以后用账号密码登录：账号即注册的手机号
        User user = ObjectUtils.<User>getObject(new User());
        if (user != null) {
            // The account is the phone number passed in as the "tel" extra, so later logins use
            // the phone number and the new password.
            user.setAccount(getIntent().getStringExtra("tel"));
            try {
                // A save failure is only printed; the flow goes on to the main screen either way.
                ObjectUtils.saveObject(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PromptToast.makeText(this, "密码设置成功", true).show();
        ARouter.getInstance().build("/kzb/mch/main").navigation(this, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
            }

            @Override
            public void onArrival(Postcard postcard) {
                // Closing only after arrival keeps this screen if navigation fails, and stops Back
                // from returning here after success.
                finish();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
            }
        });
    }

    @Override
    public void setPwdFail() {
        PromptToast.makeText(this, "设置密码失败", false).show();
    }
}
