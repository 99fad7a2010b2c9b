/*
 * Connects AmendDialog's annotated fields and click methods to the views of its layout, and undoes
 * that in unbind. The constructor looks up each id under the source view and assigns the typed
 * view into the dialog's package-visible fields. It wraps the three clickable views in
 * DebouncingOnClickListener so that rapid repeated taps run the handler once. The clickable views
 * are kept in fields only so that unbind can detach their listeners.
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

public class AmendDialog_ViewBinding implements Unbinder {
  private AmendDialog target;

  private View amendVerifyTvView;

  private View cancelView;

  private View submitView;

  public AmendDialog_ViewBinding(AmendDialog target) {
    // With only a dialog given, lookups start from its window's decor view, so its content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AmendDialog_ViewBinding(final AmendDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.amendPhoneEt = Utils.findRequiredViewAsType(source, R.id.amend_phone_et, "field 'amendPhoneEt'", TextView.class);
    target.amendNewEt = Utils.findRequiredViewAsType(source, R.id.amend_new_et, "field 'amendNewEt'", EditText.class);
    // One lookup serves both the field and the click method, so the same view is cast to
    // TimeButton and given the listener.
    view = Utils.findRequiredView(source, R.id.amend_verify_tv, "field 'amendVerifyTv' and method 'amendVerifyTv'");
    target.amendVerifyTv = Utils.castView(view, R.id.amend_verify_tv, "field 'amendVerifyTv'", TimeButton.class);
    amendVerifyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amendVerifyTv();
      }
    });
    target.amendVerifyEt = Utils.findRequiredViewAsType(source, R.id.amend_verify_et, "field 'amendVerifyEt'", EditText.class);
    // Cancel and submit share the dialog's onClick, which tells them apart by p0's id.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AmendDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amendPhoneEt = null;
    target.amendNewEt = null;
    target.amendVerifyTv = null;
    target.amendVerifyEt = null;

    amendVerifyTvView.setOnClickListener(null);
    amendVerifyTvView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
