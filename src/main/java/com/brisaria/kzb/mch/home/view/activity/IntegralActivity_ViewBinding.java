/*
 * Binds IntegralActivity's header, two total labels, tab bar and pager by id, and routes clicks on
 * the mall and share buttons to the activity's handlers. Each clickable view is kept in a field so
 * unbind can detach its listener. The two-argument constructor takes any root view, while the
 * one-argument form uses the window's decor view. unbind nulls every bound field and both
 * listeners, and it throws if called twice.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.tablayout.SlidingTabLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View integralToMall;

  private View integralToShare;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    target.integralHead = Utils.findRequiredViewAsType(source, R.id.integral_head, "field 'integralHead'", HeadView.class);
    target.integralTotal = Utils.findRequiredViewAsType(source, R.id.integral_total, "field 'integralTotal'", TextView.class);
    target.integralLock = Utils.findRequiredViewAsType(source, R.id.integral_lock, "field 'integralLock'", TextView.class);
    target.integralTab = Utils.findRequiredViewAsType(source, R.id.integral_tab, "field 'integralTab'", SlidingTabLayout.class);
    target.integralVp = Utils.findRequiredViewAsType(source, R.id.integral_vp, "field 'integralVp'", ViewPager.class);
    View view;
    // The description string appears in the error raised when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.integral_to_mall, "method 'onIntegralToMallClicked'");
    integralToMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntegralToMallClicked();
      }
    });
    // The same local is reused for the second button once the first button's listener is attached.
    view = Utils.findRequiredView(source, R.id.integral_to_share, "method 'onIntegralToShareClicked'");
    integralToShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntegralToShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // target is cleared before the fields are, so a repeated call finds null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralHead = null;
    target.integralTotal = null;
    target.integralLock = null;
    target.integralTab = null;
    target.integralVp = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    integralToMall.setOnClickListener(null);
    integralToMall = null;
    integralToShare.setOnClickListener(null);
    integralToShare = null;
  }
}
