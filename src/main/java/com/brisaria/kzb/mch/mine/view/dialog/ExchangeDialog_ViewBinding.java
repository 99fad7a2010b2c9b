/*
 * Wires ExchangeDialog to its layout: it assigns the five view fields and attaches debouncing
 * click listeners that call bindVerifyTv, Close and onClick. Lookups fail fast with
 * IllegalStateException when an id is absent or has the wrong type. unbind nulls the dialog's
 * fields and removes the three listeners, and can run only once.
 */
package com.brisaria.kzb.mch.mine.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.TimeButton;

public class ExchangeDialog_ViewBinding implements Unbinder {
  private ExchangeDialog target;

  private View btnCloseView;

  private View bindVerifyTvView;

  private View bindBtnView;

  public ExchangeDialog_ViewBinding(ExchangeDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeDialog_ViewBinding(final ExchangeDialog target, View source) {
    this.target = target;

    View view;
    // bindTitle and bindPhoneTv are only assigned; no click handling is attached to them.
    target.bindTitle = Utils.findRequiredViewAsType(source, R.id.bind_title, "field 'bindTitle'", TextView.class);
    target.bindPhoneEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_et, "field 'bindPhoneEt'", EditText.class);
    target.bindVerifyEt = Utils.findRequiredViewAsType(source, R.id.bind_verify_et, "field 'bindVerifyEt'", EditText.class);
    // One lookup serves both the field and the handler, so the same view is cast to TimeButton and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.bind_verify_tv, "field 'bindVerifyTv' and method 'bindVerifyTv'");
    // castView throws IllegalStateException if the view under bind_verify_tv is not a TimeButton.
    target.bindVerifyTv = Utils.castView(view, R.id.bind_verify_tv, "field 'bindVerifyTv'", TimeButton.class);
    bindVerifyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindVerifyTv();
      }
    });
    target.bindPhoneTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bindPhoneTv'", TextView.class);
    // The close button has no field in the dialog. It is kept here only so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'Close'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Close();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_btn, "method 'onClick'");
    bindBtnView = view;
    // The debouncing wrapper keeps a quick double tap on the submit button from calling the
    // listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeDialog target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindTitle = null;
    target.bindPhoneEt = null;
    target.bindVerifyEt = null;
    target.bindVerifyTv = null;
    target.bindPhoneTv = null;

    bindVerifyTvView.setOnClickListener(null);
    bindVerifyTvView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
  }
}
