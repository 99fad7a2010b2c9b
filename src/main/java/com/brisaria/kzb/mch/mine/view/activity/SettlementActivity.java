/*
 * Shows a merchant's saved settlement bank account on a read-only screen and offers a route to
 * edit it. Each time the screen starts, onStart asks SettlementPresenter for the record. The
 * presenter answers through getSettlementSuccess, which stores the record in the settlement field
 * and fills the views through initData. That stored record is the one piece of state shared with
 * the header's right button, which hands it to the edit route. ButterKnife binds the views in
 * onCreate, so initView and every later view access must come after that bind call.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.base.ViewManager;
import com.brisaria.kzb.mch.common.glide.ImageUtils;
import com.brisaria.kzb.mch.common.utils.RxDataTool;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.home.model.bean.Settlement;
import com.brisaria.kzb.mch.mine.presenter.SettlementPresenter;
import com.brisaria.kzb.mch.mine.view.activity.i.ISettlement;

/**
 * Reachable through ARouter by this path; the header's right button reaches the edit screen the
 * same way, through a sibling path.
 */
@Route(path = "/kzb/mch/settlement", extras = 10000)
public class SettlementActivity extends BaseActivity implements ISettlement {


    @BindView(R.id.settlement_head)
    HeadView settlementHead;
    @BindView(R.id.settlement_bank_img_front)
    ImageView settlementBankImgFront;
    @BindView(R.id.settlement_bank_num)
    TextView settlementBankNum;
    @BindView(R.id.settlement_bank_name)
    TextView settlementBankName;
    @BindView(R.id.settlement_bank_city)
    TextView settlementBankCity;
    @BindView(R.id.settlement_bank_branch_name)
    TextView settlementBankBranchName;
    @BindView(R.id.settlement_is_public)
    TextView settlementIsPublic;
    @BindView(R.id.settlement_account_name)
    TextView settlementAccountName;
    @BindView(R.id.settlement_account_cardid)
    TextView settlementAccountCardid;
    @BindView(R.id.settlement_account_phone)
    TextView settlementAccountPhone;
    @BindView(R.id.settlement_account_ll)
    LinearLayout settlementAccountLl;
    @BindView(R.id.settlement_approval_remark)
    TextView settlementApprovalRemark;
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
    @BindView(R.id.settlement_authorization_ql)
    QMUILinearLayout settlementAuthorizationQl;
    @BindView(R.id.settlement_others_iv)
    ImageView settlementOthersIv;
    @BindView(R.id.settlement_others_ql)
    QMUILinearLayout settlementOthersQl;
    @BindView(R.id.settlement_img_rl)
    RelativeLayout settlementImgRl;
    @BindView(R.id.settlement_type_ll)
    LinearLayout settlementTypeLl;

    /**
     * Created once in initPresenter, with this activity as its view callback.
     */
    private SettlementPresenter presenter;

    /**
     * Last record delivered by getSettlementSuccess. It stays null until the first successful
     * load, and both the edit button and initData check for that.
     */
    private Settlement settlement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        ButterKnife.bind(this);
        // The status bar first gets the app's background drawable, then light mode, so its icons
        // are drawn dark over that background.
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        initPresenter();

        ViewManager.getInstance().addAct(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched in onStart rather than onCreate, so the record is requested again each time the
        // screen comes back into view, for example on return from the edit screen. The first call
        // relies on initPresenter having run in onCreate.
        presenter.getSettlement();
    }

