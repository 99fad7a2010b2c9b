/*
 * Assigns ServiceActivity's header and X5WebView fields from a layout and clears them on unbind,
 * which may run only once per binding.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.X5WebView;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run.
   */
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    target.serviceHead = Utils.findRequiredViewAsType(source, R.id.service_head, "field 'serviceHead'", HeadView.class);
    target.serviceWv = Utils.findRequiredViewAsType(source, R.id.service_wv, "field 'serviceWv'", X5WebView.class);
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceHead = null;
    target.serviceWv = null;
  }
}
