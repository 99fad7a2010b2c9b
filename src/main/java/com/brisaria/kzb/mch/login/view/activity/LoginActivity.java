/*
 * Login screen with two modes, account and password or phone and SMS code. The mode is held in the
 * loginType view's selected state and shown by swapping the two input panels. On create it binds
 * the views, fills in the account from the stored User, builds the LoginPresenter and may show the
 * policy dialog. Tapping log in rebuilds the checks for the current mode and asks the presenter to
 * log in only if they pass. The presenter answers through the ILogin methods here, which either
 * navigate with ARouter or show toasts.
 */
package com.brisaria.kzb.mch.login.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.github.yoojia.inputs.StaticScheme;
import com.github.yoojia.inputs.ValueScheme;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.base.ViewManager;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.utils.GetDeviceId;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.common.widget.TimeButton;
import com.brisaria.kzb.mch.login.model.bean.LoginResult;
import com.brisaria.kzb.mch.login.presenter.LoginPresenter;
import com.brisaria.kzb.mch.login.view.activity.i.ILogin;
import com.brisaria.kzb.mch.login.view.dialog.ProlicyDialog;

/**
 * 登录页面
 * */
@Route(path = "/kzb/mch/login")
public class LoginActivity extends BaseActivity implements ILogin {
    /**
     * Spacer that initView sizes to the status bar height, so the content starts below the status
     * bar.
     */
    @BindView(R.id.login_sta)
    View loginSta;

    @BindView(R.id.login_account_et)
    EditText loginAccountEt;
    @BindView(R.id.login_account_close)
    LinearLayout loginAccountClose;
    @BindView(R.id.login_account_pws)
    EditText loginAccountPws;
    /**
     * Selected means the password is shown as plain text.
     */
    @BindView(R.id.login_account_pwd_hide)
    LinearLayout loginAccountPwdHide;
    /**
     * Its selected state is the remember-password flag that isForget reports.
     */
    @BindView(R.id.login_remember)
    LinearLayout loginRemember;
    @BindView(R.id.login_account_ll)
    LinearLayout loginAccountLl;

    @BindView(R.id.login_phone_tel_et)
    EditText loginPhoneTelEt;
    @BindView(R.id.login_phone_verify_et)
    EditText loginPhoneVerifyEt;
    /**
     * Its countdown starts only after the server has accepted a code request.
     */
    @BindView(R.id.login_phone_verify_btn)
    TimeButton loginPhoneVerifyBtn;
    @BindView(R.id.login_phone_close)
    LinearLayout loginPhoneClose;
    @BindView(R.id.login_phone_ll)
    LinearLayout loginPhoneLl;

    @BindView(R.id.login_type_lab)
    TextView loginTypeLab;
    /**
     * Selected means phone-code mode; inputsCheck reads this flag to choose its checks.
     */
    @BindView(R.id.login_type)
    TextView loginType;
    @BindView(R.id.login_btn)
    TextView loginBtn;


