/*
 * Wires AgencyActivity's annotated fields and click handlers to views found by id, and undoes that
 * wiring on unbind. The constructor finds each view under the source view and assigns it straight
 * into the activity's package-visible fields. It then attaches click listeners that call
 * agencyAddressLl and agencyBtn. unbind may run only once, after construction.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class AgencyActivity_ViewBinding implements Unbinder {
  private AgencyActivity target;

  private View agencyAddressLlView;

  private View agencyBtnView;

  public AgencyActivity_ViewBinding(AgencyActivity target) {
    // When only the activity is given, the whole window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public AgencyActivity_ViewBinding(final AgencyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // is not of the given class, and its message names the field.
    target.agencyHead = Utils.findRequiredViewAsType(source, R.id.agency_head, "field 'agencyHead'", HeadView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'agencyName'", EditText.class);
    target.agencyMchName = Utils.findRequiredViewAsType(source, R.id.agency_mchName, "field 'agencyMchName'", EditText.class);
    target.agencyAddress = Utils.findRequiredViewAsType(source, R.id.agency_address, "field 'agencyAddress'", TextView.class);
    target.agencyPhone = Utils.findRequiredViewAsType(source, R.id.agency_phone, "field 'agencyPhone'", EditText.class);
    target.agencyWx = Utils.findRequiredViewAsType(source, R.id.agency_wx, "field 'agencyWx'", EditText.class);
    // The click views are kept in fields only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.agency_address_ll, "method 'agencyAddressLl'");
    agencyAddressLlView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
    // popups or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agencyAddressLl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agency_btn, "method 'agencyBtn'");
    agencyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agencyBtn();
      }
    });
  }

  @Override
  public void unbind() {
    AgencyActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agencyHead = null;
    target.agencyName = null;
    target.agencyMchName = null;
    target.agencyAddress = null;
    target.agencyPhone = null;
    target.agencyWx = null;

    agencyAddressLlView.setOnClickListener(null);
    agencyAddressLlView = null;
    agencyBtnView.setOnClickListener(null);
    agencyBtnView = null;
  }
}
