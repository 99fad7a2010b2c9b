/*
 * Binds the four TextView fields of AuthcardAdapter.ViewHolder to views in a card row, then clears
 * them on unbind. The constructor keeps the holder and fills each field by its id. unbind nulls
 * every field and the stored holder, so a second unbind throws.
 */
package com.brisaria.kzb.mch.home.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;

public class AuthcardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private AuthcardAdapter.ViewHolder target;

  @UiThread
  public AuthcardAdapter$ViewHolder_ViewBinding(AuthcardAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView; the quoted text names the field in that error.
    target.cardBankName = Utils.findRequiredViewAsType(source, R.id.card_bank_name, "field 'cardBankName'", TextView.class);
    target.cardCardHolderName = Utils.findRequiredViewAsType(source, R.id.card_card_holder_name, "field 'cardCardHolderName'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", TextView.class);
    target.cardTime = Utils.findRequiredViewAsType(source, R.id.card_time, "field 'cardTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthcardAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the holder is released even though the fields are nulled next.
    this.target = null;

    target.cardBankName = null;
    target.cardCardHolderName = null;
    target.cardNo = null;
    target.cardTime = null;
  }
}
