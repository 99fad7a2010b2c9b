/*
 * Wires AddCardActivity's layout to its fields and click handlers. The constructor looks up each
 * view by id, failing if a required view is missing, assigns the seven annotated fields, and
 * attaches debounced listeners that call addcardTimebtn, addcardBankidLl and addcardBtn. The three
 * clicked views are kept so unbind can detach their listeners. unbind clears the fields and
 * listeners and may run only once; a second call throws.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.TimeButton;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View addcardTimebtnView;

  private View addcardBankidLlView;

  private View addcardBtnView;

  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Binds against the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    target.addcardHead = Utils.findRequiredViewAsType(source, R.id.addcard_head, "field 'addcardHead'", HeadView.class);
    // The timer button is both a field and a click target, so it is found once and then cast to
    // TimeButton.
    view = Utils.findRequiredView(source, R.id.addcard_timebtn, "field 'addcardTimebtn' and method 'addcardTimebtn'");
    target.addcardTimebtn = Utils.castView(view, R.id.addcard_timebtn, "field 'addcardTimebtn'", TimeButton.class);
    addcardTimebtnView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not send two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addcardTimebtn();
      }
    });
    target.addcardBankid = Utils.findRequiredViewAsType(source, R.id.addcard_bankid, "field 'addcardBankid'", EditText.class);
    target.addcardName = Utils.findRequiredViewAsType(source, R.id.addcard_name, "field 'addcardName'", TextView.class);
    target.addcardCardid = Utils.findRequiredViewAsType(source, R.id.addcard_cardid, "field 'addcardCardid'", TextView.class);
    target.addcardPhone = Utils.findRequiredViewAsType(source, R.id.addcard_phone, "field 'addcardPhone'", EditText.class);
    target.addcardVerify = Utils.findRequiredViewAsType(source, R.id.addcard_verify, "field 'addcardVerify'", EditText.class);
    // The card-number row has a click handler but no field, so only its View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.addcard_bankid_ll, "method 'addcardBankidLl'");
    addcardBankidLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addcardBankidLl();
      }
    });
    view = Utils.findRequiredView(source, R.id.addcard_btn, "method 'addcardBtn'");
    addcardBtnView = view;
    // The submit button is likewise debounced, which keeps a double tap from starting two adds or
    // two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addcardBtn();
      }
    });
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addcardHead = null;
    target.addcardTimebtn = null;
    target.addcardBankid = null;
    target.addcardName = null;
    target.addcardCardid = null;
    target.addcardPhone = null;
    target.addcardVerify = null;

    // Detaching the listeners drops the views' references back to the activity through the click
    // lambdas.
    addcardTimebtnView.setOnClickListener(null);
    addcardTimebtnView = null;
    addcardBankidLlView.setOnClickListener(null);
    addcardBankidLlView = null;
    addcardBtnView.setOnClickListener(null);
    addcardBtnView = null;
  }
}
