/*
 * Screen for binding a credit card. It shows the holder's name, masked certificate number and
 * mobile from AddCardPresenter, and the user types or OCR-scans a card number, requests an SMS
 * code and submits. Typing a number of 10 to 20 characters starts a card-BIN lookup, and its
 * result can block submission. On first use, tracked by the isFirstUse flag in the showAuthInfo
 * preferences, submission goes through an auth-info screen and adds the card only when that screen
 * returns the expected result; later uses add directly.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cloudwalk.jni.BankCardInfo;
import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.CloudwalkBankCardOCRActivity;
import cn.cloudwalk.libproject.callback.BankOcrResultCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.Input;
import com.github.yoojia.inputs.MessageDisplay;
import com.github.yoojia.inputs.StaticScheme;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.common.widget.TimeButton;
import com.brisaria.kzb.mch.home.model.bean.CardUser;
import com.brisaria.kzb.mch.home.presenter.AddCardPresenter;
import com.brisaria.kzb.mch.home.view.activity.i.IAddCard;
import com.brisaria.kzb.mch.mine.model.bean.CardBin;

import permissions.dispatcher.PermissionRequest;

@Route(path = "/kzb/mch/addcard", extras = 10000)
public class AddCardActivity extends BaseActivity implements IAddCard {

    @BindView(R.id.addcard_head)
    HeadView addcardHead;
    @BindView(R.id.addcard_timebtn)
    TimeButton addcardTimebtn;
    @BindView(R.id.addcard_bankid)
    EditText addcardBankid;
    @BindView(R.id.addcard_name)
    TextView addcardName;
    @BindView(R.id.addcard_cardid)
    TextView addcardCardid;
    @BindView(R.id.addcard_phone)
    EditText addcardPhone;
    @BindView(R.id.addcard_verify)
    EditText addcardVerify;

    private AndroidNextInputs inputs;
    private AddCardPresenter presenter;
    /**
     * Holder details set by getCardInfoSuccess; it stays null if that request failed, and
     * addcardBtn checks for that before it navigates.
     */
    private CardUser cardUser;
    /**
     * Latest BIN lookup result; null until a lookup answers, and replaced by a fresh CardBin when
     * a lookup fails.
     */
    private CardBin cardBin;
    /**
     * Holds the isFirstUse flag; the editor is created once in onCreate and reused by
     * addCardSuccess.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcard);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The preferences and editor must exist before any click handler or success callback reads
        // or writes them.
        preferences = getSharedPreferences("showAuthInfo", MODE_PRIVATE);
        editor = preferences.edit();
        initView();
        initPresenter();
        inputsCheck();
        // getCardInfo runs last because its success callback writes into views bound above and
        // needs the presenter created by initPresenter.
        presenter.getCardInfo();
    }

    private void initView() {
        addcardHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
        addcardBankid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves the trimmed length between 10 and 20 fires a lookup, so
                // typing a 16-digit number one digit at a time fires seven (lengths 10 to 16).
                // Shorter or longer input fires none, and text set by OCR triggers it as well.
                String cardNo = addcardBankid.getText().toString().trim();
                if (cardNo.length() >= 10 && cardNo.length() <= 20) {
                    Log.e("OCRTAG", "接口请求银行卡类型");
                    presenter.getCardBin();
                }
            }
        });
    }


    private void initPresenter() {
        presenter = new AddCardPresenter(this);
    }

    private void inputsCheck() {
        inputs = new AndroidNextInputs();
        inputs.add(addcardBankid, StaticScheme.Required().msg("请输入卡号"));
        inputs.add(addcardVerify, StaticScheme.Required().msg("请输入验证码"));
        inputs.setMessageDisplay(new MessageDisplay() {
            @Override
            public void show(Input input, String msg) {
                PromptToast.makeText(AddCardActivity.this, msg, false).show();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 matches the auth-info navigation in addcardBtn; only result code 2001
        // leads to addCard, so leaving that screen any other way adds nothing.
        if (requestCode == 1000 && resultCode == 2001) {
            presenter.addCard();
        }

        //来自OCR
        if (requestCode == 2003 && resultCode == 20) {
            // 2003 is the request code getPermission uses for the OCR activity; writing the
            // scanned number into the field can in turn start the BIN lookup.
            addcardBankid.setText(data.getStringExtra("cardNum"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Reached only through the dispatcher once camera and storage permissions are held. It
     * registers the OCR result callback first, then launches the OCR activity with a licence: the
     * logged-in user's OCR key when there is one, otherwise the built-in default string.
     */
    void getPermission() {
        getBankOcrResult();
        User user = ObjectUtils.getObject(new User());
        String licenceStr = null;
        // A null user, a null key and an empty key all take the default licence.
        if (user == null || user.getOcrKey() == null || "".equals(user.getOcrKey())) {
            licenceStr = "YOUR_OCR_LICENCE";
        } else {
            licenceStr = user.getOcrKey();
        }
        Intent intent = new Intent(AddCardActivity.this, CloudwalkBankCardOCRActivity.class);
        intent.putExtra("LICENCE", licenceStr);
        startActivityForResult(intent, 2003);
    }


    public void showNeverAskForPhone() {
    }

    public void showDeniedForPhone() {
        PromptToast.makeText(AddCardActivity.this, "您拒绝了权限,部分功能无法正常使用", false).show();
    }


    /**
     * Proceeds at once, so the system permission dialog appears without any rationale screen in
     * between.
     */
    public void showRationaleForCamera(final PermissionRequest request) {
        request.proceed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required so the dispatcher can launch OCR after a grant or report the
        // denial.
        AddCardActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.addcard_bankid_ll)
    public void addcardBankidLl() {
        // Tapping the card-number row goes through the permission check before OCR starts.
        AddCardActivityPermissionsDispatcher.getPermissionWithPermissionCheck(this);
    }

    @OnClick(R.id.addcard_timebtn)
    public void addcardTimebtn() {
        presenter.getAddCardCode();
    }

    @OnClick(R.id.addcard_btn)
    public void addcardBtn() {
        // inputs.test fails when the card number or verification code is empty and shows the
        // message through PromptToast. A known, non-empty card type other than "03" then stops
        // submission, while a null cardBin or an empty type lets it pass.
        if (inputs.test()) {
            //信用卡
            if (cardBin != null && cardBin.getCardType() != null && !"".equals(cardBin.getCardType())
                    && !"03".equals(cardBin.getCardType())) {
                PromptToast.makeText(AddCardActivity.this, "当前卡号为储蓄卡，请更换为信用卡卡号！", false).show();
                return;
            }
            //第一次使用做法
            if (preferences.getBoolean("isFirstUse", true)) {
                // cardUser comes from getCardInfoSuccess; if that call failed, there is no name
                // for the auth-info screen, and the failure is shown again.
                if (cardUser == null) {
                    getCardInfoFail();
                    return;
                }
                // Passes the raw legal name and certificate number, and uses request code 1000 so
                // onActivityResult can finish the add.
                ARouter.getInstance().build("/kzb/mch/authinfo")
                        .withString("name", cardUser.getLegalName())
                        .withString("nameId", cardUser.getLegalCertificateNo())
                        .navigation(this, 1000);
            } else {
                presenter.addCard();
            }
        }
    }

    /**
     * These getters return trimmed text and are read by the presenter at request time.
     */
    @Override
    public String getBankCardNo() {
        return addcardBankid.getText().toString().trim();
    }

    @Override
    public String getUserMobile() {
        return addcardPhone.getText().toString().trim();
    }

    @Override
    public String getNoteCode() {
        return addcardVerify.getText().toString().trim();
    }

    @Override
    public void getCardInfoSuccess(CardUser cardUser) {
        this.cardUser = cardUser;
        addcardName.setText(cardUser.getLegalName());
        // The certificate number is shown formatted, while the raw value stays in cardUser for the
        // auth-info screen.
        addcardCardid.setText(RxDataTool.formatCertificateNo(cardUser.getLegalCertificateNo()));
        addcardPhone.setText(cardUser.getUserMobile());
    }

    @Override
    public void getCardInfoFail() {
        PromptToast.makeText(this, "获取数据失败", false).show();
    }

    @Override
    public void getAddCardCodeSuccess() {
        PromptToast.makeText(this, "验证码已发送", true).show();
        // The timer button starts only after a successful send, so a failed request leaves it as
        // it was.
        addcardTimebtn.startThread();
    }

    @Override
    public void getAddCardCodeFail() {
        PromptToast.makeText(this, "获取验证码失败", false).show();
    }

    @Override
    public void addCardSuccess() {
        // Clearing isFirstUse means the auth-info detour is taken only until the first successful
        // add; commit writes synchronously before finish closes the screen.
        editor.putBoolean("isFirstUse", false);
        editor.commit();
        PromptToast.makeText(this, "信用卡添加成功", true).show();
        finish();
    }

    @Override
    public void addCardFail() {
        PromptToast.makeText(this, "信用卡添加失败", false).show();
    }

    @Override
    public void getCardBinSuccess(CardBin cardBin) {
        this.cardBin = cardBin;
    }

    @Override
    public void getCardBinFail() {
        // A failed lookup still replaces any earlier result, so a type from a previous number is
        // not kept.
        cardBin = new CardBin();
    }


    /**
     * Registers, through Bulider, a callback that writes the scanned card number into the field.
     * This is a second path besides the cardNum extra handled in onActivityResult.
     */
    private void getBankOcrResult() {
        new Bulider().setBankOCRFinished(new BankOcrResultCallback() {
            @Override
            public void onBankOcrDetFinished(BankCardInfo bankCardInfo, String garbageImagePath) {
                Log.e("OCRTAG", "写入银行卡号");
                addcardBankid.setText(bankCardInfo.cardNum);
            }
        });
    }
}
