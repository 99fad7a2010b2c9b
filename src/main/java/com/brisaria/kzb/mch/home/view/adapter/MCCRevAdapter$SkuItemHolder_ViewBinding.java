/*
 * Binds the single TextView field of MCCRevAdapter.SkuItemHolder to the spce_tv view of an MCC row
 * and clears it on unbind. A second unbind throws because the stored holder is already null.
 */
package com.brisaria.kzb.mch.home.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;

public class MCCRevAdapter$SkuItemHolder_ViewBinding implements Unbinder {
  private MCCRevAdapter.SkuItemHolder target;

  @UiThread
  public MCCRevAdapter$SkuItemHolder_ViewBinding(MCCRevAdapter.SkuItemHolder target, View source) {
    this.target = target;

    // Throws if spce_tv is missing from the row or is not a TextView.
    target.spceTv = Utils.findRequiredViewAsType(source, R.id.spce_tv, "field 'spceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCCRevAdapter.SkuItemHolder target = this.target;
    // A null target means bindings were already cleared, so repeating unbind is reported as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spceTv = null;
  }
}
