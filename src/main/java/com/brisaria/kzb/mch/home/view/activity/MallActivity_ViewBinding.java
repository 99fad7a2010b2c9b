/*
 * Looks up a MallActivity's header and web view by id and assigns them to its fields, then nulls
 * them again on unbind; each lookup fails at once if the view is missing or of another type.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  public MallActivity_ViewBinding(MallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallActivity_ViewBinding(MallActivity target, View source) {
    this.target = target;

    target.mallHead = Utils.findRequiredViewAsType(source, R.id.mall_head, "field 'mallHead'", HeadView.class);
    target.mallWv = Utils.findRequiredViewAsType(source, R.id.mall_wv, "field 'mallWv'", WebView.class);
  }

  @Override
  public void unbind() {
    MallActivity target = this.target;
    // A second unbind has nothing left to clear and is refused rather than passed over.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mallHead = null;
    target.mallWv = null;
  }
}
