/*
 * Step page for the settlement details: card number and photo, bank, city, branch, account type,
 * and the settler's identity and documents. Each time it becomes visible, it loads the saved draft
 * and the bank list. The draft plus merchant data from the server fills one Settlement object and
 * the form. Pickers, a card BIN lookup while typing, photo uploads and EventBus branch messages
 * all write into that object. settlementBtn validates it, copies the typed fields in and asks the
 * presenter to audit, and success advances the host AuthenticationActivity.
 */
package com.brisaria.kzb.mch.home.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.Input;
import com.github.yoojia.inputs.MessageDisplay;
import com.github.yoojia.inputs.StaticScheme;
import com.google.gson.Gson;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.addresschoose.ProviceSelectView;
import com.brisaria.kzb.mch.common.addresschoose.ProviceViewImpl;
import com.brisaria.kzb.mch.common.base.BaseFragment;
import com.brisaria.kzb.mch.common.bean.BaseResponse;
import com.brisaria.kzb.mch.common.bean.City;
import com.brisaria.kzb.mch.common.bean.User;
import com.brisaria.kzb.mch.common.dialog.CameraDialog;
import com.brisaria.kzb.mch.common.glide.ImageUtils;
import com.brisaria.kzb.mch.common.utils.CameraUtil;
import com.brisaria.kzb.mch.common.utils.FileUtils;
import com.brisaria.kzb.mch.common.utils.ObjectUtils;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.widget.PromptToast;
import com.brisaria.kzb.mch.home.model.bean.Settlement;
import com.brisaria.kzb.mch.home.model.bean.UnfinishedInfo;
import com.brisaria.kzb.mch.home.presenter.SettlementPresenter;
import com.brisaria.kzb.mch.home.view.activity.AuthenticationActivity;
import com.brisaria.kzb.mch.home.view.activity.BankActivity;
import com.brisaria.kzb.mch.home.view.activity.SubBankActivity;
import com.brisaria.kzb.mch.home.view.fragment.i.ISettlement;
import com.brisaria.kzb.mch.mine.model.bean.Bank;
import com.brisaria.kzb.mch.mine.model.bean.CardBin;
import com.brisaria.kzb.mch.mine.model.bean.SubBank;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 进件第二步：结算信息（结算卡、开户行、支行、结算人），与修改结算信息页同样的规则
 */
public class SettlementInfoFragment extends BaseFragment implements ISettlement {

    ImageView settlementBankFront;
    EditText settlementBankNum;
    TextView settlementBankNameTv;
    TextView settlementBankCityTv;
    TextView settlementBankSubnameTv;
    LinearLayout settlementTypeLl;
    LinearLayout settlementTypePublic;
    LinearLayout settlementTypePrivate;
    LinearLayout settlementAccountLl;
    EditText settlementAccountName;
    EditText settlementAccountCardidEt;
    EditText settlementAccountPhoneEt;
    EditText settlementRemarkEt;
    ImageView settlementCardFrontIv;
    QMUILinearLayout settlementCardFrontQl;
    ImageView settlementCardBackIv;
    QMUILinearLayout settlementCardBackQl;
    ImageView settlementAuthorizationIv;
    QMUILinearLayout settlementAuthorizationQl;
    ImageView settlementOthersIv;
    QMUILinearLayout settlementOthersQl;
    RelativeLayout settlementImgRl;
    LinearLayout settlementRoot;

