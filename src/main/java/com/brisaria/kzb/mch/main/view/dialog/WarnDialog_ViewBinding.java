/*
 * Wires WarnDialog's views and click handlers. The constructor looks up the WebView and the
 * confirm TextView in the given root view and stores them in the dialog's fields. It then attaches
 * debouncing click listeners that call the dialog's confirm and close methods. unbind reverses
 * this once, clearing the fields and the listeners.
 */
package com.brisaria.kzb.mch.main.view.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;

public class WarnDialog_ViewBinding implements Unbinder {
  private WarnDialog target;

  private View warnConfirmBtnView;

  private View warnCloseBtnView;

  public WarnDialog_ViewBinding(WarnDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WarnDialog_ViewBinding(final WarnDialog target, View source) {
    this.target = target;

    View view;
    target.warnWv = Utils.findRequiredViewAsType(source, R.id.warn_wv, "field 'warnWv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.warn_confirm_btn, "field 'warnConfirmBtn' and method 'onWarnConfirmBtnClicked'");
    target.warnConfirmBtn = Utils.castView(view, R.id.warn_confirm_btn, "field 'warnConfirmBtn'", TextView.class);
    warnConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWarnConfirmBtnClicked();
      }
    });
    // The close button has no field; its view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.warn_close_btn, "method 'onWarnCloseBtnClicked'");
    warnCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWarnCloseBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WarnDialog target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warnWv = null;
    target.warnConfirmBtn = null;

    warnConfirmBtnView.setOnClickListener(null);
    warnConfirmBtnView = null;
    warnCloseBtnView.setOnClickListener(null);
    warnCloseBtnView = null;
  }
}
