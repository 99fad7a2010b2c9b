/*
 * Account settings screen that shows the app version, changes the password, checks for updates and
 * logs out. A password change takes two presenter steps. The dialog's code request calls
 * presenter.getCode, and its confirm stores the code and new password in fields before calling
 * presenter.amendPwd. Results come back through the ISafety callbacks. Both logout and a
 * successful password change close every activity and open the login route.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.base.ViewManager;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.utils.UpdateUtil;
import com.brisaria.kzb.mch.common.utils.Utils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.mine.presenter.SafetyPresenter;
import com.brisaria.kzb.mch.mine.view.activity.i.ISafety;
import com.brisaria.kzb.mch.mine.view.dialog.AmendDialog;

@Route(path = "/kzb/mch/safety")
public class SafetyActivity extends BaseActivity implements ISafety {

    @BindView(R.id.safety_head)
    HeadView safetyHead;
    @BindView(R.id.safety_version)
    TextView safetyVersion;

    /**
     * Created only when the change-password button is tapped, and the code and password result
     * callbacks use it, so those callbacks assume the dialog was opened first.
     */
    private AmendDialog amendDialog;

    private SafetyPresenter presenter;

    /**
     * Hold the values last entered in the dialog and are read back through getInputCode and
     * getNewPwd.
     */
    private String inputCode, newPws;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety);
        // Binding must follow setContentView so the ids resolve, and must come before initView,
        // which uses the bound header and version text.
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        initPresenter();
    }


    private void initView() {
        safetyHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setUI();
        safetyVersion.setText(Utils.getVersionName());
    }

    private void initPresenter() {
        presenter = new SafetyPresenter(this);
    }

    @OnClick(R.id.safety_amend)
    public void safetyAmend() {
        // Each tap builds a new dialog and replaces the reference in amendDialog, so the result
        // callbacks act on the latest one.
        amendDialog = new AmendDialog(this, R.style.dialog, new AmendDialog.OnCloseListener() {
            @Override
            public void getCode() {
                presenter.getCode();
            }

            @Override
            public void onClick(String code, String pwds) {
                // Set before amendPwd so the getters return this submission's values, not an
                // earlier one.
                inputCode = code;
                newPws = pwds;
                presenter.amendPwd();
            }
        });
        amendDialog.show();
    }

    @OnClick(R.id.ssafety_login_type)
    public void ssafetyLogin() {

    }

    @OnClick(R.id.safety_off)
    public void onSafetyOffClicked() {
        PromptToast.makeText(this, "已提交申请", true).show();
    }

    @OnClick(R.id.ll_safety_version)
    public void onSafetyVersionClicked() {
        UpdateUtil utils = new UpdateUtil(this);
        utils.checkUpdate();
    }

    @OnClick(R.id.safety_logout)
    public void safetyLogout() {
        // Loads the stored User, with a fresh instance passed to getObject, clears its token and
        // unfinishedId, and writes it back.
        User user = ObjectUtils.getObject(new User());
        user.setToken(null);
        user.setUnfinishedId(null);
        try {
            ObjectUtils.saveObject(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewManager.getInstance().finishAllActivity();
        // greenChannel sends this navigation past ARouter's interceptors.
        ARouter.getInstance().build("/kzb/mch/login").greenChannel().navigation();
    }

    @Override
    public String getInputCode() {
        return inputCode;
    }

    @Override
    public String getNewPwd() {
        return newPws;
    }

    @Override
    public void getCodeSuccess() {
        PromptToast.makeText(this, "验证码已发送", true).show();
        // The dialog's countdown starts only after the code has been reported as sent.
        amendDialog.startTime();
    }

    @Override
    public void getCodeFail() {
        PromptToast.makeText(this, "验证码获取失败", false).show();
    }

    @Override
    public void amendPwdSuccess() {
        amendDialog.dismiss();
        PromptToast.makeText(this, "修改成功", true).show();
        ViewManager.getInstance().finishAllActivity();
        ARouter.getInstance().build("/kzb/mch/login").greenChannel().navigation();
    }

    @Override
    public void amendPwdFail() {
        PromptToast.makeText(this, "修改失败", false).show();
    }
}
