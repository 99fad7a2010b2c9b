/*
 * Renders an HTML consent text in the web view from the injected name and the ID number, which is
 * formatted through RxDataTool. The right button sets the agreement code before closing. The left
 * button and the header arrow only close the screen, so the caller gets the default cancelled
 * result.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.X5WebView;

/**
 * 信用卡认证授权书：首次添加信用卡时由 AddCardActivity 打开，同意返回 2001
 */
@Route(path = "/kzb/mch/authinfo")
public class AuthInfoActivity extends BaseActivity {

    @BindView(R.id.authinfo_head)
    HeadView authinfoHead;
    @BindView(R.id.authinfo_wv)
    X5WebView authinfoWv;

    /**
     * name and nameId are filled by ARouter.inject from route parameters; both are null before
     * that call.
     */
    @Autowired
    String name;
    @Autowired
    String nameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authinfo);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        authinfoHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
        // A null name is concatenated as the literal text "null".
        String html = "<html><body style=\"padding:12px;line-height:1.6\"><h3 style=\"text-align:center\">信用卡认证授权书</h3>"
                + "<p>本人 " + name + "（身份证号 " + RxDataTool.formatCertificateNo(nameId) + "）"
                + "授权本平台通过发卡行及银联核验本人名下信用卡的卡号、持卡人姓名、身份证号及预留手机号是否一致，"
                + "核验结果仅用于本人商户的信用卡认证及收款服务。</p>"
                + "<p>本人确认所提交的信用卡为本人名下的真实有效卡片。</p></body></html>";
        // No base URL and no history URL are given, so the page has no origin to load relative
        // resources from.
        authinfoWv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * There is no setResult here, so the caller sees RESULT_CANCELED.
     */
    @OnClick(R.id.authinfo_left)
    public void authinfoLeft() {
        finish();
    }

    @OnClick(R.id.authinfo_right)
    public void authinfoRight() {
        // 2001 is itself the result code, used instead of RESULT_OK, and no data Intent comes with
        // it.
        setResult(2001);
        finish();
    }
}
