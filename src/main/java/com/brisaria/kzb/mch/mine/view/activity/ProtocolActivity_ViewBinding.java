/*
 * Fills ProtocolActivity's header and X5WebView fields from the given layout root, or from the
 * window's decor view by default, and nulls them again on unbind.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.X5WebView;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    this.target = target;

    target.policyHead = Utils.findRequiredViewAsType(source, R.id.policy_head, "field 'policyHead'", HeadView.class);
    // The view at this id must be an X5WebView; any other view type fails the type check and
    // throws.
    target.policyWv = Utils.findRequiredViewAsType(source, R.id.policy_wv, "field 'policyWv'", X5WebView.class);
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.policyHead = null;
    target.policyWv = null;
  }
}
