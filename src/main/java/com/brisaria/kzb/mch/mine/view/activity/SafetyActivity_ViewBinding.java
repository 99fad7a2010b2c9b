/*
 * Connects SafetyActivity's header and version text fields, plus five clickable views, to the
 * activity. Each clickable view is looked up, kept in its own field and given a
 * DebouncingOnClickListener that calls one handler: amend, login type, sign off, version check or
 * logout. unbind nulls the two activity fields, then detaches and drops each of the five
 * listeners. Calling unbind a second time throws.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class SafetyActivity_ViewBinding implements Unbinder {
  private SafetyActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach that view's listener.
   */
  private View safetyAmendView;

  private View ssafetyLoginTypeView;

  private View safetyOffView;

  private View llSafetyVersionView;

  private View safetyLogoutView;

  /**
   * Looks up views under the decor view, so it needs the content view already set, as onCreate
   * does before binding.
   */
  public SafetyActivity_ViewBinding(SafetyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafetyActivity_ViewBinding(final SafetyActivity target, View source) {
    this.target = target;

    target.safetyHead = Utils.findRequiredViewAsType(source, R.id.safety_head, "field 'safetyHead'", HeadView.class);
    target.safetyVersion = Utils.findRequiredViewAsType(source, R.id.safety_version, "field 'safetyVersion'", TextView.class);
    // Reused for each clickable view in turn; only the per-view field copies outlive the
    // constructor.
    View view;
    view = Utils.findRequiredView(source, R.id.safety_amend, "method 'safetyAmend'");
    safetyAmendView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // dispatched, then calls the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.safetyAmend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ssafety_login_type, "method 'ssafetyLogin'");
    ssafetyLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ssafetyLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.safety_off, "method 'onSafetyOffClicked'");
    safetyOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafetyOffClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safety_version, "method 'onSafetyVersionClicked'");
    llSafetyVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSafetyVersionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.safety_logout, "method 'safetyLogout'");
    safetyLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.safetyLogout();
      }
    });
  }

  @Override
  public void unbind() {
    SafetyActivity target = this.target;
    // The null check and clearing of target make a repeated unbind fail right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.safetyHead = null;
    target.safetyVersion = null;

    // Detaching each listener removes the view's reference to the activity before the field itself
    // is dropped.
    safetyAmendView.setOnClickListener(null);
    safetyAmendView = null;
    ssafetyLoginTypeView.setOnClickListener(null);
    ssafetyLoginTypeView = null;
    safetyOffView.setOnClickListener(null);
    safetyOffView = null;
    llSafetyVersionView.setOnClickListener(null);
    llSafetyVersionView = null;
    safetyLogoutView.setOnClickListener(null);
    safetyLogoutView = null;
  }
}
