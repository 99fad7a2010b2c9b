/*
 * Wires LoginActivity's layout to its fields and click handlers. The constructor looks up each
 * view by id under a root view and stores it in the activity's field with a type check. Views that
 * need handlers also get debounced click listeners that call the matching activity method, and
 * those views are kept here so unbind can detach the listeners later. The binder must be built
 * after the activity's content view is set, and unbind may run only once.
 */
package com.brisaria.kzb.mch.login.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.TimeButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as
   * released, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each of these nine fields holds a view that got a click listener, so unbind can remove it;
   * views bound only as fields are not kept because they have no listener to detach.
   */
  private View loginPhoneVerifyBtnView;

  private View loginRememberView;

  private View loginBtnView;

  private View loginTypeView;

  private View loginPhoneCloseView;

  private View loginAccountCloseView;

  private View loginAccountPwdHideView;

  private View loginUserageView;

  private View loginProtocolView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, otherwise the first required lookup throws.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click handler: it is found once, cast into the field if
    // there is one, saved for unbind, then given its listener.
    View view;
    // Each required lookup throws, with the quoted description in its message, if the id is
    // missing under source; the typed variants also throw if the view is of another class, while
    // loginSta keeps the plain View type.
    target.loginSta = Utils.findRequiredView(source, R.id.login_sta, "field 'loginSta'");
    target.loginPhoneTelEt = Utils.findRequiredViewAsType(source, R.id.login_phone_tel_et, "field 'loginPhoneTelEt'", EditText.class);
    target.loginPhoneVerifyEt = Utils.findRequiredViewAsType(source, R.id.login_phone_verify_et, "field 'loginPhoneVerifyEt'", EditText.class);
    // The description names both field and method because the same view serves both, so a missing
    // view reports both uses.
    view = Utils.findRequiredView(source, R.id.login_phone_verify_btn, "field 'loginPhoneVerifyBtn' and method 'loginPhoneVerifyBtn'");
    target.loginPhoneVerifyBtn = Utils.castView(view, R.id.login_phone_verify_btn, "field 'loginPhoneVerifyBtn'", TimeButton.class);
    loginPhoneVerifyBtnView = view;
    // After a click, every debounced listener ignores further clicks until the main thread runs
    // its next posted task, so a fast double tap calls the handler once; the listener captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginPhoneVerifyBtn();
      }
    });
    target.loginPhoneLl = Utils.findRequiredViewAsType(source, R.id.login_phone_ll, "field 'loginPhoneLl'", LinearLayout.class);
    target.loginAccountEt = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'loginAccountEt'", EditText.class);
    target.loginAccountPws = Utils.findRequiredViewAsType(source, R.id.login_account_pws, "field 'loginAccountPws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_remember, "field 'loginRemember' and method 'loginRemember'");
    target.loginRemember = Utils.castView(view, R.id.login_remember, "field 'loginRemember'", LinearLayout.class);
    loginRememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginRemember();
      }
    });
    target.loginAccountLl = Utils.findRequiredViewAsType(source, R.id.login_account_ll, "field 'loginAccountLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'loginBtn'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_type, "field 'loginType' and method 'loginType'");
    target.loginType = Utils.castView(view, R.id.login_type, "field 'loginType'", TextView.class);
    loginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginType();
      }
    });
    target.loginTypeLab = Utils.findRequiredViewAsType(source, R.id.login_type_lab, "field 'loginTypeLab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_phone_close, "field 'loginPhoneClose' and method 'onLoginPhoneCloseClicked'");
    target.loginPhoneClose = Utils.castView(view, R.id.login_phone_close, "field 'loginPhoneClose'", LinearLayout.class);
    loginPhoneCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginPhoneCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_account_close, "field 'loginAccountClose' and method 'onLoginAccountCloseClicked'");
    target.loginAccountClose = Utils.castView(view, R.id.login_account_close, "field 'loginAccountClose'", LinearLayout.class);
    loginAccountCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAccountCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_account_pwd_hide, "field 'loginAccountPwdHide' and method 'onLoginAccountPwdHideClicked'");
    target.loginAccountPwdHide = Utils.castView(view, R.id.login_account_pwd_hide, "field 'loginAccountPwdHide'", LinearLayout.class);
    loginAccountPwdHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAccountPwdHideClicked();
      }
    });
    // The usage and protocol views are found only to attach handlers; the activity gets no field
    // for them, and a missing id still throws.
    view = Utils.findRequiredView(source, R.id.login_userage, "method 'loginUserage'");
    loginUserageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginUserage();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_protocol, "method 'loginProtocol'");
    loginProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginProtocol();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of clearing fields on an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they can be collected
    // together with the layout.
    target.loginSta = null;
    target.loginPhoneTelEt = null;
    target.loginPhoneVerifyEt = null;
    target.loginPhoneVerifyBtn = null;
    target.loginPhoneLl = null;
    target.loginAccountEt = null;
    target.loginAccountPws = null;
    target.loginRemember = null;
    target.loginAccountLl = null;
    target.loginBtn = null;
    target.loginType = null;
    target.loginTypeLab = null;
    target.loginPhoneClose = null;
    target.loginAccountClose = null;
    target.loginAccountPwdHide = null;

    // Removing each listener breaks the view-to-activity reference held through the captured
    // target; none of the saved views can be null here, because the constructor throws before
    // finishing if any lookup fails.
    loginPhoneVerifyBtnView.setOnClickListener(null);
    loginPhoneVerifyBtnView = null;
    loginRememberView.setOnClickListener(null);
    loginRememberView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginTypeView.setOnClickListener(null);
    loginTypeView = null;
    loginPhoneCloseView.setOnClickListener(null);
    loginPhoneCloseView = null;
    loginAccountCloseView.setOnClickListener(null);
    loginAccountCloseView = null;
    loginAccountPwdHideView.setOnClickListener(null);
    loginAccountPwdHideView = null;
    loginUserageView.setOnClickListener(null);
    loginUserageView = null;
    loginProtocolView.setOnClickListener(null);
    loginProtocolView = null;
  }
}
