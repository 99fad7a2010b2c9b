/*
 * Fills MassageDetailActivity's header and WebView fields from a layout and clears them again on
 * unbind, which may run only once per binding.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class MassageDetailActivity_ViewBinding implements Unbinder {
  private MassageDetailActivity target;

  public MassageDetailActivity_ViewBinding(MassageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing or the view is not of the
   * requested type, so a mismatched layout fails here at bind time.
   */
  public MassageDetailActivity_ViewBinding(MassageDetailActivity target, View source) {
    this.target = target;

    target.massagedetailHead = Utils.findRequiredViewAsType(source, R.id.massagedetail_head, "field 'massagedetailHead'", HeadView.class);
    target.massagedetailWv = Utils.findRequiredViewAsType(source, R.id.massagedetail_wv, "field 'massagedetailWv'", WebView.class);
  }

  @Override
  public void unbind() {
    MassageDetailActivity target = this.target;
    // Clearing target on the first call makes any repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.massagedetailHead = null;
    target.massagedetailWv = null;
  }
}
