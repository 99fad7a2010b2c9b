/*
 * Assigns BannerActivity's header and X5WebView fields from the views under the given root, the
 * window's decor view by default, and nulls them on unbind. A missing or mistyped view throws at
 * bind time, and calling unbind twice throws because the target reference is cleared on the first
 * call.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.X5WebView;

public class BannerActivity_ViewBinding implements Unbinder {
  private BannerActivity target;

  public BannerActivity_ViewBinding(BannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerActivity_ViewBinding(BannerActivity target, View source) {
    this.target = target;

    target.bannerHead = Utils.findRequiredViewAsType(source, R.id.banner_head, "field 'bannerHead'", HeadView.class);
    target.bannerWv = Utils.findRequiredViewAsType(source, R.id.banner_wv, "field 'bannerWv'", X5WebView.class);
  }

  @Override
  public void unbind() {
    BannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerHead = null;
    target.bannerWv = null;
  }
}
