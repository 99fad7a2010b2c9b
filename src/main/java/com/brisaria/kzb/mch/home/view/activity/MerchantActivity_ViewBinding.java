/*
 * Fills a MerchantActivity's header and pull-to-refresh list fields from views found by id under a
 * root view; unbind nulls both fields and drops the activity so it cannot be cleared twice.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class MerchantActivity_ViewBinding implements Unbinder {
  private MerchantActivity target;

  public MerchantActivity_ViewBinding(MerchantActivity target) {
    // Searches the whole window, so the activity's layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantActivity_ViewBinding(MerchantActivity target, View source) {
    this.target = target;

    target.merchantHead = Utils.findRequiredViewAsType(source, R.id.merchant_head, "field 'merchantHead'", HeadView.class);
    target.merchantLrev = Utils.findRequiredViewAsType(source, R.id.merchant_lrev, "field 'merchantLrev'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    MerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantHead = null;
    target.merchantLrev = null;
  }
}
