/*
 * Binds AuthenticationActivity's tab strip and pager fields and routes clicks on the two header
 * buttons to its authenticationHeadBreak and authenticationHeadClose methods. Lookups run under
 * the given root, which defaults to the window's decor view. unbind clears the fields and detaches
 * both listeners, and throws if called a second time.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.MyViewPager;
import com.brisaria.kzb.mch.common.widget.tablayout.SlidingTabLayout;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * The header buttons are kept only here, since the activity has no fields for them and unbind
   * must still remove their listeners.
   */
  private View headBreakView;

  private View headCloseView;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.authenticationTab = Utils.findRequiredViewAsType(source, R.id.authentication_tab, "field 'authenticationTab'", SlidingTabLayout.class);
    target.authenticationVp = Utils.findRequiredViewAsType(source, R.id.authentication_vp, "field 'authenticationVp'", MyViewPager.class);
    // Throws IllegalStateException if the bound layout lacks this id, so the header buttons must
    // be present for the screen to open.
    view = Utils.findRequiredView(source, R.id.authentication_head_break, "method 'authenticationHeadBreak'");
    headBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authenticationHeadBreak();
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_head_close, "method 'authenticationHeadClose'");
    headCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authenticationHeadClose();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authenticationTab = null;
    target.authenticationVp = null;

    headBreakView.setOnClickListener(null);
    headBreakView = null;
    headCloseView.setOnClickListener(null);
    headCloseView = null;
  }
}
