/*
 * Connects SettlementActivity's annotated view fields to the views of its inflated layout, and
 * later clears them. The constructor looks up each id under a root view, checks the view's type,
 * and writes it into the activity's package-visible field. unbind nulls the same fields and the
 * target reference. Both halves must list the same fields. An id missing from the layout fails at
 * bind time rather than at first use.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

/**
 * Each instance serves one activity and cannot be reused after unbind.
 */
public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the content
    // set by setContentView. SettlementActivity keeps that order: setContentView first, then
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SettlementActivity_ViewBinding(SettlementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class. The
    // quoted description names the field in that error message.
    target.settlementHead = Utils.findRequiredViewAsType(source, R.id.settlement_head, "field 'settlementHead'", HeadView.class);
    target.settlementBankImgFront = Utils.findRequiredViewAsType(source, R.id.settlement_bank_img_front, "field 'settlementBankImgFront'", ImageView.class);
    target.settlementBankNum = Utils.findRequiredViewAsType(source, R.id.settlement_bank_num, "field 'settlementBankNum'", TextView.class);
    target.settlementBankName = Utils.findRequiredViewAsType(source, R.id.settlement_bank_name, "field 'settlementBankName'", TextView.class);
    target.settlementBankCity = Utils.findRequiredViewAsType(source, R.id.settlement_bank_city, "field 'settlementBankCity'", TextView.class);
    target.settlementBankBranchName = Utils.findRequiredViewAsType(source, R.id.settlement_bank_branch_name, "field 'settlementBankBranchName'", TextView.class);
    target.settlementIsPublic = Utils.findRequiredViewAsType(source, R.id.settlement_is_public, "field 'settlementIsPublic'", TextView.class);
    target.settlementAccountName = Utils.findRequiredViewAsType(source, R.id.settlement_account_name, "field 'settlementAccountName'", TextView.class);
    target.settlementAccountCardid = Utils.findRequiredViewAsType(source, R.id.settlement_account_cardid, "field 'settlementAccountCardid'", TextView.class);
    target.settlementAccountPhone = Utils.findRequiredViewAsType(source, R.id.settlement_account_phone, "field 'settlementAccountPhone'", TextView.class);
    target.settlementAccountLl = Utils.findRequiredViewAsType(source, R.id.settlement_account_ll, "field 'settlementAccountLl'", LinearLayout.class);
    target.settlementApprovalRemark = Utils.findRequiredViewAsType(source, R.id.settlement_approval_remark, "field 'settlementApprovalRemark'", TextView.class);
    target.settlementCardFrontIv = Utils.findRequiredViewAsType(source, R.id.settlement_card_front_iv, "field 'settlementCardFrontIv'", ImageView.class);
    target.settlementCardFrontQl = Utils.findRequiredViewAsType(source, R.id.settlement_card_front_ql, "field 'settlementCardFrontQl'", QMUILinearLayout.class);
    target.settlementCardBackIv = Utils.findRequiredViewAsType(source, R.id.settlement_card_back_iv, "field 'settlementCardBackIv'", ImageView.class);
    target.settlementCardBackQl = Utils.findRequiredViewAsType(source, R.id.settlement_card_back_ql, "field 'settlementCardBackQl'", QMUILinearLayout.class);
    target.settlementAuthorizationIv = Utils.findRequiredViewAsType(source, R.id.settlement_authorization_iv, "field 'settlementAuthorizationIv'", ImageView.class);
    target.settlementAuthorizationQl = Utils.findRequiredViewAsType(source, R.id.settlement_authorization_ql, "field 'settlementAuthorizationQl'", QMUILinearLayout.class);
    target.settlementOthersIv = Utils.findRequiredViewAsType(source, R.id.settlement_others_iv, "field 'settlementOthersIv'", ImageView.class);
    target.settlementOthersQl = Utils.findRequiredViewAsType(source, R.id.settlement_others_ql, "field 'settlementOthersQl'", QMUILinearLayout.class);
    target.settlementImgRl = Utils.findRequiredViewAsType(source, R.id.settlement_img_rl, "field 'settlementImgRl'", RelativeLayout.class);
    target.settlementTypeLl = Utils.findRequiredViewAsType(source, R.id.settlement_type_ll, "field 'settlementTypeLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Dropping each view reference releases the activity's hold on its view tree. These fields
    // must not be used after this point.
    target.settlementHead = null;
    target.settlementBankImgFront = null;
    target.settlementBankNum = null;
    target.settlementBankName = null;
    target.settlementBankCity = null;
    target.settlementBankBranchName = null;
    target.settlementIsPublic = null;
    target.settlementAccountName = null;
    target.settlementAccountCardid = null;
    target.settlementAccountPhone = null;
    target.settlementAccountLl = null;
    target.settlementApprovalRemark = null;
    target.settlementCardFrontIv = null;
    target.settlementCardFrontQl = null;
    target.settlementCardBackIv = null;
    target.settlementCardBackQl = null;
    target.settlementAuthorizationIv = null;
    target.settlementAuthorizationQl = null;
    target.settlementOthersIv = null;
    target.settlementOthersQl = null;
    target.settlementImgRl = null;
    target.settlementTypeLl = null;
  }
}
