/*
 * Connects SetPasswordActivity's head view and two password fields to its layout, and routes taps
 * on the confirm button to setpwdBtn through a debounced listener. The button is kept only for
 * unbind, which clears the three fields and the listener once and throws on a second call.
 */
package com.brisaria.kzb.mch.login.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View setpwdBtnView;

  /**
   * Binds against the decor view, so it must be called after the content view is set.
   */
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.setpwdHead = Utils.findRequiredViewAsType(source, R.id.setpwd_head, "field 'setpwdHead'", HeadView.class);
    target.setpwdPwdEt = Utils.findRequiredViewAsType(source, R.id.setpwd_pwd_et, "field 'setpwdPwdEt'", EditText.class);
    target.setpwdConfpwdEt = Utils.findRequiredViewAsType(source, R.id.setpwd_confpwd_et, "field 'setpwdConfpwdEt'", EditText.class);
    // The button gets no field in the activity; its view is found only to attach the click
    // handler, and binding fails if it is absent.
    view = Utils.findRequiredView(source, R.id.setpwd_btn, "method 'setpwdBtn'");
    setpwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setpwdBtn();
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setpwdHead = null;
    target.setpwdPwdEt = null;
    target.setpwdConfpwdEt = null;

    setpwdBtnView.setOnClickListener(null);
    setpwdBtnView = null;
  }
}
