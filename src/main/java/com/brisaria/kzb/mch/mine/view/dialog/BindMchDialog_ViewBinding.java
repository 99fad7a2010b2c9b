/*
 * Binds BindMchDialog's three EditText fields and routes its cancel and submit buttons to the
 * dialog's onClick, then clears all of it in unbind. Both click listeners are debouncing wrappers,
 * so a fast double tap on submit runs the handler once rather than sending the form twice.
 */
package com.brisaria.kzb.mch.mine.view.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;

public class BindMchDialog_ViewBinding implements Unbinder {
  private BindMchDialog target;

  private View cancelView;

  private View submitView;

  public BindMchDialog_ViewBinding(BindMchDialog target) {
    // The lookup root is the dialog window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public BindMchDialog_ViewBinding(final BindMchDialog target, View source) {
    this.target = target;

    View view;
    target.bindmchNameEt = Utils.findRequiredViewAsType(source, R.id.bindmch_name_et, "field 'bindmchNameEt'", EditText.class);
    target.bindmchCardidEt = Utils.findRequiredViewAsType(source, R.id.bindmch_cardid_et, "field 'bindmchCardidEt'", EditText.class);
    target.bindmchMchidEt = Utils.findRequiredViewAsType(source, R.id.bindmch_mchid_et, "field 'bindmchMchidEt'", EditText.class);
    // Throws IllegalStateException if the layout has no view with the cancel id.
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
    BindMchDialog target = this.target;
    // unbind may run only once. Afterwards the dialog's fields are null and the buttons no longer
    // react.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindmchNameEt = null;
    target.bindmchCardidEt = null;
    target.bindmchMchidEt = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
