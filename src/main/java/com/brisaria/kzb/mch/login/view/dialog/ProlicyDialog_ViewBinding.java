/*
 * Binds ProlicyDialog's header text and web view fields, and attaches debounced listeners that
 * send taps on the close and confirm views to the dialog's handlers. Both clickable views are kept
 * for unbind, which nulls the fields, detaches the listeners and marks the binding released.
 */
package com.brisaria.kzb.mch.login.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.X5WebView;

public class ProlicyDialog_ViewBinding implements Unbinder {
  private ProlicyDialog target;

  private View prolicyCloseView;

  private View prolicyConfirmView;

  /**
   * Searches the dialog window's decor view, so the dialog's layout must be set first, as the
   * dialog's onCreate does before binding.
   */
  public ProlicyDialog_ViewBinding(ProlicyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProlicyDialog_ViewBinding(final ProlicyDialog target, View source) {
    this.target = target;

    View view;
    target.prolicyHead = Utils.findRequiredViewAsType(source, R.id.prolicy_head, "field 'prolicyHead'", TextView.class);
    target.prolicyWv = Utils.findRequiredViewAsType(source, R.id.prolicy_wv, "field 'prolicyWv'", X5WebView.class);
    // Close and confirm get no field in the dialog; a missing id throws during binding.
    view = Utils.findRequiredView(source, R.id.prolicy_close, "method 'onProlicyCloseClicked'");
    prolicyCloseView = view;
    // The listener captures target, so it keeps the dialog reachable from the view until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProlicyCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.prolicy_confirm, "method 'onProlicyConfirmClicked'");
    prolicyConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProlicyConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProlicyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prolicyHead = null;
    target.prolicyWv = null;

    prolicyCloseView.setOnClickListener(null);
    prolicyCloseView = null;
    prolicyConfirmView.setOnClickListener(null);
    prolicyConfirmView = null;
  }
}
