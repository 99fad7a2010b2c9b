/*
 * Binds the views of a settlement-info layout to fields of a SettlementInfoFragment and routes
 * clicks on ten of them to the fragment's handler methods, using ButterKnife's lookup helpers. The
 * constructor looks up every view under the given source root. It writes 23 fields on the target
 * and keeps its own reference to each clickable view. unbind later reverses this work. The
 * constructor runs once, and unbind may run only once: a second call finds target already null and
 * throws.
 */
package com.brisaria.kzb.mch.home.view.fragment;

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

/**
 * Holds the bound fragment and every view that received a click listener, so that unbind can
 * detach them. The constructor writes these fields and unbind clears them.
 */
public class SettlementInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its marker that the bindings
   * are already cleared.
   */
  private SettlementInfoFragment target;

  /**
   * Each View field in this class keeps a view that got a click listener, so that unbind can
   * remove that listener again.
   */
  private View settlementTypePublicView;

  private View settlementTypePrivateView;

  private View settlementCardFrontQlView;

  private View settlementCardBackQlView;

  private View settlementAuthorizationQlView;

  private View settlementOthersQlView;

  /**
   * These four (bank name, city and subname rows and the button) have no field on the fragment, so
   * the reference here is the only one unbind can use.
   */
  private View settlementBankNameLlView;

  private View settlementBankCityLlView;

  private View settlementBankSubnameLlView;

  private View settlementBtnView;

  /**
   * Each lookup throws if the id is absent under source, and its string argument names the field
   * or method in that error. A layout without settlement_btn, for example, fails here at bind time
   * rather than on the first click.
   */
  public SettlementInfoFragment_ViewBinding(final SettlementInfoFragment target, View source) {
    this.target = target;

    // view is reused for every clickable lookup, so each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds and casts in one step; a view of another class fails the cast
    // with an error that names the field.
    target.settlementBankFront = Utils.findRequiredViewAsType(source, R.id.settlement_bank_front, "field 'settlementBankFront'", ImageView.class);
    target.settlementBankNum = Utils.findRequiredViewAsType(source, R.id.settlement_bank_num, "field 'settlementBankNum'", EditText.class);
    target.settlementBankNameTv = Utils.findRequiredViewAsType(source, R.id.settlement_bank_name_tv, "field 'settlementBankNameTv'", TextView.class);
    target.settlementBankCityTv = Utils.findRequiredViewAsType(source, R.id.settlement_bank_city_tv, "field 'settlementBankCityTv'", TextView.class);
    target.settlementBankSubnameTv = Utils.findRequiredViewAsType(source, R.id.settlement_bank_subname_tv, "field 'settlementBankSubnameTv'", TextView.class);
    target.settlementTypeLl = Utils.findRequiredViewAsType(source, R.id.settlement_type_ll, "field 'settlementTypeLl'", LinearLayout.class);
    // A view that is both a field and clickable uses two steps, findRequiredView and then
    // castView. The same View object therefore gets the listener and lands in the field, and a
    // missing id is reported with both uses named.
    view = Utils.findRequiredView(source, R.id.settlement_type_public, "field 'settlementTypePublic' and method 'settlementTypePublic'");
    target.settlementTypePublic = Utils.castView(view, R.id.settlement_type_public, "field 'settlementTypePublic'", LinearLayout.class);
    settlementTypePublicView = view;
    // After one click, DebouncingOnClickListener ignores further clicks until a re-enable task
    // posted to the main thread runs. A quick double tap therefore reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment handler takes no argument, so the clicked view p0 is dropped.
        target.settlementTypePublic();
      }
    });
    // Same pattern as the public option, wired to a separate handler on the fragment.
    view = Utils.findRequiredView(source, R.id.settlement_type_private, "field 'settlementTypePrivate' and method 'settlementTypePrivate'");
    target.settlementTypePrivate = Utils.castView(view, R.id.settlement_type_private, "field 'settlementTypePrivate'", LinearLayout.class);
    settlementTypePrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementTypePrivate();
      }
    });
    target.settlementAccountLl = Utils.findRequiredViewAsType(source, R.id.settlement_account_ll, "field 'settlementAccountLl'", LinearLayout.class);
    target.settlementAccountName = Utils.findRequiredViewAsType(source, R.id.settlement_account_name, "field 'settlementAccountName'", EditText.class);
    target.settlementAccountCardidEt = Utils.findRequiredViewAsType(source, R.id.settlement_account_cardid_et, "field 'settlementAccountCardidEt'", EditText.class);
    target.settlementAccountPhoneEt = Utils.findRequiredViewAsType(source, R.id.settlement_account_phone_et, "field 'settlementAccountPhoneEt'", EditText.class);
    target.settlementRemarkEt = Utils.findRequiredViewAsType(source, R.id.settlement_remark_et, "field 'settlementRemarkEt'", EditText.class);
    // Each image slot (card front, card back, authorization, others) is bound as an ImageView plus
    // a QMUILinearLayout container, and only the container gets a click listener.
    target.settlementCardFrontIv = Utils.findRequiredViewAsType(source, R.id.settlement_card_front_iv, "field 'settlementCardFrontIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settlement_card_front_ql, "field 'settlementCardFrontQl' and method 'settlementCardFrontQl'");
    target.settlementCardFrontQl = Utils.castView(view, R.id.settlement_card_front_ql, "field 'settlementCardFrontQl'", QMUILinearLayout.class);
    settlementCardFrontQlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementCardFrontQl();
      }
    });
    target.settlementCardBackIv = Utils.findRequiredViewAsType(source, R.id.settlement_card_back_iv, "field 'settlementCardBackIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settlement_card_back_ql, "field 'settlementCardBackQl' and method 'settlementCardBackQl'");
    target.settlementCardBackQl = Utils.castView(view, R.id.settlement_card_back_ql, "field 'settlementCardBackQl'", QMUILinearLayout.class);
    settlementCardBackQlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementCardBackQl();
      }
    });
    target.settlementAuthorizationIv = Utils.findRequiredViewAsType(source, R.id.settlement_authorization_iv, "field 'settlementAuthorizationIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settlement_authorization_ql, "field 'settlementAuthorizationQl' and method 'settlementAuthorizationQl'");
    target.settlementAuthorizationQl = Utils.castView(view, R.id.settlement_authorization_ql, "field 'settlementAuthorizationQl'", QMUILinearLayout.class);
    settlementAuthorizationQlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementAuthorizationQl();
      }
    });
    target.settlementOthersIv = Utils.findRequiredViewAsType(source, R.id.settlement_others_iv, "field 'settlementOthersIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settlement_others_ql, "field 'settlementOthersQl' and method 'settlementOthersQl'");
    target.settlementOthersQl = Utils.castView(view, R.id.settlement_others_ql, "field 'settlementOthersQl'", QMUILinearLayout.class);
    settlementOthersQlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementOthersQl();
      }
    });
    target.settlementImgRl = Utils.findRequiredViewAsType(source, R.id.settlement_img_rl, "field 'settlementImgRl'", RelativeLayout.class);
    target.settlementRoot = Utils.findRequiredViewAsType(source, R.id.settlement_root, "field 'settlementRoot'", LinearLayout.class);
    // From here the descriptions name only a method, because these rows and the button are not
    // fragment fields.
    view = Utils.findRequiredView(source, R.id.settlement_bank_name_ll, "method 'settlementBankNameLl'");
    settlementBankNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, the bank name and city handlers receive the clicked view p0.
        target.settlementBankNameLl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_bank_city_ll, "method 'settlementBankCityLl'");
    settlementBankCityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementBankCityLl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_bank_subname_ll, "method 'settlementBankSubnameLl'");
    settlementBankSubnameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The subname row handler takes no argument, unlike the name and city rows above.
        target.settlementBankSubnameLl();
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_btn, "method 'settlementBtn'");
    settlementBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settlementBtn();
      }
    });
  }

  /**
   * Reads target into a local and then clears the field before anything else, so a second call
   * throws IllegalStateException instead of touching the views again.
   */
  @Override
  public void unbind() {
    SettlementInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // itself lives on.
    target.settlementBankFront = null;
    target.settlementBankNum = null;
    target.settlementBankNameTv = null;
    target.settlementBankCityTv = null;
    target.settlementBankSubnameTv = null;
    target.settlementTypeLl = null;
    target.settlementTypePublic = null;
    target.settlementTypePrivate = null;
    target.settlementAccountLl = null;
    target.settlementAccountName = null;
    target.settlementAccountCardidEt = null;
    target.settlementAccountPhoneEt = null;
    target.settlementRemarkEt = null;
    target.settlementCardFrontIv = null;
    target.settlementCardFrontQl = null;
    target.settlementCardBackIv = null;
    target.settlementCardBackQl = null;
    target.settlementAuthorizationIv = null;
    target.settlementAuthorizationQl = null;
    target.settlementOthersIv = null;
    target.settlementOthersQl = null;
    target.settlementImgRl = null;
    target.settlementRoot = null;

    // Each listener is an anonymous class that captured target, so removing it drops the views'
    // references to the fragment. None of the ten stored views can be null here, because an
    // instance exists only if the constructor set all ten.
    settlementTypePublicView.setOnClickListener(null);
    settlementTypePublicView = null;
    settlementTypePrivateView.setOnClickListener(null);
    settlementTypePrivateView = null;
    settlementCardFrontQlView.setOnClickListener(null);
    settlementCardFrontQlView = null;
    settlementCardBackQlView.setOnClickListener(null);
    settlementCardBackQlView = null;
    settlementAuthorizationQlView.setOnClickListener(null);
    settlementAuthorizationQlView = null;
    settlementOthersQlView.setOnClickListener(null);
    settlementOthersQlView = null;
    settlementBankNameLlView.setOnClickListener(null);
    settlementBankNameLlView = null;
    settlementBankCityLlView.setOnClickListener(null);
    settlementBankCityLlView = null;
    settlementBankSubnameLlView.setOnClickListener(null);
    settlementBankSubnameLlView = null;
    settlementBtnView.setOnClickListener(null);
    settlementBtnView = null;
  }
}
