/*
 * Lets a merchant edit the bank account that settlements are paid into, then submit the changes.
 * An injected Settlement object holds the shared state: initData fills the form from it, and the
 * pickers, the upload results and the submit button write back into it. getMap hands it to the
 * presenter as a map. Image uploads route through cameraType, which each image click sets before
 * the camera dialog opens, and upLoadSuccess later reads it to decide which slot receives the
 * result. The typed card number also triggers a card BIN lookup, and that result can switch the
 * chosen bank and block submission of a credit card. The validation rules are rebuilt whenever the
 * account type toggles, because the ID and phone fields are required only for private accounts.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cloudwalk.jni.BankCardInfo;
import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.CloudwalkBankCardOCRActivity;
import cn.cloudwalk.libproject.callback.BankOcrResultCallback;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.Input;
import com.github.yoojia.inputs.MessageDisplay;
import com.github.yoojia.inputs.StaticScheme;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.addresschoose.ProviceSelectView;
import com.brisaria.kzb.mch.common.addresschoose.ProviceViewImpl;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.base.ViewManager;
import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.City;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.dialog.CameraDialog;
import com.brisaria.kzb.mch.common.glide.ImageUtils;
import com.brisaria.kzb.mch.common.utils.CameraUtil;
import com.brisaria.kzb.mch.common.utils.FileUtils;
import com.brisaria.kzb.mch.common.utils.MapUtil;
import com.brisaria.kzb.mch.common.utils.MyLooper;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.model.bean.Settlement;
import com.brisaria.kzb.mch.home.view.activity.BankActivity;
import com.brisaria.kzb.mch.home.view.activity.SubBankActivity;
import com.brisaria.kzb.mch.mine.model.bean.Bank;
import com.brisaria.kzb.mch.mine.model.bean.CardBin;
import com.brisaria.kzb.mch.mine.model.bean.SubBank;
import com.brisaria.kzb.mch.mine.presenter.EditSettlementPresenter;
import com.brisaria.kzb.mch.mine.view.activity.i.IEditSettlement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
@Route(path = "/kzb/mch/editsettlement", extras = 10003)
public class EditSettlementActivity extends BaseActivity implements IEditSettlement {

    @BindView(R.id.settlement_head)
    HeadView settlementHead;
    @BindView(R.id.settlement_root)
    LinearLayout settlementRoot;
    @BindView(R.id.settlement_type_ll)
    LinearLayout settlementTypeLl;
    @BindView(R.id.settlement_type_public)
    LinearLayout settlementTypePublic;
    @BindView(R.id.settlement_type_private)
    LinearLayout settlementTypePrivate;
    @BindView(R.id.settlement_bank_front)
    ImageView settlementBankFront;
    @BindView(R.id.settlement_bank_num)
    EditText settlementBankNum;
    @BindView(R.id.settlement_bank_name_tv)
    TextView settlementBankNameTv;
    @BindView(R.id.settlement_bank_city_tv)
    TextView settlementBankCityTv;
    @BindView(R.id.settlement_bank_subname_tv)
    TextView settlementBankSubnameTv;
    @BindView(R.id.settlement_account_name)
    EditText settlementAccountName;
    @BindView(R.id.settlement_account_cardid_et)
    EditText settlementAccountCardidEt;
    @BindView(R.id.settlement_img_rl)
    RelativeLayout settlementImgRl;
    @BindView(R.id.settlement_card_front_iv)
    ImageView settlementCardFrontIv;
    @BindView(R.id.settlement_card_front_ql)
    QMUILinearLayout settlementCardFrontQl;
    @BindView(R.id.settlement_card_back_iv)
    ImageView settlementCardBackIv;
    @BindView(R.id.settlement_card_back_ql)
    QMUILinearLayout settlementCardBackQl;
    @BindView(R.id.settlement_authorization_iv)
    ImageView settlementAuthorizationIv;
    @BindView(R.id.qualification_tv)
    TextView qualificationTv;
    @BindView(R.id.settlement_authorization_ql)
    QMUILinearLayout settlementAuthorizationQl;
    @BindView(R.id.settlement_others_iv)
    ImageView settlementOthersIv;
    @BindView(R.id.settlement_others_ql)
    QMUILinearLayout settlementOthersQl;
    @BindView(R.id.settlement_account_phone_et)
    EditText settlementAccountPhoneEt;
    @BindView(R.id.settlement_remark_et)
    EditText settlementRemarkEt;
    @BindView(R.id.settlement_btn)
    TextView settlementBtn;
    @BindView(R.id.settlement_account_ll)
    LinearLayout settlementAccountLl;
    @BindView(R.id.settlement_bank_city_ll)
    LinearLayout settlementBankCityLl;
    @BindView(R.id.settlement_bank_subname_ll)
    LinearLayout settlementBankSubnameLl;
    /**
     * ARouter fills this from the "settlement" extra during inject in onCreate, so it must be
     * present before initView runs. It is edited in place throughout and is what getMap turns into
     * the submission map.
     */
    @Autowired(name = "settlement")
    protected Settlement settlement;
    private EditSettlementPresenter presenter;
    /**
     * Path of the most recently compressed or captured image. getUrl exposes it, so it must be set
     * before each presenter.imgUpLoad call.
     */
    private String fileurl;
    private CameraUtil cameraUtil;
    private AndroidNextInputs inputs;
    /**
     * Selects the slot for the next upload result in upLoadSuccess: 1 is the bank card front, 3
     * and 4 are the ID front and back, 5 is the non-legal-person authorisation and 6 is other
     * images. A click handler sets it, so a result always lands in the slot last clicked.
     */
    private int cameraType;
    /**
     * Replaced by getBankSuccess on every onStart and scanned by getCardBinSuccess; it stays empty
     * until the first bank list arrives.
     */
    private List<Bank> banks = new ArrayList<>();
    /**
     * bankCode, provinceCode and cityCode mirror the chosen bank and region.
     * settlementBankSubnameLl refuses to open the branch picker while any of them is null or
     * empty.
     */
    private String bankCode;
    private String provinceCode;
    private String cityCode;
    /**
     * Stays null until a BIN lookup finishes. getCardBinFail stores an empty CardBin, so a failed
     * lookup still lets submission through.
     */
    private CardBin cardBin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editsettlement);
        // Injection must come before initView, because initData reads the settlement field at
        // once.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();//创建状态栏背景
        QMUIStatusBarHelper.setStatusBarLightMode(this);//设置深色状态栏
        // Registration is needed for onGetMessage to receive SubBank events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
        initPresenter();
        // Runs after initView so the validator sees the account type that initData selected and
        // adds the private-only rules when needed.
        inputsCheck();
        // The activity is registered with ViewManager. editSettlementSuccess later calls
        // finishActs on it.
        ViewManager.getInstance().addAct(this);    //把当前Activity放入栈中
    }

    @Override
    protected void onStart() {
        super.onStart();
        //获取银行列表
        presenter.getBanks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        settlementHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();

        // Gives the four upload tiles the same rounded, shadowed look: a 10dp radius, an 8dp
        // shadow and a shadow alpha of 0.45.
        int radius = QMUIDisplayHelper.dp2px(this, 10);
        int shadow = QMUIDisplayHelper.dp2px(this, 8);
        settlementCardFrontQl.setRadiusAndShadow(radius, shadow, 0.45f);
        settlementCardBackQl.setRadiusAndShadow(radius, shadow, 0.45f);
        settlementAuthorizationQl.setRadiusAndShadow(radius, shadow, 0.45f);
        settlementOthersQl.setRadiusAndShadow(radius, shadow, 0.45f);

        initCameraUtil();

        initData();

        settlementBankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = settlementBankNum.getText().toString().trim();
                // A lookup is fired only for lengths from 10 to 20 after trimming. Typing a
                // 19-digit number triggers one lookup for each keystroke from the tenth digit to
                // the nineteenth, which is ten calls in all.
                if (num.length() >= 10 && num.length() <= 20) {
                    presenter.getCardBin();
                }
            }
        });
    }

    private void initData() {
        // Server-relative image paths are appended to this base, so stored paths are kept without
        // the host.
        String url = "https://app.example/kzb-file";
        ImageUtils.loadImageWithError(url + settlement.getBankCardFrontPath(), R.drawable.bank_front, settlementBankFront);
        settlementBankNum.setText(settlement.getBankCardNo());
        settlementBankNameTv.setText(settlement.getBankName());
        settlementBankCityTv.setText(settlement.getBankProvinceName() + settlement.getBankCityName());
        settlementBankSubnameTv.setText(settlement.getBranchName());
        bankCode = settlement.getBankCode();
        provinceCode = settlement.getBankProvinceCode();
        cityCode = settlement.getBankCityCode();

        // Only the "AB" category may choose between public and private accounts. Any other
        // category is forced to PRIVATE, with the account name and ID locked to the merchant's own
        // values.
        if ("AB".equals(settlement.getMchCategory())) {
            settlementTypeLl.setVisibility(View.VISIBLE);
            // A public account hides the personal block and locks the account name to the merchant
            // name.
            if ("PUBLIC".equals(settlement.getAccountType())) {
                //公
                settlementTypePublic.setSelected(true);
                settlementTypePrivate.setSelected(false);
                settlementAccountLl.setVisibility(View.GONE);
                settlementAccountName.setEnabled(false);
                settlementAccountName.setText(settlement.getMchName());
            } else {
                //私
                settlementTypePublic.setSelected(false);
                settlementTypePrivate.setSelected(true);
                settlementAccountLl.setVisibility(View.VISIBLE);
                settlementAccountName.setEnabled(true);
                settlementAccountName.setText(settlement.getAccountName());
                // When the verified settlement ID equals the legal person's certificate number, no
                // extra ID photos or authorisation are needed, so the image block is hidden.
                if (settlement.getLegalCertificateNo().equals(settlement.getSettleIdNumber())) {
                    //结算卡联网认证的身份证号 == 商户的法人证件号
                    settlementImgRl.setVisibility(View.GONE);
                    settlementAccountCardidEt.setEnabled(true);
                    settlementAccountCardidEt.setText(settlement.getLegalCertificateNo());
                    settlementAccountPhoneEt.setText(settlement.getSettleMobile());
                } else {
                    //结算卡联网认证的身份证号 != 商户的法人证件号
                    settlementImgRl.setVisibility(View.VISIBLE);
                    settlementAccountCardidEt.setEnabled(true);
                    settlementAccountCardidEt.setText(settlement.getSettleIdNumber());
                    settlementAccountPhoneEt.setText(settlement.getSettleMobile());
                    ImageUtils.loadImageWithError(url + settlement.getSettleIdFrontPath(), R.drawable.settlement_card_front, settlementCardFrontIv);
                    ImageUtils.loadImageWithError(url + settlement.getSettleIdReversePath(), R.drawable.settlement_card_back, settlementCardBackIv);
                    String noLegalAuthPath = settlement.getNoLegalAuthPath();
                    // The authorisation and other images are optional on load; a null or empty
                    // path keeps the placeholder drawable.
                    if (noLegalAuthPath != null && !"".equals(noLegalAuthPath)) {
                        ImageUtils.loadImageWithError(url + noLegalAuthPath, R.drawable.settlement_authorization, settlementAuthorizationIv);
                    }
                    String settleAuthPath = settlement.getSettleAuthPath();
                    if (settleAuthPath != null && !"".equals(settleAuthPath)) {
                        ImageUtils.loadImageWithError(url + settleAuthPath, R.drawable.settlement_others, settlementOthersIv);
                    }
                }
            }
        } else {
            settlement.setAccountType("PRIVATE");
            settlementTypePrivate.setSelected(true);
            settlementTypePublic.setSelected(false);
            settlementTypeLl.setVisibility(View.GONE);
            settlementAccountLl.setVisibility(View.VISIBLE);
            settlementAccountName.setEnabled(false);
            settlementAccountName.setText(settlement.getAccountName());
            settlementAccountCardidEt.setEnabled(false);
            settlementAccountCardidEt.setText(settlement.getLegalCertificateNo());
            settlementAccountPhoneEt.setText(settlement.getSettleMobile());
        }

        settlementAccountCardidEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both sides pass through RxDataTool.upperLetter, so an ID typed with a lower-case
                // letter still matches the stored certificate number. On a match the image block
                // hides, and any difference shows it again, which also decides whether
                // editsettlementBtn demands the four extra images.
                String num = RxDataTool.upperLetter(settlementAccountCardidEt.getText().toString().trim());
                if (num != null && num.equals(RxDataTool.upperLetter(settlement.getLegalCertificateNo()))) {
                    settlementImgRl.setVisibility(View.GONE);
                } else {
                    settlementImgRl.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void initCameraUtil() {
        cameraUtil = new CameraUtil(this);
        // The OCR option in the camera dialog first registers the result callback through
        // getBankOcrResult and then launches the OCR screen with request code 2003. A licence key
        // taken from the stored user replaces the built-in one when it is non-empty.
        cameraUtil.setOcrOnClick(new CameraUtil.OcrOnClick() {
            @Override
            public void ocrOnClick() {
                getBankOcrResult();
                User user = ObjectUtils.getObject(new User());
                String ocrKey = "MjkxMTE3bm9kZXZpY2Vjd2F1dGhvcml6Zbfl4ubm5+Tk/+Tn4OXn5uL35+Tm5uDm4JHl5ubr5ebmouvl5ubr5ebE5uvl5ubr5cjm5uvl5ubgq+bn6+fr5+vX5+Dn6+fr597r5+fk5uTm/+Y=";
                if (user != null && user.getOcrKey() != null && !"".equals(user.getOcrKey())) {
                    ocrKey = user.getOcrKey();
                }
                Intent intent = new Intent(EditSettlementActivity.this, CloudwalkBankCardOCRActivity.class);
                intent.putExtra("LICENCE", ocrKey);
                startActivityForResult(intent, 2003);
            }
        });
        // Builds the dialog once. Later clicks only change its type and URL before showing it.
        cameraUtil.initCameraDialog();
    }

    private void initPresenter() {
        presenter = new EditSettlementPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, as when a picker is cancelled, changes nothing here.
        if (data != null) {
            if (requestCode == CameraUtil.ALBUM) {
                //相册
                fileurl = FileUtils.compressImage(this, data.getData());
                // A failed compression stops here, so no upload is started with a null path.
                if (fileurl == null) {
                    PromptToast.makeText(this, "图片压缩错误", false).show();
                    return;
                }
                presenter.imgUpLoad();
            } else if (requestCode == CameraUtil.CAMERA) {
                //照片
                fileurl = FileUtils.compressUrl(this, data.getStringExtra("url"));
                presenter.imgUpLoad();
            } else if (requestCode == 2000) {
                //银行
                Bank bank = (Bank) data.getSerializableExtra("bank");
                settlementBankNameTv.setText(bank.getBankName());
                settlement.setBankCode(bank.getBankId());
                settlement.setBankName(bank.getBankName());
                settlementBankSubnameTv.setText("");
                settlement.setBranchCode(null);
                settlement.setBranchName(null);
                this.bankCode = bank.getBankId();
            } else if (requestCode == 2001) {
                //支行
                SubBank bank = (SubBank) data.getSerializableExtra("subBank");
                settlementBankSubnameTv.setText(bank.getBankName());
                settlement.setBranchName(bank.getBankName());
                settlement.setBranchCode(bank.getPayBankNo());
            } else if (requestCode == 2003) {
                // The OCR screen reports success with result code 20. It fills the card number,
                // which triggers the BIN lookup through the text watcher, and uploads the card
                // photo into the slot that cameraType currently names.
                if (resultCode == 20) {
                    settlementBankNum.setText(data.getStringExtra("cardNum"));
                    fileurl = FileUtils.compressUrl(this, data.getStringExtra("cardPath"));
                    presenter.imgUpLoad();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread, this has the same effect as a 2001 result and lets a branch
     * chosen elsewhere reach this form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(SubBank subBank) {
        settlementBankSubnameTv.setText(subBank.getBankName());
        settlement.setBranchName(subBank.getBankName());
        settlement.setBranchCode(subBank.getPayBankNo());
    }

    /**
     * Each call builds a fresh validator that replaces the old one, so the rule set always matches
     * the current account type. The ID and phone rules exist only while private is selected.
     */
    private void inputsCheck() {
        inputs = new AndroidNextInputs();
        inputs.add(settlementBankNum, StaticScheme.Required().msg("请输入银行卡号"));
        inputs.add(settlementBankNameTv, StaticScheme.Required().msg("请选择银行"));
        inputs.add(settlementBankCityTv, StaticScheme.Required().msg("请选择省市区"));
        inputs.add(settlementBankSubnameTv, StaticScheme.Required().msg("请选择支行"));
        inputs.add(settlementAccountName, StaticScheme.Required().msg("请输入账号名"));
        if (settlementTypePrivate.isSelected()) {
            inputs.add(settlementAccountCardidEt, StaticScheme.Required().msg("请输入身份证号"));
            inputs.add(settlementAccountPhoneEt, StaticScheme.Required().msg("请输入手机号"));
        }
        inputs.setMessageDisplay(new MessageDisplay() {
            @Override
            public void show(Input in, String msg) {
                PromptToast.makeText(EditSettlementActivity.this, msg, false).show();
            }
        });
    }

    @OnClick(R.id.settlement_bank_front)
    public void settlementBankFront() {
        hideInput();
        cameraType = 1;
        // An existing image makes the dialog open in a variant that is given the current URL,
        // which differs from the one used when nothing has been uploaded yet.
        String bankCardFrontPath = settlement.getBankCardFrontPath();
        if (bankCardFrontPath != null && !"".equals(bankCardFrontPath)) {
            cameraUtil.setUrl(bankCardFrontPath);
            cameraUtil.setType(CameraDialog.Type.TYPE_SAC);
        } else {
            cameraUtil.setType(CameraDialog.Type.TYPE_SA);
        }
        // The generated dispatcher runs getPermission, which opens the camera dialog, only once
        // storage and camera access are granted.
        EditSettlementActivityPermissionsDispatcher.getPermissionWithPermissionCheck(this);
    }

    @OnClick(R.id.settlement_bank_name_ll)
    public void settlementBankNameLl(View v) {
        startActivityForResult(new Intent(this, BankActivity.class), 2000);
    }

    @OnClick(R.id.settlement_bank_city_ll)
    public void settlementBankCityLl(View v) {
        hideInput();
        // Choosing a province and city stores both names and codes and clears the branch, because
        // a branch belongs to one city.
        new ProviceSelectView(this, new ProviceViewImpl() {
            @Override
            public void setAddress(City province, City city) {
                String bankCityName = province.getName() + city.getName();
                EditSettlementActivity.this.provinceCode = province.getCode();
                settlement.setBankProvinceName(province.getName());
                settlement.setBankProvinceCode(province.getCode());
                EditSettlementActivity.this.cityCode = city.getCode();
                settlement.setBankCityName(city.getName());
                settlement.setBankCityCode(city.getCode());
                settlementBankCityTv.setText(bankCityName);
                settlementBankSubnameTv.setText("");
                settlement.setBranchName(null);
                settlement.setBranchCode(null);
            }
        }, "NoHide").showAtLocation(v);
    }


    @OnClick(R.id.settlement_bank_subname_ll)
    public void settlementBankSubnameLl() {
        hideInput();
        // The head bank is checked before the region, so with neither chosen the user first sees
        // the bank prompt.
        if (bankCode == null || "".equals(bankCode)) {
            PromptToast.makeText(this, "请选择总行", false).show();
            return;
        } else if (provinceCode == null || "".equals(provinceCode) || cityCode == null || "".equals(cityCode)) {
            PromptToast.makeText(this, "请选择省市", false).show();
            return;
        }
        Intent intent = new Intent(this, SubBankActivity.class);
        intent.putExtra("bankCode", bankCode);
        intent.putExtra("provinceCode", provinceCode);
        intent.putExtra("cityCode", cityCode);
        startActivityForResult(intent, 2001);
    }

    @OnClick(R.id.settlement_type_public)
    public void settlementTypePublic() {
        // The type is written before the guard, so tapping the type that is already selected still
        // stores it, while the view changes and the validator rebuild happen only on an actual
        // switch.
        settlement.setAccountType("PUBLIC");
        if (!settlementTypePublic.isSelected()) {
            //公
            settlementTypePublic.setSelected(true);
            settlementTypePrivate.setSelected(false);
            settlementAccountLl.setVisibility(View.GONE);
            // Public accounts never need the extra ID images, so the block is hidden whatever the
            // ID field holds.
            settlementImgRl.setVisibility(View.GONE);
            settlementAccountName.setEnabled(false);
            settlementAccountName.setText(settlement.getMchName());
            inputsCheck();
        }
    }

    @OnClick(R.id.settlement_type_private)
    public void settlementTypePrivate() {
        settlement.setAccountType("PRIVATE");
        if (!settlementTypePrivate.isSelected()) {
            //私
            settlementTypePublic.setSelected(false);
            settlementTypePrivate.setSelected(true);
            settlementAccountLl.setVisibility(View.VISIBLE);
            settlementAccountName.setEnabled(true);
            settlementAccountName.setText(settlement.getAccountName());
            //是否显示图片上传模块
            String num = RxDataTool.upperLetter(settlementAccountCardidEt.getText().toString().trim());
            if (num != null && num.equals(RxDataTool.upperLetter(settlement.getLegalCertificateNo()))) {
                settlementImgRl.setVisibility(View.GONE);
            } else {
                settlementImgRl.setVisibility(View.VISIBLE);
            }
            inputsCheck();
        }
    }

    @OnClick(R.id.settlement_card_front_ql)
    public void settlementCardFrontQl() {
        hideInput();
        // Slots 3 to 6 share one flow and differ only in the path they check and the number they
        // set for upLoadSuccess.
        cameraType = 3;
        String settleIdFrontPath = settlement.getSettleIdFrontPath();
        if (settleIdFrontPath != null && !"".equals(settleIdFrontPath)) {
            cameraUtil.setUrl(settleIdFrontPath);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        } else {
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        EditSettlementActivityPermissionsDispatcher.getPermissionWithPermissionCheck(this);
    }

    @OnClick(R.id.settlement_card_back_ql)
    public void settlementCardBackQl() {
        hideInput();
        cameraType = 4;
        String settleIdReversePath = settlement.getSettleIdReversePath();
        if (settleIdReversePath != null && !"".equals(settleIdReversePath)) {
            cameraUtil.setUrl(settleIdReversePath);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        } else {
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        EditSettlementActivityPermissionsDispatcher.getPermissionWithPermissionCheck(this);
    }

    @OnClick(R.id.settlement_authorization_ql)
    public void settlementAuthorizationQl() {
        hideInput();
        cameraType = 5;
        String noLegalAuthPath = settlement.getNoLegalAuthPath();
        if (noLegalAuthPath != null && !"".equals(noLegalAuthPath)) {
            cameraUtil.setUrl(noLegalAuthPath);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        } else {
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        EditSettlementActivityPermissionsDispatcher.getPermissionWithPermissionCheck(this);
    }

    @OnClick(R.id.settlement_others_ql)
    public void settlementOthersQl() {
        hideInput();
        cameraType = 6;
        String settleAuthPath = settlement.getSettleAuthPath();
        if (settleAuthPath != null && !"".equals(settleAuthPath)) {
            cameraUtil.setUrl(settleAuthPath);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        } else {
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        EditSettlementActivityPermissionsDispatcher.getPermissionWithPermissionCheck(this);
    }

    @OnClick(R.id.settlement_btn)
    public void editsettlementBtn() {
        hideInput();

        // Image checks come first and use the uploaded identifiers that upLoadSuccess stores, not
        // the display paths, so an image loaded only from the server path does not satisfy them.
        String bankCardFront = settlement.getBankCardFront();
        if (bankCardFront == null || "".equals(bankCardFront)) {
            PromptToast.makeText(this, "请上传银行卡正面照", false).show();
            return;
        }
        // The visibility of the image block serves as the signal for a private account whose ID
        // differs from the legal person's, so all four images become mandatory.
        if (settlementImgRl.getVisibility() == View.VISIBLE) {
            //表示是私户 并且 联网认证的身份证 != 商户的法人证件号
            String settleIdFront = settlement.getSettleIdFront();
            if (settleIdFront == null || "".equals(settleIdFront)) {
                PromptToast.makeText(this, "请上传结算人身份证正面", false).show();
                return;
            }
            String settleIdReverse = settlement.getSettleIdReverse();
            if (settleIdReverse == null || "".equals(settleIdReverse)) {
                PromptToast.makeText(this, "请上传结算人身份证反面", false).show();
                return;
            }

            String noLegalAuth = settlement.getNoLegalAuth();
            if (noLegalAuth == null || "".equals(noLegalAuth)) {
                PromptToast.makeText(this, "请上传非法人授权书", false).show();
                return;
            }

            String settleAuth = settlement.getSettleAuth();
            if (settleAuth == null || "".equals(settleAuth)) {
                PromptToast.makeText(this, "请上传其他图片", false).show();
                return;
            }
        }

        // Form values are copied into the settlement only after every required field passes. The
        // ID and phone are copied only while the personal block is visible.
        if (inputs.test()) {
            settlement.setBankCardNo(settlementBankNum.getText().toString().trim());
            settlement.setAccountName(settlementAccountName.getText().toString());
            if (settlementAccountLl.getVisibility() == View.VISIBLE) {
                settlement.setSettleIdNumber(RxDataTool.upperLetter(settlementAccountCardidEt.getText().toString()));
                settlement.setSettleMobile(settlementAccountPhoneEt.getText().toString());
            }
            settlement.setApprovalRemark(settlementRemarkEt.getText().toString());
            // Card type "01" is accepted. An empty type, a failed lookup that leaves an empty
            // CardBin, or no lookup at all submits without this check. Any other type is rejected
            // with the credit-card message.
            if (cardBin != null) {
                if (cardBin.getCardType() == null || "".equals(cardBin.getCardType())) {
                    presenter.editSettlement();
                    return;
                }
                if (!"01".equals(cardBin.getCardType())) {
                    PromptToast.makeText(this, "当前卡号为信用卡，请更换为储蓄卡卡号！", false).show();
                    return;
                }
                presenter.editSettlement();
            } else {
                presenter.editSettlement();
            }
        }
    }

    /**
     * 弹出上传图片对话框
     */
    void showCameraDialog() {
        cameraUtil.showCameraDialog(settlementRoot);
    }

    private void getBankOcrResult() {
        // Registers the callback before the OCR screen starts. The result is posted to the UI
        // thread because it updates the card number field and starts an upload.
        new Bulider().setBankOCRFinished(new BankOcrResultCallback() {
            @Override
            public void onBankOcrDetFinished(final BankCardInfo bankCardInfo, String pic)//银行卡识别结果回调 包括图片路径和识别信息
            {
                MyLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String bankName = bankCardInfo.bankName;  //银行名
                        settlementBankNum.setText(bankCardInfo.cardNum);
                        fileurl = pic;
                        presenter.imgUpLoad();
                    }
                });
            }
        });
    }

    @Override
    public String getUrl() {
        return fileurl;
    }

    @Override
    public Map<String, Object> getMap() {
        // The presenter receives the whole settlement as a map, so every field set on it is
        // submitted.
        return MapUtil.objectToMap(settlement);
    }

    @Override
    public String getFileType() {
        return "mch";
    }

    @Override
    public String getCardNo() {
        // Returns the same trimmed text that the text watcher measures for the 10-to-20 length
        // window.
        return settlementBankNum.getText().toString().trim();
    }

    @Override
    public void editSettlementSuccess() {
        PromptToast.makeText(this, "修改成功", true).show();
        // Closes every activity that ViewManager holds, including this one, which onCreate
        // registered.
        ViewManager.getInstance().finishActs();
    }

    @Override
    public void editSettlementFail() {
        PromptToast.makeText(this, "修改失败", false).show();
    }

    @Override
    public void getBankSuccess(List<Bank> banks) {
        this.banks = banks;
    }

    @Override
    public void getBankFail() {

    }

    /**
     * getData is the server path, appended to the base for display and stored in the Path field.
     * getOthers is stored in the identifier field that editsettlementBtn checks. A cameraType
     * outside 1 and 3 to 6 changes nothing.
     */
    @Override
    public void upLoadSuccess(BaseResponse<String> response) {
        String url = "https://app.example/kzb-file";
        switch (cameraType) {
            case 1:
                //银行卡正面
                ImageUtils.loadImageWithError(url + response.getData(), R.drawable.bank_front, settlementBankFront);
                settlement.setBankCardFront(response.getOthers());
                settlement.setBankCardFrontPath(response.getData());
                break;
            case 3:
                //结算人身份证正面
                ImageUtils.loadImageWithError(url + response.getData(), R.drawable.settlement_card_front, settlementCardFrontIv);
                settlement.setSettleIdFront(response.getOthers());
                settlement.setSettleIdFrontPath(response.getData());
                break;
            case 4:
                //结算人身份证反面
                ImageUtils.loadImageWithError(url + response.getData(), R.drawable.settlement_card_back, settlementCardBackIv);
                settlement.setSettleIdReverse(response.getOthers());
                settlement.setSettleIdReversePath(response.getData());
                break;
            case 5:
                //非法人授权书
                ImageUtils.loadImageWithError(url + response.getData(), R.drawable.settlement_authorization, settlementAuthorizationIv);
                settlement.setNoLegalAuth(response.getOthers());
                settlement.setNoLegalAuthPath(response.getData());
                break;
            case 6:
                //其他图片
                ImageUtils.loadImageWithError(url + response.getData(), R.drawable.settlement_others, settlementOthersIv);
                settlement.setSettleAuth(response.getOthers());
                settlement.setSettleAuthPath(response.getData());
                break;
        }
    }

    @Override
    public void upLoadFail() {
    }

    /**
     * This picks a bank from the BIN result by matching isSusers against the bank IDs loaded in
     * onStart. If the BIN answer arrives before getBanks has finished, or that request failed, the
     * list is still empty and the bank is left as it is.
     */
    @Override
    public void getCardBinSuccess(CardBin cardBin) {
        // Kept so that editsettlementBtn can check the card type later.
        this.cardBin = cardBin;
        String isSusers = cardBin.getIsSusers();
        for (Bank b : banks) {
            if (isSusers != null && !"".equals(isSusers) && b.getBankId().equals(isSusers)) {
                // A null current bank code, or one that differs from isSusers, falls through to
                // the replacement below. When they already match, the method returns without
                // clearing the chosen branch.
                if (settlement.getBankCode() == null) {
                } else {
                    if (settlement.getBankCode() == null ? false : settlement.getBankCode().equals(isSusers)) {
                        return;
                    }
                }
                settlementBankNameTv.setText(b.getBankName());
                bankCode = b.getBankId();
                settlement.setBankCode(b.getBankId());
                settlement.setBankName(b.getBankName());
                settlementBankSubnameTv.setText("");
                settlement.setBranchCode(null);
                settlement.setBranchName(null);
                return;
            }
        }
    }

    @Override
    public void getCardBinFail() {
        cardBin = new CardBin();
    }

    protected void hideInput() {
        // The keyboard is hidden only when the window already has a decor view, because its token
        // is needed.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void getPermission() {
        //权限获取成功再执行的方法需放在这里
        showCameraDialog();
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void showRationaleForCamera(final PermissionRequest request) {
        // The request proceeds at once, with no explanation shown first.
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void showDeniedForPhone() {
        //  权限被拒绝时弹出
        PromptToast.makeText(this, "您拒绝了权限,部分功能无法正常使用", false).show();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void showNeverAskForPhone() {
        //当权限被拒绝并且不再需要提示时弹出
        PromptToast.makeText(this, "请先设置权限", false).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        EditSettlementActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
