/*
 * Connects CodeScanActivity's header and scanner fields to views found under a root and clears
 * them on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType looks each view up by id and casts it to the field's type.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class CodeScanActivity_ViewBinding implements Unbinder {
  private CodeScanActivity target;

  public CodeScanActivity_ViewBinding(CodeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeScanActivity_ViewBinding(CodeScanActivity target, View source) {
    this.target = target;

    target.codescanHead = Utils.findRequiredViewAsType(source, R.id.codescan_head, "field 'codescanHead'", HeadView.class);
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
  }

  @Override
  public void unbind() {
    CodeScanActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codescanHead = null;
    target.zxingview = null;
  }
}
