/*
 * Binds AuditFailActivity's header and text views, and sends taps on the audit-fail button through
 * a debounced listener to auditfailBtn. unbind nulls the two fields and detaches the listener, and
 * it throws if called a second time.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class AuditFailActivity_ViewBinding implements Unbinder {
  private AuditFailActivity target;

  private View auditfailBtnView;

  public AuditFailActivity_ViewBinding(AuditFailActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AuditFailActivity_ViewBinding(final AuditFailActivity target, View source) {
    this.target = target;

    View view;
    target.auditfailHead = Utils.findRequiredViewAsType(source, R.id.auditfail_head, "field 'auditfailHead'", HeadView.class);
    target.auditfailTv = Utils.findRequiredViewAsType(source, R.id.auditfail_tv, "field 'auditfailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auditfail_btn, "method 'auditfailBtn'");
    auditfailBtnView = view;
    // The debouncing listener drops rapid repeat taps, so auditfailBtn runs once per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auditfailBtn();
      }
    });
  }

  @Override
  public void unbind() {
    AuditFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auditfailHead = null;
    target.auditfailTv = null;

    // Detaching the listener removes the button's reference back to the activity.
    auditfailBtnView.setOnClickListener(null);
    auditfailBtnView = null;
  }
}
