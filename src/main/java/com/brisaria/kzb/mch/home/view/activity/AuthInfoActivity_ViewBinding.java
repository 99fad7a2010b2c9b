/*
 * Connects AuthInfoActivity to its layout. The header and web view are found and stored in the
 * activity's fields. The left and right buttons each get a debounced listener that calls
 * authinfoLeft or authinfoRight. unbind clears the target, both fields and both listeners, and may
 * run only once.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.X5WebView;

public class AuthInfoActivity_ViewBinding implements Unbinder {
  private AuthInfoActivity target;

  private View leftView;

  private View rightView;

  public AuthInfoActivity_ViewBinding(AuthInfoActivity target) {
    // Searches for every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AuthInfoActivity_ViewBinding(final AuthInfoActivity target, View source) {
    this.target = target;

    target.authinfoHead = Utils.findRequiredViewAsType(source, R.id.authinfo_head, "field 'authinfoHead'", HeadView.class);
    target.authinfoWv = Utils.findRequiredViewAsType(source, R.id.authinfo_wv, "field 'authinfoWv'", X5WebView.class);
    // One local is reused for both buttons; each is also kept in its own field so unbind can reach
    // it.
    View view;
    view = Utils.findRequiredView(source, R.id.authinfo_left, "method 'authinfoLeft'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authinfoLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.authinfo_right, "method 'authinfoRight'");
    rightView = view;
    // The debouncing listener drops clicks that follow too quickly, so a quick double tap calls
    // authinfoRight only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authinfoRight();
      }
    });
  }

  @Override
  public void unbind() {
    AuthInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeat call fails the check above.
    this.target = null;

    target.authinfoHead = null;
    target.authinfoWv = null;

    // Both listeners are removed so neither button keeps a handler that refers to the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
