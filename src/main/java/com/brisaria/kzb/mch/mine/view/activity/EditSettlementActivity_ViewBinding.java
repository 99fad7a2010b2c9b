/*
 * Connects EditSettlementActivity's layout to the activity. Each required view is looked up by id
 * from a root view and stored in one of the activity's fields, and eleven views get debounced
 * click listeners that call the activity's handler methods. The binding keeps its own references
 * to the clicked views so that unbind can detach their listeners later. Construct it once, after
 * the layout holding these ids is inflated, and call unbind at most once, because a second call
 * throws. If any id is missing or its view has the wrong type, construction stops with an
 * exception at the first such view.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class EditSettlementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings are already cleared.
   */
  private EditSettlementActivity target;

  /**
   * Each of these holds the view whose listener was set, so unbind can remove it. This includes
   * the bank name row, which has no field in the activity.
   */
  private View bankFrontClickView;
  private View bankCityLlClickView;
  private View bankSubnameLlClickView;
  private View typePublicClickView;
  private View typePrivateClickView;
  private View cardFrontQlClickView;
  private View cardBackQlClickView;
  private View authorizationQlClickView;
  private View othersQlClickView;
  private View btnClickView;
  private View bankNameLlClickView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. The
   * content view must already be set, or the lookups throw.
   */
  public EditSettlementActivity_ViewBinding(EditSettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it and call its handlers.
   */
  public EditSettlementActivity_ViewBinding(final EditSettlementActivity target, View source) {
    this.target = target;

    target.settlementHead = Utils.findRequiredViewAsType(source, R.id.settlement_head, "field 'settlementHead'", HeadView.class);
    View view;
    // The description names both the field and the method, and ButterKnife puts it in the
    // exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.settlement_bank_front, "field 'settlementBankFront' and method 'settlementBankFront'");
    // Casts the view already found instead of looking it up again, so the same instance becomes
    // both the field and the host of the click listener.
    target.settlementBankFront = Utils.castView(view, R.id.settlement_bank_front, "field 'settlementBankFront'", ImageView.class);
    bankFrontClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls settlementBankFront only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementBankFront();
      }
    });
    target.settlementBankNum = Utils.findRequiredViewAsType(source, R.id.settlement_bank_num, "field 'settlementBankNum'", EditText.class);
    target.settlementBankNameTv = Utils.findRequiredViewAsType(source, R.id.settlement_bank_name_tv, "field 'settlementBankNameTv'", TextView.class);
    target.settlementBankCityTv = Utils.findRequiredViewAsType(source, R.id.settlement_bank_city_tv, "field 'settlementBankCityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settlement_bank_city_ll, "field 'settlementBankCityLl' and method 'settlementBankCityLl'");
    target.settlementBankCityLl = Utils.castView(view, R.id.settlement_bank_city_ll, "field 'settlementBankCityLl'", LinearLayout.class);
    bankCityLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike most handlers here, this one receives the clicked view. The bank name row below
        // does the same.
        target.settlementBankCityLl(p0);
      }
    });
    target.settlementBankSubnameTv = Utils.findRequiredViewAsType(source, R.id.settlement_bank_subname_tv, "field 'settlementBankSubnameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settlement_bank_subname_ll, "field 'settlementBankSubnameLl' and method 'settlementBankSubnameLl'");
    target.settlementBankSubnameLl = Utils.castView(view, R.id.settlement_bank_subname_ll, "field 'settlementBankSubnameLl'", LinearLayout.class);
    bankSubnameLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementBankSubnameLl();
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_type_public, "field 'settlementTypePublic' and method 'settlementTypePublic'");
    target.settlementTypePublic = Utils.castView(view, R.id.settlement_type_public, "field 'settlementTypePublic'", LinearLayout.class);
    typePublicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementTypePublic();
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_type_private, "field 'settlementTypePrivate' and method 'settlementTypePrivate'");
    target.settlementTypePrivate = Utils.castView(view, R.id.settlement_type_private, "field 'settlementTypePrivate'", LinearLayout.class);
    typePrivateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementTypePrivate();
      }
    });
    target.settlementTypeLl = Utils.findRequiredViewAsType(source, R.id.settlement_type_ll, "field 'settlementTypeLl'", LinearLayout.class);
    target.settlementAccountName = Utils.findRequiredViewAsType(source, R.id.settlement_account_name, "field 'settlementAccountName'", EditText.class);
    target.settlementAccountPhoneEt = Utils.findRequiredViewAsType(source, R.id.settlement_account_phone_et, "field 'settlementAccountPhoneEt'", EditText.class);
    target.settlementAccountCardidEt = Utils.findRequiredViewAsType(source, R.id.settlement_account_cardid_et, "field 'settlementAccountCardidEt'", EditText.class);
    target.settlementAccountLl = Utils.findRequiredViewAsType(source, R.id.settlement_account_ll, "field 'settlementAccountLl'", LinearLayout.class);
    target.settlementRemarkEt = Utils.findRequiredViewAsType(source, R.id.settlement_remark_et, "field 'settlementRemarkEt'", EditText.class);
    target.settlementCardFrontIv = Utils.findRequiredViewAsType(source, R.id.settlement_card_front_iv, "field 'settlementCardFrontIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settlement_card_front_ql, "field 'settlementCardFrontQl' and method 'settlementCardFrontQl'");
    target.settlementCardFrontQl = Utils.castView(view, R.id.settlement_card_front_ql, "field 'settlementCardFrontQl'", QMUILinearLayout.class);
    cardFrontQlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementCardFrontQl();
      }
    });
    target.settlementCardBackIv = Utils.findRequiredViewAsType(source, R.id.settlement_card_back_iv, "field 'settlementCardBackIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settlement_card_back_ql, "field 'settlementCardBackQl' and method 'settlementCardBackQl'");
    target.settlementCardBackQl = Utils.castView(view, R.id.settlement_card_back_ql, "field 'settlementCardBackQl'", QMUILinearLayout.class);
    cardBackQlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementCardBackQl();
      }
    });
    target.settlementAuthorizationIv = Utils.findRequiredViewAsType(source, R.id.settlement_authorization_iv, "field 'settlementAuthorizationIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settlement_authorization_ql, "field 'settlementAuthorizationQl' and method 'settlementAuthorizationQl'");
    target.settlementAuthorizationQl = Utils.castView(view, R.id.settlement_authorization_ql, "field 'settlementAuthorizationQl'", QMUILinearLayout.class);
    authorizationQlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementAuthorizationQl();
      }
    });
    target.settlementOthersIv = Utils.findRequiredViewAsType(source, R.id.settlement_others_iv, "field 'settlementOthersIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settlement_others_ql, "field 'settlementOthersQl' and method 'settlementOthersQl'");
    target.settlementOthersQl = Utils.castView(view, R.id.settlement_others_ql, "field 'settlementOthersQl'", QMUILinearLayout.class);
    othersQlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementOthersQl();
      }
    });
    target.qualificationTv = Utils.findRequiredViewAsType(source, R.id.qualification_tv, "field 'qualificationTv'", TextView.class);
    target.settlementImgRl = Utils.findRequiredViewAsType(source, R.id.settlement_img_rl, "field 'settlementImgRl'", RelativeLayout.class);
    // The field is named settlementBtn, but its click goes to editsettlementBtn.
    view = Utils.findRequiredView(source, R.id.settlement_btn, "field 'settlementBtn' and method 'editsettlementBtn'");
    target.settlementBtn = Utils.castView(view, R.id.settlement_btn, "field 'settlementBtn'", TextView.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editsettlementBtn();
      }
    });
    target.settlementRoot = Utils.findRequiredViewAsType(source, R.id.settlement_root, "field 'settlementRoot'", LinearLayout.class);
    // This view is found only to attach its click. No activity field receives it, so unbind clears
    // the listener but has no field to reset.
    view = Utils.findRequiredView(source, R.id.settlement_bank_name_ll, "method 'settlementBankNameLl'");
    bankNameLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementBankNameLl(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSettlementActivity target = this.target;
    // A second unbind fails here, because the first call nulls this.target before clearing
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later access to them in the activity
    // sees null rather than a view.
    target.settlementHead = null;
    target.settlementBankFront = null;
    target.settlementBankNum = null;
    target.settlementBankNameTv = null;
    target.settlementBankCityTv = null;
    target.settlementBankCityLl = null;
    target.settlementBankSubnameTv = null;
    target.settlementBankSubnameLl = null;
    target.settlementTypePublic = null;
    target.settlementTypePrivate = null;
    target.settlementTypeLl = null;
    target.settlementAccountName = null;
    target.settlementAccountPhoneEt = null;
    target.settlementAccountCardidEt = null;
    target.settlementAccountLl = null;
    target.settlementRemarkEt = null;
    target.settlementCardFrontIv = null;
    target.settlementCardFrontQl = null;
    target.settlementCardBackIv = null;
    target.settlementCardBackQl = null;
    target.settlementAuthorizationIv = null;
    target.settlementAuthorizationQl = null;
    target.settlementOthersIv = null;
    target.settlementOthersQl = null;
    target.qualificationTv = null;
    target.settlementImgRl = null;
    target.settlementBtn = null;
    target.settlementRoot = null;

    // Removing each listener breaks the chain from the view to the anonymous listener to the
    // captured activity.
    bankFrontClickView.setOnClickListener(null);
    bankFrontClickView = null;
    bankCityLlClickView.setOnClickListener(null);
    bankCityLlClickView = null;
    bankSubnameLlClickView.setOnClickListener(null);
    bankSubnameLlClickView = null;
    typePublicClickView.setOnClickListener(null);
    typePublicClickView = null;
    typePrivateClickView.setOnClickListener(null);
    typePrivateClickView = null;
    cardFrontQlClickView.setOnClickListener(null);
    cardFrontQlClickView = null;
    cardBackQlClickView.setOnClickListener(null);
    cardBackQlClickView = null;
    authorizationQlClickView.setOnClickListener(null);
    authorizationQlClickView = null;
    othersQlClickView.setOnClickListener(null);
    othersQlClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    bankNameLlClickView.setOnClickListener(null);
    bankNameLlClickView = null;
  }
}