    /**
     * Base prefix joined to the relative paths the server returns, used for loading uploaded
     * images.
     */
    private static final String URL = "https://assets.example/static";
    private Unbinder unbinder;
    private SettlementPresenter presenter;
    private CameraUtil cameraUtil;
    /**
     * Local path of the compressed image waiting to be uploaded; the presenter reads it through
     * getUrl.
     */
    private String fileurl;
    /**
     * Which picture slot the pending upload fills: 1 is the bank card front, 3 and 4 the settler
     * ID front and back, 5 the non-legal-person authorization, 6 the other picture. upLoadSuccess
     * switches on it.
     */
    private int cameraType;
    private String model;
    private String no;
    /**
     * Replaced by the server's draft; its token is sent back through getToken.
     */
    private UnfinishedInfo unfinishedInfo = new UnfinishedInfo();
    /**
     * Holds everything that is submitted. Pickers, uploads and settlementBtn write into it, and
     * getMchInJson serializes it.
     */
    private Settlement settlement = new Settlement();
    /**
     * Full bank list from getBankSuccess, searched when a card BIN names an issuing bank. It is
     * null until loaded.
     */
    private List<Bank> banks;
    /**
     * Latest card BIN lookup result. settlementBtn checks its card type before submitting.
     */
    private CardBin cardBin;
    /**
     * inputsCheck rebuilds this whenever the account type changes, so settlementBtn tests the
     * rules for the current type.
     */
    private AndroidNextInputs inputs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = getArguments().getString("model");
        no = getArguments().getString("no");
        // Registered for the whole fragment lifetime and unregistered in onDestroy, so branch
        // messages also arrive while the page is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settlement, null, false);
        // Released in onDestroyView, which matches the view lifetime rather than the fragment's.
        unbinder = ButterKnife.bind(this, view);
        initView();
        presenter = new SettlementPresenter(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Falls back to the user's unfinished id when no draft number was passed, turning an empty
        // id into null. It then requests the draft and the bank list.
        if (isVisibleToUser) {
            if (no == null || "".equals(no)) {
                no = ObjectUtils.getObject(new User()).getUnfinishedId();
                if ("".equals(no)) {
                    no = null;
                }
            }
            presenter.getSettlement();
            presenter.getBanks();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        int px10 = QMUIDisplayHelper.dp2px(getContext(), 10);
        int px8 = QMUIDisplayHelper.dp2px(getContext(), 8);
        // All four document cards use the same 10dp radius, 8dp shadow and 0.45 shadow alpha.
        settlementCardFrontQl.setRadiusAndShadow(px10, px8, 0.45f);
        settlementCardBackQl.setRadiusAndShadow(px10, px8, 0.45f);
        settlementAuthorizationQl.setRadiusAndShadow(px10, px8, 0.45f);
        settlementOthersQl.setRadiusAndShadow(px10, px8, 0.45f);
        // The camera dialog is built once here, and showCameraDialog reconfigures it for each
        // slot.
        cameraUtil = new CameraUtil(getActivity(), this);
        cameraUtil.initCameraDialog();
        //银行卡正面
        settlementBankFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 1 is the bank card front. Its current path lets showCameraDialog tell
                // whether an image already exists.
                showCameraDialog(1, settlement.getBankCardFrontPath());
            }
        });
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
                // A lookup fires on every change while the trimmed number has 10 to 20 characters.
                // Typing a 19-digit card sends ten lookups, from the 10th digit on, and each
                // answer overwrites cardBin.
                if (num.length() >= 10 && num.length() <= 20) {
                    presenter.getCardBin();
                }
            }
        });
        settlementAccountCardidEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //结算人不是法人时需上传结算人证件与授权书
                showImgBlock();
            }
        });
    }

    private void showImgBlock() {
        // Upper-casing both sides makes an ID ending in "x" match one stored with "X".
        String num = RxDataTool.upperLetter(settlementAccountCardidEt.getText().toString().trim());
        // && binds before ||. The block is hidden for a public account, or when the settler's ID
        // equals the legal person's. Otherwise the extra documents are required and shown.
        if (settlementTypePublic.isSelected() || num != null && num.equals(RxDataTool.upperLetter(settlement.getLegalCertificateNo()))) {
            settlementImgRl.setVisibility(View.GONE);
        } else {
            settlementImgRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 草稿或新的结算信息；非 AB 类只能对私，户名与证件号为法人的
     */
    private void initData() {
        // With no uploaded path, the placeholder card drawable is shown.
        ImageUtils.loadImageWithError(URL + settlement.getBankCardFrontPath(), R.drawable.home_bank_card, settlementBankFront);
        // setText fires the number watcher, so a restored number of 10 to 20 characters also
        // triggers a card BIN lookup.
        settlementBankNum.setText(settlement.getBankCardNo());
        settlementBankNameTv.setText(settlement.getBankName());
        // Province and city are shown together, and only when a city is present.
        if (settlement.getBankCityName() != null) {
            settlementBankCityTv.setText(settlement.getBankProvinceName() + settlement.getBankCityName());
        }
        settlementBankSubnameTv.setText(settlement.getBranchName());
        settlementRemarkEt.setText(settlement.getApprovalRemark());
        // Only category AB can choose between public and private. Either helper also rebuilds the
        // validation rules.
        if ("AB".equals(settlement.getMchCategory())) {
            settlementTypeLl.setVisibility(View.VISIBLE);
            if ("PUBLIC".equals(settlement.getAccountType())) {
                settlementTypePublic();
            } else {
                settlementTypePrivate();
            }
        } else {
            settlement.setAccountType("PRIVATE");
            settlementTypeLl.setVisibility(View.GONE);
            settlementTypePrivate.setSelected(true);
            settlementTypePublic.setSelected(false);
            settlementAccountLl.setVisibility(View.VISIBLE);
            settlementAccountName.setEnabled(false);
            settlementAccountName.setText(settlement.getAccountName());
            settlementAccountCardidEt.setEnabled(false);
            // Setting this text fires the ID watcher, which runs showImgBlock. Because the ID is
            // the legal person's, the extra document block ends up hidden.
            settlementAccountCardidEt.setText(settlement.getLegalCertificateNo());
            settlementAccountPhoneEt.setText(settlement.getSettleMobile());
            inputsCheck();
        }
    }

    private void inputsCheck() {
        inputs = new AndroidNextInputs();
        inputs.add(settlementBankNum, StaticScheme.Required().msg("请输入银行卡号"));
        inputs.add(settlementBankNameTv, StaticScheme.Required().msg("请选择银行"));
        inputs.add(settlementBankCityTv, StaticScheme.Required().msg("请选择省市区"));
        inputs.add(settlementBankSubnameTv, StaticScheme.Required().msg("请选择支行"));
        inputs.add(settlementAccountName, StaticScheme.Required().msg("请输入账号名"));
        // ID and phone are required only for a private account; a public account hides those
        // fields.
        if (settlementTypePrivate.isSelected()) {
            inputs.add(settlementAccountCardidEt, StaticScheme.Required().msg("请输入身份证号"));
            inputs.add(settlementAccountPhoneEt, StaticScheme.Required().msg("请输入手机号"));
        }
        // Validation errors appear as a toast.
        inputs.setMessageDisplay(new MessageDisplay() {
            @Override
            public void show(Input in, String msg) {
                PromptToast.makeText(getContext(), msg, false).show();
            }
        });
    }

    private void showCameraDialog(int type, String path) {
        cameraType = type;
        // An existing upload switches the dialog to TYPE_TAC with that path; otherwise it uses
        // TYPE_TA.
        if (path != null && !"".equals(path)) {
            cameraUtil.setUrl(path);
            cameraUtil.setType(CameraDialog.Type.TYPE_TAC);
        } else {
            cameraUtil.setType(CameraDialog.Type.TYPE_TA);
        }
        cameraUtil.showCameraDialog(settlementRoot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no intent, and the form is left unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == CameraUtil.ALBUM || requestCode == CameraUtil.CAMERA) {
            // Album results arrive as a content Uri and camera results as a path in the "url"
            // extra. Both are compressed before upload.
            fileurl = requestCode == CameraUtil.ALBUM ? FileUtils.compressImage(getContext(), data.getData())
                    : FileUtils.compressUrl(getContext(), data.getStringExtra("url"));
            // A null path means compression failed. Nothing is uploaded, and cameraType keeps its
            // value for the next try.
            if (fileurl == null) {
                PromptToast.makeText(getContext(), "图片压缩错误", false).show();
                return;
            }
            presenter.imgUpLoad();
        } else if (requestCode == 2000) {
            //总行，换行后支行须重选
            Bank bank = (Bank) data.getSerializableExtra("bank");
            setBank(bank);
        } else if (requestCode == 2001) {
            //支行
            onGetMessage((SubBank) data.getSerializableExtra("subBank"));
        }
    }

    private void setBank(Bank bank) {
        settlementBankNameTv.setText(bank.getBankName());
        settlement.setBankCode(bank.getBankId());
        settlement.setBankName(bank.getBankName());
        // A branch belongs to one bank, so choosing a bank clears the branch both on screen and in
        // settlement.
        settlementBankSubnameTv.setText("");
        settlement.setBranchCode(null);
        settlement.setBranchName(null);
    }

    /**
     * 手动输入的支行（EditSubBankActivity）经 EventBus 送达
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(SubBank subBank) {
        // Reached both through EventBus and directly for request code 2001. The branch's payBankNo
        // becomes the branch code.
        settlementBankSubnameTv.setText(subBank.getBankName());
        settlement.setBranchName(subBank.getBankName());
        settlement.setBranchCode(subBank.getPayBankNo());
    }

    public void settlementTypePublic() {
        // A public account uses the merchant name as the account name and hides both the settler
        // block and the document block.
        settlement.setAccountType("PUBLIC");
        settlementTypePublic.setSelected(true);
        settlementTypePrivate.setSelected(false);
        settlementAccountLl.setVisibility(View.GONE);
        settlementImgRl.setVisibility(View.GONE);
        settlementAccountName.setEnabled(false);
        settlementAccountName.setText(settlement.getMchName());
        inputsCheck();
    }

    public void settlementTypePrivate() {
        settlement.setAccountType("PRIVATE");
        settlementTypePublic.setSelected(false);
        settlementTypePrivate.setSelected(true);
        settlementAccountLl.setVisibility(View.VISIBLE);
        settlementAccountName.setEnabled(true);
        // Restores the draft's own account name, not the merchant name shown by the public helper.
        // settlementBtn copies the field back into settlement on submit.
        settlementAccountName.setText(settlement.getAccountName());
        settlementAccountCardidEt.setText(settlement.getSettleIdNumber());
        settlementAccountPhoneEt.setText(settlement.getSettleMobile());
        // Runs after the ID text is restored, so the document block reflects the restored ID.
        showImgBlock();
        inputsCheck();
    }

    public void settlementCardFrontQl() {
        // Slots 3 to 6 each pass their stored path so that showCameraDialog can choose the dialog
        // type.
        showCameraDialog(3, settlement.getSettleIdFrontPath());
    }

    public void settlementCardBackQl() {
        showCameraDialog(4, settlement.getSettleIdReversePath());
    }

    public void settlementAuthorizationQl() {
        showCameraDialog(5, settlement.getNoLegalAuthPath());
    }

    public void settlementOthersQl() {
        showCameraDialog(6, settlement.getSettleAuthPath());
    }

    public void settlementBankNameLl(View v) {
        // The picker's result returns with request code 2000 and goes to setBank.
        startActivityForResult(new Intent(getContext(), BankActivity.class), 2000);
    }

    public void settlementBankCityLl(View v) {
        new ProviceSelectView(getContext(), new ProviceViewImpl() {
            @Override
            public void setAddress(City province, City city) {
                settlement.setBankProvinceName(province.getName());
                settlement.setBankProvinceCode(province.getCode());
                settlement.setBankCityName(city.getName());
                settlement.setBankCityCode(city.getCode());
                settlementBankCityTv.setText(province.getName() + city.getName());
                settlementBankSubnameTv.setText("");
                // A new city clears the branch, because the branch picker is queried by bank and
                // city.
                settlement.setBranchName(null);
                settlement.setBranchCode(null);
            }
        }, "NoHide").showAtLocation(v);
    }

    public void settlementBankSubnameLl() {
        // The bank must be chosen first, then province and city. The branch picker receives these
        // three codes and answers with request code 2001.
        if (RxDataTool.isNullString(settlement.getBankCode())) {
            PromptToast.makeText(getContext(), "请选择总行", false).show();
            return;
        } else if (RxDataTool.isNullString(settlement.getBankProvinceCode()) || RxDataTool.isNullString(settlement.getBankCityCode())) {
            PromptToast.makeText(getContext(), "请选择省市", false).show();
            return;
        }
        Intent intent = new Intent(getContext(), SubBankActivity.class);
        intent.putExtra("bankCode", settlement.getBankCode());
        intent.putExtra("provinceCode", settlement.getBankProvinceCode());
        intent.putExtra("cityCode", settlement.getBankCityCode());
        startActivityForResult(intent, 2001);
    }

    public void settlementBtn() {
        // Checks run in this order: bank card photo, then the four settler documents when their
        // block is visible, then the field rules, then the card type. The first failure shows a
        // toast and stops. Photo checks use the uploaded id fields, not the paths.
        if (RxDataTool.isNullString(settlement.getBankCardFront())) {
            PromptToast.makeText(getContext(), "请上传银行卡正面照", false).show();
            return;
        }
        if (settlementImgRl.getVisibility() == View.VISIBLE) {
            //结算人不是法人
            if (RxDataTool.isNullString(settlement.getSettleIdFront())) {
                PromptToast.makeText(getContext(), "请上传结算人身份证正面", false).show();
                return;
            }
            if (RxDataTool.isNullString(settlement.getSettleIdReverse())) {
                PromptToast.makeText(getContext(), "请上传结算人身份证反面", false).show();
                return;
            }
            if (RxDataTool.isNullString(settlement.getNoLegalAuth())) {
                PromptToast.makeText(getContext(), "请上传非法人授权书", false).show();
                return;
            }
            if (RxDataTool.isNullString(settlement.getSettleAuth())) {
                PromptToast.makeText(getContext(), "请上传其他图片", false).show();
                return;
            }
        }
        if (!inputs.test()) {
            return;
        }
        // A missing lookup or an empty card type passes. Any other type than "01" is refused with
        // the credit-card message.
        if (cardBin != null && !RxDataTool.isNullString(cardBin.getCardType()) && !"01".equals(cardBin.getCardType())) {
            PromptToast.makeText(getContext(), "当前卡号为信用卡，请更换为储蓄卡卡号！", false).show();
            return;
        }
        settlement.setBankCardNo(settlementBankNum.getText().toString().trim());
        settlement.setAccountName(settlementAccountName.getText().toString());
        // Settler ID and phone are copied only while the private account block is visible, and the
        // ID is upper-cased.
        if (settlementAccountLl.getVisibility() == View.VISIBLE) {
            settlement.setSettleIdNumber(RxDataTool.upperLetter(settlementAccountCardidEt.getText().toString()));
            settlement.setSettleMobile(settlementAccountPhoneEt.getText().toString());
        }
        settlement.setApprovalRemark(settlementRemarkEt.getText().toString());
        // Submission goes through the presenter. The ISettlement getters below supply the draft's
        // token, model, number, step and this JSON.
        presenter.auditSettlement();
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
        return JSON.toJSONString(settlement);
    }

    @Override
    public String getNo() {
        return no;
    }

    @Override
    public int getStep() {
        // This page is step 2 of the onboarding flow.
        return 2;
    }

    @Override
    public String getUrl() {
        return fileurl;
    }

    @Override
    public String getFileType() {
        // Upload category sent with each picture. getCardNo returns the currently typed card
        // number, trimmed, for the BIN lookup.
        return "mch";
    }

    @Override
    public String getCardNo() {
        return settlementBankNum.getText().toString().trim();
    }

    @Override
    public void getSettlementSuccess(UnfinishedInfo result) {
        unfinishedInfo = result;
        String stepData = result.getStepData();
        // An empty draft starts a new Settlement. Either way, the merchant category, name and
        // legal ID come from the response and override the draft.
        settlement = stepData == null || "".equals(stepData) ? new Settlement() : new Gson().fromJson(stepData, Settlement.class);
        settlement.setMchCategory(result.getMchCategory());
        settlement.setMchName(result.getMchName());
        settlement.setLegalCertificateNo(result.getLegalCertificateNo());
        // For example, a non-AB merchant with no saved account name gets the legal person's name.
        // AB merchants keep null until the user types a name.
        if (settlement.getAccountName() == null && !"AB".equals(result.getMchCategory())) {
            settlement.setAccountName(result.getLegalName());
        }
        // initData also rebuilds the validation rules, so settlementBtn tests the rules for the
        // loaded account type.
        initData();
    }

    @Override
    public void getSettlementFail() {
    }

    @Override
    public void upLoadSuccess(BaseResponse<String> response) {
        // getData is the relative path: it is used for display and stored in the Path field.
        // getOthers is stored in the field that settlementBtn checks.
        String url = URL + response.getData();
        switch (cameraType) {
            case 1:
                ImageUtils.loadImageWithError(url, R.drawable.home_bank_card, settlementBankFront);
                settlement.setBankCardFront(response.getOthers());
                settlement.setBankCardFrontPath(response.getData());
                break;
            case 3:
                ImageUtils.loadImageWithError(url, R.drawable.img_card_front, settlementCardFrontIv);
                settlement.setSettleIdFront(response.getOthers());
                settlement.setSettleIdFrontPath(response.getData());
                break;
            case 4:
                ImageUtils.loadImageWithError(url, R.drawable.img_card_back, settlementCardBackIv);
                settlement.setSettleIdReverse(response.getOthers());
                settlement.setSettleIdReversePath(response.getData());
                break;
            case 5:
                ImageUtils.loadImageWithError(url, R.drawable.img_protocol, settlementAuthorizationIv);
                settlement.setNoLegalAuth(response.getOthers());
                settlement.setNoLegalAuthPath(response.getData());
                break;
            case 6:
                ImageUtils.loadImageWithError(url, R.drawable.img_other, settlementOthersIv);
                settlement.setSettleAuth(response.getOthers());
                settlement.setSettleAuthPath(response.getData());
                break;
            // Any other cameraType, such as 2, leaves the form unchanged.
            default:
                break;
        }
    }

    @Override
    public void upLoadFail() {
    }

    @Override
    public void auditSettlementSuccess() {
        ((AuthenticationActivity) getActivity()).next();
    }

    @Override
    public void auditSettlementFail() {
    }

    @Override
    public void getBankSuccess(List<Bank> banks) {
        this.banks = banks;
    }

    @Override
    public void getBankFail() {
    }

    /**
     * 按卡 BIN 的发卡行选中总行；总行未变时保留已选支行
     */
    @Override
    public void getCardBinSuccess(CardBin result) {
        cardBin = result;
        String isSusers = result.getIsSusers();
        // Nothing changes when the bank list isn't loaded, the BIN names no bank, or it names the
        // bank already selected, so the chosen branch is kept.
        if (banks == null || RxDataTool.isNullString(isSusers) || isSusers.equals(settlement.getBankCode())) {
            return;
        }
        // For example, if the BIN names bank id B and the list holds B, setBank selects it and
        // clears the branch. If B isn't in the list, the selection stays.
        for (Bank bank : banks) {
            if (isSusers.equals(bank.getBankId())) {
                setBank(bank);
                return;
            }
        }
    }

    @Override
    public void getCardBinFail() {
        // Replacing the previous result keeps an older number's card type from being checked
        // against the new number.
        cardBin = new CardBin();
    }
}
