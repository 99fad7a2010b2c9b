/*
 * Assigns CodePayScanActivity's header and scanner view fields and routes clicks on codescan_img
 * to onViewClicked through a debounced listener. Lookups run under the given root, by default the
 * window's decor view, and throw if an id is missing or has the wrong type. unbind nulls the two
 * fields, detaches the listener and throws on a second call.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class CodePayScanActivity_ViewBinding implements Unbinder {
  private CodePayScanActivity target;

  /**
   * Kept so unbind can remove the listener, since the activity itself has no field for this view.
   */
  private View codescanImgView;

  public CodePayScanActivity_ViewBinding(CodePayScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodePayScanActivity_ViewBinding(final CodePayScanActivity target, View source) {
    this.target = target;

    View view;
    target.codescanHead = Utils.findRequiredViewAsType(source, R.id.codescan_head, "field 'codescanHead'", HeadView.class);
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.codescan_img, "method 'onViewClicked'");
    codescanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CodePayScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codescanHead = null;
    target.zxingview = null;

    codescanImgView.setOnClickListener(null);
    codescanImgView = null;
  }
}
