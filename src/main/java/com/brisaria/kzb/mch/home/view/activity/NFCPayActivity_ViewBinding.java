/*
 * Binds NFCPayActivity's annotated fields to views found under a source view and wires six click
 * listeners: five pay-type rows call onViewClicked and the pay button calls onNfcpayBtnClicked.
 * Every lookup is required, so an id missing from the layout fails when binding runs rather than
 * later. The clicked views are kept in their own fields so that unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.CustomKeyboardView;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class NFCPayActivity_ViewBinding implements Unbinder {
  private NFCPayActivity target;

  /**
   * Each click-view field keeps the view whose listener unbind must later remove.
   */
  private View nfcClickView;

  private View nfcpayPaytypeWechantClickView;

  private View nfcpayPaytypeAlipayClickView;

  private View nfcpayPaytypeUnionpayClickView;

  private View nfcpayPaytypeErcodeClickView;

  private View nfcpayBtnClickView;

  /**
   * Uses the window's decor view as the root, so it has to run after setContentView, as onCreate
   * does.
   */
  public NFCPayActivity_ViewBinding(NFCPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NFCPayActivity_ViewBinding(final NFCPayActivity target, View source) {
    this.target = target;

    target.nfcpayHead = Utils.findRequiredViewAsType(source, R.id.nfcpay_head, "field 'nfcpayHead'", HeadView.class);
    target.nfcpayMchcodeTv = Utils.findRequiredViewAsType(source, R.id.nfcpay_mchcode_tv, "field 'nfcpayMchcodeTv'", TextView.class);
    target.nfcpayAmountEt = Utils.findRequiredViewAsType(source, R.id.nfcpay_amount_et, "field 'nfcpayAmountEt'", EditText.class);
    target.nfcpayQl1 = Utils.findRequiredViewAsType(source, R.id.nfcpay_ql1, "field 'nfcpayQl1'", QMUILinearLayout.class);
    // view is reused for each clickable id: first it is found, then cast to the field's type and
    // given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.nfcpay_paytype_nfc, "field 'nfcpayPaytypeNfc' and method 'onViewClicked'");
    target.nfcpayPaytypeNfc = Utils.castView(view, R.id.nfcpay_paytype_nfc, "field 'nfcpayPaytypeNfc'", RelativeLayout.class);
    nfcClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfcpay_paytype_wechant, "field 'nfcpayPaytypeWechant' and method 'onViewClicked'");
    target.nfcpayPaytypeWechant = Utils.castView(view, R.id.nfcpay_paytype_wechant, "field 'nfcpayPaytypeWechant'", RelativeLayout.class);
    nfcpayPaytypeWechantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfcpay_paytype_alipay, "field 'nfcpayPaytypeAlipay' and method 'onViewClicked'");
    target.nfcpayPaytypeAlipay = Utils.castView(view, R.id.nfcpay_paytype_alipay, "field 'nfcpayPaytypeAlipay'", RelativeLayout.class);
    nfcpayPaytypeAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfcpay_paytype_unionpay, "field 'nfcpayPaytypeUnionpay' and method 'onViewClicked'");
    target.nfcpayPaytypeUnionpay = Utils.castView(view, R.id.nfcpay_paytype_unionpay, "field 'nfcpayPaytypeUnionpay'", RelativeLayout.class);
    nfcpayPaytypeUnionpayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfcpay_paytype_ercode, "field 'nfcpayPaytypeErcode' and method 'onViewClicked'");
    target.nfcpayPaytypeErcode = Utils.castView(view, R.id.nfcpay_paytype_ercode, "field 'nfcpayPaytypeErcode'", RelativeLayout.class);
    nfcpayPaytypeErcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nfcpayQl2 = Utils.findRequiredViewAsType(source, R.id.nfcpay_ql2, "field 'nfcpayQl2'", QMUILinearLayout.class);
    // The error text names both the field and the handler, since this id serves both.
    view = Utils.findRequiredView(source, R.id.nfcpay_btn, "field 'nfcpayBtn' and method 'onNfcpayBtnClicked'");
    target.nfcpayBtn = Utils.castView(view, R.id.nfcpay_btn, "field 'nfcpayBtn'", Button.class);
    nfcpayBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The pay button calls the handler that takes no argument, so the clicked view is not
        // passed.
        target.onNfcpayBtnClicked();
      }
    });
    target.nfcpayKeyview = Utils.findRequiredViewAsType(source, R.id.nfcpay_keyview, "field 'nfcpayKeyview'", CustomKeyboardView.class);
  }

  @Override
  public void unbind() {
    NFCPayActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops referring to its views after unbinding.
    target.nfcpayHead = null;
    target.nfcpayMchcodeTv = null;
    target.nfcpayAmountEt = null;
    target.nfcpayQl1 = null;
    target.nfcpayPaytypeNfc = null;
    target.nfcpayPaytypeWechant = null;
    target.nfcpayPaytypeAlipay = null;
    target.nfcpayPaytypeUnionpay = null;
    target.nfcpayPaytypeErcode = null;
    target.nfcpayQl2 = null;
    target.nfcpayBtn = null;
    target.nfcpayKeyview = null;

    // Listeners are removed as well, because each one captures target and would keep the activity
    // reachable from its view.
    nfcClickView.setOnClickListener(null);
    nfcClickView = null;
    nfcpayPaytypeWechantClickView.setOnClickListener(null);
    nfcpayPaytypeWechantClickView = null;
    nfcpayPaytypeAlipayClickView.setOnClickListener(null);
    nfcpayPaytypeAlipayClickView = null;
    nfcpayPaytypeUnionpayClickView.setOnClickListener(null);
    nfcpayPaytypeUnionpayClickView = null;
    nfcpayPaytypeErcodeClickView.setOnClickListener(null);
    nfcpayPaytypeErcodeClickView = null;
    nfcpayBtnClickView.setOnClickListener(null);
    nfcpayBtnClickView = null;
  }
}
