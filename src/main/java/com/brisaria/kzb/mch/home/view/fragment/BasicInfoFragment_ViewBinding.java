/*
 * Connects a BasicInfoFragment to the views of its inflated layout, in ButterKnife's
 * generated-binder style. The constructor looks up each required view under the source root by
 * resource id, type-checks it and assigns it to the matching field on the target. Views that also
 * have a click handler are kept in this class's own fields and get a DebouncingOnClickListener
 * that calls the matching method on the target. unbind undoes all of this: it clears the target's
 * view fields, detaches each listener and drops the kept views. The constructor must run first,
 * and unbind may run only once per instance.
 */
package com.brisaria.kzb.mch.home.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;

public class BasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; unbind treats a null value as "already cleared" and
   * rejects a second call.
   */
  private BasicInfoFragment target;

  /**
   * These View fields exist only so unbind can detach listeners later. Some of them, such as the
   * card start date view, belong to views bound only for clicks, with no matching field on the
   * fragment.
   */
  private View mchTypeAbView;

  private View mchTypeCdView;

  private View licenseLongView;

  private View licenseEndDateView;

  private View protocolView;

  private View mccView;

  private View mchAddressView;

  private View cardLongView;

  private View cardStatrDateView;

  private View cardEndDateView;

  private View licenseStartDateView;

  private View protocolDateView;

  private View nextBtnView;

  /**
   * source is the root searched for every id. Utils.findRequiredView and findRequiredViewAsType
   * fail with an exception that carries the description string when an id is absent or the view
   * has the wrong type, so a layout missing any listed id cannot be half-bound silently.
   */
  public BasicInfoFragment_ViewBinding(final BasicInfoFragment target, View source) {
    this.target = target;

    target.basicinfoName = Utils.findRequiredViewAsType(source, R.id.basicinfo_name, "field 'basicinfoName'", TextView.class);
    target.basicinfoCardId = Utils.findRequiredViewAsType(source, R.id.basicinfo_card_id, "field 'basicinfoCardId'", TextView.class);
    target.basicinfoCardStatrDateTv = Utils.findRequiredViewAsType(source, R.id.basicinfo_card_statr_date_tv, "field 'basicinfoCardStatrDateTv'", TextView.class);
    target.basicinfoCardEndDateTv = Utils.findRequiredViewAsType(source, R.id.basicinfo_card_end_date_tv, "field 'basicinfoCardEndDateTv'", TextView.class);
    target.basicinfoMchname = Utils.findRequiredViewAsType(source, R.id.basicinfo_mchname, "field 'basicinfoMchname'", EditText.class);
    target.basicinfoShortMchname = Utils.findRequiredViewAsType(source, R.id.basicinfo_short_mchname, "field 'basicinfoShortMchname'", EditText.class);
    target.basicinfoMccTv = Utils.findRequiredViewAsType(source, R.id.basicinfo_mcc_tv, "field 'basicinfoMccTv'", TextView.class);
    target.basicinfoMchAddressTv = Utils.findRequiredViewAsType(source, R.id.basicinfo_mch_address_tv, "field 'basicinfoMchAddressTv'", TextView.class);
    // A single lookup serves both the field and the click handler. castView checks that the view
    // is a LinearLayout before assigning it, and the local variable view is reused for each later
    // pair.
    View view = Utils.findRequiredView(source, R.id.basicinfo_mch_type_ab, "field 'basicinfoMchTypeAb' and method 'basicinfoMchTypeAb'");
    target.basicinfoMchTypeAb = Utils.castView(view, R.id.basicinfo_mch_type_ab, "field 'basicinfoMchTypeAb'", LinearLayout.class);
    mchTypeAbView = view;
    // The debouncing listener ignores further clicks until the main thread runs a posted
    // re-enable, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicinfoMchTypeAb();
      }
    });
    view = Utils.findRequiredView(source, R.id.basicinfo_mch_type_cd, "field 'basicinfoMchTypeCd' and method 'basicinfoMchTypeCd'");
    target.basicinfoMchTypeCd = Utils.castView(view, R.id.basicinfo_mch_type_cd, "field 'basicinfoMchTypeCd'", LinearLayout.class);
    mchTypeCdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicinfoMchTypeCd();
      }
    });
    target.basicinfoMchLicense = Utils.findRequiredViewAsType(source, R.id.basicinfo_mch_license, "field 'basicinfoMchLicense'", EditText.class);
    target.basicinfoLicenseStartDateTv = Utils.findRequiredViewAsType(source, R.id.basicinfo_license_start_date_tv, "field 'basicinfoLicenseStartDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.basicinfo_license_long, "field 'basicinfoLicenseLong' and method 'basicinfoLicenseLong'");
    target.basicinfoLicenseLong = Utils.castView(view, R.id.basicinfo_license_long, "field 'basicinfoLicenseLong'", LinearLayout.class);
    licenseLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicinfoLicenseLong();
      }
    });
    // Here the end-date TextView itself is the click target. For the license start date, a
    // separate container id takes the click (see below), and its TextView is a plain field.
    view = Utils.findRequiredView(source, R.id.basicinfo_license_end_date_tv, "field 'basicinfoLicenseEndDateTv' and method 'basicinfoLicenseEndDate'");
    target.basicinfoLicenseEndDateTv = Utils.castView(view, R.id.basicinfo_license_end_date_tv, "field 'basicinfoLicenseEndDateTv'", TextView.class);
    licenseEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicinfoLicenseEndDate();
      }
    });
    // The following lookups only assign fields. They carry no listener, so nothing about them is
    // stored in this class.
    target.basicinfoMchAbLl = Utils.findRequiredViewAsType(source, R.id.basicinfo_mch_ab_ll, "field 'basicinfoMchAbLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.basicinfo_protocol, "field 'basicinfoProtocol' and method 'basicinfoProtocol'");
    target.basicinfoProtocol = Utils.castView(view, R.id.basicinfo_protocol, "field 'basicinfoProtocol'", LinearLayout.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicinfoProtocol();
      }
    });
    target.basicinfoProtocolDateTv = Utils.findRequiredViewAsType(source, R.id.basicinfo_protocol_date_tv, "field 'basicinfoProtocolDateTv'", TextView.class);
    target.basicinfoMchAddressEt = Utils.findRequiredViewAsType(source, R.id.basicinfo_mch_address_et, "field 'basicinfoMchAddressEt'", EditText.class);
    target.basicinfoPhone = Utils.findRequiredViewAsType(source, R.id.basicinfo_phone, "field 'basicinfoPhone'", TextView.class);
    target.basicinfoProtocolTv = Utils.findRequiredViewAsType(source, R.id.basicinfo_protocol_tv, "field 'basicinfoProtocolTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.basicinfo_mcc, "field 'basicinfoMcc' and method 'basicinfoMcc'");
    target.basicinfoMcc = Utils.castView(view, R.id.basicinfo_mcc, "field 'basicinfoMcc'", LinearLayout.class);
    mccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike most handlers, basicinfoMcc receives the clicked view p0. basicinfoMchAddress
        // below does the same.
        target.basicinfoMcc(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basicinfo_mch_address, "field 'basicinfoMchAddress' and method 'basicinfoMchAddress'");
    target.basicinfoMchAddress = Utils.castView(view, R.id.basicinfo_mch_address, "field 'basicinfoMchAddress'", LinearLayout.class);
    mchAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicinfoMchAddress(p0);
      }
    });
    // The handler name differs from the field name here. The description string names both, and
    // that string is what appears in a lookup failure.
    view = Utils.findRequiredView(source, R.id.basicinfo_card_long, "field 'basicinfoCardLong' and method 'onBasicinfoCardLongClicked'");
    target.basicinfoCardLong = Utils.castView(view, R.id.basicinfo_card_long, "field 'basicinfoCardLong'", LinearLayout.class);
    cardLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBasicinfoCardLongClicked();
      }
    });
    target.basicinfoMchnameLl = Utils.findRequiredViewAsType(source, R.id.basicinfo_mchname_ll, "field 'basicinfoMchnameLl'", LinearLayout.class);
    target.basicinfoMccRev = Utils.findRequiredViewAsType(source, R.id.basicinfo_mcc_rev, "field 'basicinfoMccRev'", RecyclerView.class);
    // The description names only a method. The view is not assigned to the fragment and is held
    // only in cardStatrDateView, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.basicinfo_card_statr_date, "method 'basicinfoCardStatrDate'");
    cardStatrDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicinfoCardStatrDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.basicinfo_card_end_date, "method 'basicinfoCardEndDate'");
    cardEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicinfoCardEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.basicinfo_license_start_date, "method 'basicinfoLicenseStartDate'");
    licenseStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicinfoLicenseStartDate();
      }
    });
    // The protocol date container takes the click, while basicinfoProtocolDateTv was bound above
    // as a plain field, the same split used for the license start date.
    view = Utils.findRequiredView(source, R.id.basicinfo_protocol_date, "method 'basicinfoProtocolDate'");
    protocolDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicinfoProtocolDate();
      }
    });
    // The next button is click-only as well. If basicinfo_next_btn is absent, construction fails
    // here, after all earlier fields and listeners have already been set.
    view = Utils.findRequiredView(source, R.id.basicinfo_next_btn, "method 'basicinfoNextBtn'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicinfoNextBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any other work, so a repeated call sees
    // null and throws instead of clearing twice.
    BasicInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is nulled here, so the fragment keeps no
    // references into this layout once unbinding is done.
    target.basicinfoName = null;
    target.basicinfoCardId = null;
    target.basicinfoCardStatrDateTv = null;
    target.basicinfoCardEndDateTv = null;
    target.basicinfoMchname = null;
    target.basicinfoShortMchname = null;
    target.basicinfoMccTv = null;
    target.basicinfoMchAddressTv = null;
    target.basicinfoMchTypeAb = null;
    target.basicinfoMchTypeCd = null;
    target.basicinfoMchLicense = null;
    target.basicinfoLicenseStartDateTv = null;
    target.basicinfoLicenseLong = null;
    target.basicinfoLicenseEndDateTv = null;
    target.basicinfoMchAbLl = null;
    target.basicinfoProtocol = null;
    target.basicinfoProtocolDateTv = null;
    target.basicinfoMchAddressEt = null;
    target.basicinfoPhone = null;
    target.basicinfoProtocolTv = null;
    target.basicinfoMcc = null;
    target.basicinfoMchAddress = null;
    target.basicinfoCardLong = null;
    target.basicinfoMchnameLl = null;
    target.basicinfoMccRev = null;

    // The listener is removed before the reference is dropped, because each anonymous listener
    // captures target. The view would otherwise keep the fragment reachable through its click
    // listener.
    mchTypeAbView.setOnClickListener(null);
    mchTypeAbView = null;
    mchTypeCdView.setOnClickListener(null);
    mchTypeCdView = null;
    licenseLongView.setOnClickListener(null);
    licenseLongView = null;
    licenseEndDateView.setOnClickListener(null);
    licenseEndDateView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    mccView.setOnClickListener(null);
    mccView = null;
    mchAddressView.setOnClickListener(null);
    mchAddressView = null;
    cardLongView.setOnClickListener(null);
    cardLongView = null;
    cardStatrDateView.setOnClickListener(null);
    cardStatrDateView = null;
    cardEndDateView.setOnClickListener(null);
    cardEndDateView = null;
    licenseStartDateView.setOnClickListener(null);
    licenseStartDateView = null;
    protocolDateView.setOnClickListener(null);
    protocolDateView = null;
    // The next button is cleared like the other listener views. Each pair touches only its own
    // view, so their order among themselves does not matter.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