    private User user;
    /**
     * Rebuilt by every inputsCheck call, so its checks follow the current mode.
     */
    private AndroidNextInputs inputs;
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound before initView and initPresenter, which both use them; the
        // presenter constructor also calls initLoad on this activity.
        ButterKnife.bind(this);
        StatusBarUtils.with(this).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        user = ObjectUtils.<User>getObject(new User());
        initView();
        initPresenter();
        // The flag is only read here; it defaults to true, so the policy dialog appears on every
        // start until something stores false under this key.
        SharedPreferences sharedPreferences = this.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE);
        boolean isFirstUse = sharedPreferences.getBoolean("isFirstProtocol", true);
        if (isFirstUse) {
            ProlicyDialog dialog = new ProlicyDialog(LoginActivity.this);
            dialog.show();
        }
    }


    /**
     * 初始化
     */
    private void initView(){
        loginSta.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIStatusBarHelper.getStatusbarHeight(this)));
        // Both branches open in account mode; a stored User also fills in the account.
        User saved_user = ObjectUtils.<User>getObject(new User());
        if(saved_user != null){
            loginType.setSelected(false);
            loginType.setText("验证码登录");
            loginAccountLl.setVisibility(View.VISIBLE);
            loginPhoneLl.setVisibility(View.GONE);
            loginTypeLab.setText("账号密码登录");
            loginAccountEt.setText(saved_user.getAccount());
            // "0" is what isForget returns when remember was ticked, so only then is the saved
            // password put back and the box shown ticked.
            if("0".equals(saved_user.getIsForget())){
                loginAccountPws.setText(saved_user.getPassword());
                loginRemember.setSelected(true);
            }else{
                loginRemember.setSelected(false);
            }
        }else{
            loginType.setSelected(false);
            loginType.setText("验证码登录");
            loginAccountLl.setVisibility(View.VISIBLE);
            loginPhoneLl.setVisibility(View.GONE);
            loginTypeLab.setText("账号密码登录");
        }
        // The password starts hidden, matching the unselected toggle.
        loginAccountPwdHide.setSelected(false);
    }

    /**
     * 验证输入
     */
    private void inputsCheck(){
        inputs = new AndroidNextInputs();
        if(!loginType.isSelected()){
            //账号密码登录
            inputs.add(loginAccountEt, StaticScheme.Required().msg("请输入账号"));
            // In account mode the account must be non-empty and the password must be 6 to 18
            // characters long.
            inputs.add(loginAccountPws,ValueScheme.RangeLength(6L, 18L).msg("请输入正确的密码"));
        }else{
            //手机验证码登录
            inputs.add(loginPhoneTelEt,
                    StaticScheme.Required().msg("登录手机号不能为空"),
                    StaticScheme.ChineseMobile().msg("请输入正确的手机号"));
            inputs.add(loginPhoneVerifyEt,StaticScheme.Required().msg("请输入验证码"));
        }
        // Failed checks are shown as toasts, not as errors on the fields.
        inputs.setMessageDisplay(new MessageDisplay() {
            @Override
            public void show(Input input, String message) {
                PromptToast.makeText(LoginActivity.this,message,false).show();
            }
        });
    }

    /**
     * 初始化presenter
     */
    private void initPresenter(){
        presenter = new LoginPresenter(this);
    }

    /**
     * 记住密码
     */
    @OnClick(R.id.login_remember)
    public void loginRemember(){
        if(loginRemember.isSelected()){
            loginRemember.setSelected(false);
        }else{
            loginRemember.setSelected(true);
        }
    }

    /**
     * 手机验证码登录-获取验证码
     */
    @OnClick(R.id.login_phone_verify_btn)
    public void loginPhoneVerifyBtn(){
        String phone = loginPhoneTelEt.getText().toString();
        // Only an empty field is refused here; the phone format is checked only at log-in, through
        // inputsCheck.
        if (phone != null && !"".equals(phone)) {
            //开始获取验证码
            presenter.getCode();
        } else {
            PromptToast.makeText(this, "请输入手机号", false).show();
        }
    }

    /**
     * 点击登录按钮
     */
    @OnClick(R.id.login_btn)
    public void loginBtn(){
        // The checks are rebuilt first, so a mode switch made just before the tap is respected.
        inputsCheck();
        if(inputs.test()){
            // The account panel's visibility picks the call; loginType keeps it in step with the
            // selected flag that chose the checks.
            if(loginAccountLl.getVisibility() == View.VISIBLE){
                //账号密码登录
                presenter.LoginByAccount();
            }else{
                //手机验证码登录
                presenter.LoginByTel();
            }
        }
    }

    /**
     * 验证码登录/密码登录切换
     */
    @OnClick(R.id.login_type)
    public void loginType(){
        if(loginType.isSelected()){
            loginType.setSelected(false);
            loginType.setText("验证码登录");
            loginAccountLl.setVisibility(View.VISIBLE);
            loginPhoneLl.setVisibility(View.GONE);
            //账号登录
            loginTypeLab.setText("账号密码登录");
        }else{
            loginType.setSelected(true);
            loginType.setText("账号密码登录");
            loginAccountLl.setVisibility(View.GONE);
            loginPhoneLl.setVisibility(View.VISIBLE);
            //手机验证码登录
            loginTypeLab.setText("手机验证码登录");
        }
        // Rebuilds the checks for the new mode.
        inputsCheck();
    }

    /**
     * 点击软件使用协议
     */
    @OnClick(R.id.login_userage)
    public void loginUserage(){
        ARouter.getInstance()
                .build("/kzb/mch/prlicy")
                .withString("type", "userage")
                .greenChannel()
                .navigation();
    }

    /**
     * 点击隐私政策
     */
    @OnClick(R.id.login_protocol)
    public void loginProtocol(){
        ARouter.getInstance()
                .build("/kzb/mch/prlicy")
                .withString("type", "protocol")
                .greenChannel()
                .navigation();
    }

    /**
     * 手机号清空
     */
    @OnClick(R.id.login_phone_close)
    public void onLoginPhoneCloseClicked() {
        loginPhoneTelEt.setText("");
    }

    /**
     * 账号清空
     */
    @OnClick(R.id.login_account_close)
    public void onLoginAccountCloseClicked() {
        loginAccountEt.setText("");
    }

    /**
     * 显示密码
     */
    @OnClick(R.id.login_account_pwd_hide)
    public void onLoginAccountPwdHideClicked() {
        // Changing the transformation method switches between masked and plain text without
        // changing what was typed.
        if(loginAccountPwdHide.isSelected()){
            loginAccountPwdHide.setSelected(false);
            //不显示
            loginAccountPws.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            loginAccountPwdHide.setSelected(true);
            //显示
            loginAccountPws.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after ViewManager finishes every activity, so the app closes instead of
        // going back to an earlier screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ViewManager.getInstance().finishAllActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getMobileSerialNum() {
        // Device id, sent as mobileSerialNum on both log-in calls and stored with the User.
        return GetDeviceId.getDeviceId(this);
    }

    @Override
    public String getAccount() {
        return loginAccountEt.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return loginAccountPws.getText().toString().trim();
    }

    @Override
    public String getMobile() {
        // Not trimmed, unlike the other getters; LoginPresenter keeps the stored phone only when
        // this value is exactly empty.
        return loginPhoneTelEt.getText().toString();
    }

    @Override
    public String getCode() {
        return loginPhoneVerifyEt.getText().toString().trim();
    }

    @Override
    public String isForget() {
        // Returns "0" when remember is ticked and "1" otherwise; initView puts the password back
        // only for "0".
        if(loginRemember.isSelected())
            return "0";
        else
            return "1";
    }

    @Override
    public void LoginByAccountSuccess(LoginResult result) {
        // The activity finishes only in onArrival, so if navigation is lost or interrupted the
        // login screen stays open.
        ARouter.getInstance().build("/kzb/mch/main")
                .withString("from","login")
                .navigation(this, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                    }
                    @Override
                    public void onLost(Postcard postcard) {
                    }
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                });
    }

    @Override
    public void LoginByAccountFail() {
        PromptToast.makeText(this, "登录失败", false).show();
    }

    @Override
    public void LoginByTelSuccess(LoginResult result) {
        // Stage 1 opens the set-password page with the typed phone and leaves this screen open;
        // any other stage goes to the main page.
        if(result.getStage()==1){
            //未设置密码
            ARouter.getInstance().build("/kzb/mch/setpassword")
                    .withString("tel", getMobile())
                    .navigation();
        }else{
            //已设置密码，直接去首页
            ARouter.getInstance().build("/kzb/mch/main")
                    .navigation(this, new NavigationCallback() {
                        @Override
                        public void onFound(Postcard postcard) {
                        }
                        @Override
                        public void onLost(Postcard postcard) {
                        }
                        @Override
                        public void onArrival(Postcard postcard) {
                            finish();
                        }
                        @Override
                        public void onInterrupt(Postcard postcard) {
                        }
                    });
        }
    }

    @Override
    public void LoginByTelFail() {

    }

    @Override
    public void getLoginCodeSuccess() {
        // The countdown starts only after a successful request; a failure only shows a toast.
        PromptToast.makeText(this, "验证码已发送", true).show();
        //开始计时
        loginPhoneVerifyBtn.startThread();
    }

    @Override
    public void getLoginCodeFail() {
        PromptToast.makeText(this, "获取验证码失败", false).show();
    }

    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden using the decor view's window token; peekDecorView gives
        // null while the window has no decor yet.
        View v = getWindow().peekDecorView();
        //null指针检查
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
