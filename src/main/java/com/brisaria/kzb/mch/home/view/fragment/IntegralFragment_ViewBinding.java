/*
 * Sets IntegralFragment's integralLrev from the integral_lrev view under a given root, throwing if
 * that view is missing or not an LRecyclerView. unbind clears the field and may be called only
 * once.
 */
package com.brisaria.kzb.mch.home.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaria.kzb.mch.R;

public class IntegralFragment_ViewBinding implements Unbinder {
  private IntegralFragment target;

  public IntegralFragment_ViewBinding(IntegralFragment target, View source) {
    this.target = target;

    target.integralLrev = Utils.findRequiredViewAsType(source, R.id.integral_lrev, "field 'integralLrev'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    IntegralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralLrev = null;
  }
}