    private void initView() {
        // Radius and shadow are given in dp and converted to pixels for the device; on a density
        // 3.0 screen, 10 dp becomes 30 px and 8 dp becomes 24 px. The same values and a 0.45
        // shadow alpha are applied to all four image frames.
        int radius = QMUIDisplayHelper.dp2px(this, 10);
        int shadow = QMUIDisplayHelper.dp2px(this, 8);
        settlementCardFrontQl.setRadiusAndShadow(radius, shadow, 0.45f);
        settlementCardBackQl.setRadiusAndShadow(radius, shadow, 0.45f);
        settlementAuthorizationQl.setRadiusAndShadow(radius, shadow, 0.45f);
        settlementOthersQl.setRadiusAndShadow(radius, shadow, 0.45f);

        settlementHead
                .setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap before the first successful load does nothing, because there is no
                        // record to pass to the edit screen.
                        if (settlement != null) {
                            // The edit screen receives the whole record as a Serializable extra
                            // under the key settlement.
                            ARouter.getInstance()
                                    .build("/kzb/mch/editsettlement")
                                    .withSerializable("settlement", settlement)
                                    .navigation();
                        }

                    }
                })
                .setUI();
    }

    private void initPresenter() {
        presenter = new SettlementPresenter(this);
    }


    @Override
    public void getSettlementSuccess(Settlement settlement) {
        // Replaces any earlier record, so each refetch from onStart redraws the fields from the
        // fresh data.
        this.settlement = settlement;
        initData();
    }

    private void initData() {
        // A null record leaves every view as it was.
        if (settlement != null) {

            // Images are addressed by appending the record's relative path to a fixed base. If
            // loading fails, the bundled placeholder drawable is shown instead.
            ImageUtils.loadImageWithError("https://files.example/kzb-file" + settlement.getBankCardFrontPath(), R.drawable.bank_front, settlementBankImgFront);
            settlementBankNum.setText(RxDataTool.formatCard(settlement.getBankCardNo()));
            settlementBankName.setText(settlement.getBankName());
            // Province and city names are joined with no separator between them.
            settlementBankCity.setText(settlement.getBankProvinceName() + settlement.getBankCityName());
            settlementBankBranchName.setText(settlement.getBranchName());

            // The AB category shows the account-type row and then splits on public versus private
            // accounts. Because the constant sits on the left of equals, a null category falls to
            // the else branch like any other value.
            if ("AB".equals(settlement.getMchCategory())) {
                settlementTypeLl.setVisibility(View.VISIBLE);
                settlementAccountName.setEnabled(true);
                settlementAccountName.setText(settlement.getAccountName());

                // Only an exact PUBLIC value counts as a public account; null or any other value
                // takes the private path.
                if ("PUBLIC".equals(settlement.getAccountType())) {
                    settlementIsPublic.setText("是");
                    // A public account hides the holder's ID and phone block and the document
                    // images row.
                    settlementAccountLl.setVisibility(View.GONE);
                    settlementImgRl.setVisibility(View.GONE);
                } else {
                    settlementIsPublic.setText("否");
                    settlementAccountLl.setVisibility(View.VISIBLE);

                    // Settling to the legal person needs no extra documents
                    if (settlement.getLegalCertificateNo().equals(settlement.getSettleIdNumber())) {
                        settlementImgRl.setVisibility(View.GONE);
                        // In this branch the legal certificate number equals the settle ID number,
                        // so either one prints the same value.
                        settlementAccountCardid.setText(RxDataTool.formatCertificateNo(settlement.getLegalCertificateNo()));
                        settlementAccountPhone.setText(RxDataTool.hideMobilePhone4(settlement.getSettleMobile()));
                    } else {
                        // When the holder differs from the legal person, the documents row is
                        // shown with both ID images and any authorization images.
                        settlementImgRl.setVisibility(View.VISIBLE);
                        settlementAccountCardid.setText(RxDataTool.formatCertificateNo(settlement.getSettleIdNumber()));
                        settlementAccountPhone.setText(RxDataTool.hideMobilePhone4(settlement.getSettleMobile()));

                        ImageUtils.loadImageWithError("https://files.example/kzb-file" + settlement.getSettleIdFrontPath(), R.drawable.settlement_card_front, settlementCardFrontIv);
                        ImageUtils.loadImageWithError("https://files.example/kzb-file" + settlement.getSettleIdReversePath(), R.drawable.settlement_card_back, settlementCardBackIv);

                        String noLegalAuthPath = settlement.getNoLegalAuthPath();
                        // Each optional image loads only when its path is non-null and non-empty.
                        // Otherwise the view keeps the drawable it already shows.
                        if (noLegalAuthPath != null && !"".equals(noLegalAuthPath)) {
                            ImageUtils.loadImageWithError("https://files.example/kzb-file" + noLegalAuthPath, R.drawable.settlement_authorization, settlementAuthorizationIv);
                        }

                        String settleAuthPath = settlement.getSettleAuthPath();
                        if (settleAuthPath != null && !"".equals(settleAuthPath)) {
                            ImageUtils.loadImageWithError("https://files.example/kzb-file" + settleAuthPath, R.drawable.settlement_others, settlementOthersIv);
                        }

                    }
                }
            } else {
                // Other categories hide the account-type row, always show the holder block, and
                // load no document images.
                settlementTypeLl.setVisibility(View.GONE);
                settlementAccountLl.setVisibility(View.VISIBLE);
                settlementAccountName.setText(settlement.getAccountName());
                settlementAccountCardid.setText(RxDataTool.formatCertificateNo(settlement.getSettleIdNumber()));
                settlementAccountPhone.setText(RxDataTool.hideMobilePhone4(settlement.getSettleMobile()));
            }


        }
    }

    @Override
    public void getSettlementFail() {

    }
}
