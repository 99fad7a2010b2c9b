/*
 * Binds a QualificationInfoFragment to the views under a given root. Eleven QMUILinearLayout tiles
 * are stored in the fragment, and each forwards clicks to its own fragment method. Fourteen more
 * views are stored without listeners, and qualification_btn only gets a click handler. The
 * constructor looks up each id and throws on a missing or wrongly typed view. Every clickable view
 * is also kept here, so unbind can null the fragment's fields and then detach each listener;
 * unbind may be called only once.
 */
package com.brisaria.kzb.mch.home.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.brisaria.kzb.mch.R;

public class QualificationInfoFragment_ViewBinding implements Unbinder {
  private QualificationInfoFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners. The fragment fields are
   * cleared separately, and qualification_btn has no fragment field at all.
   */
  private View cardFrontQlClick;
  private View cardBackQlClick;
  private View cardHeadQlClick;
  private View protocol1QlClick;
  private View protocol2QlClick;
  private View protocol3QlClick;
  private View licenseQlClick;
  private View checkstandQlClick;
  private View businessQlClick;
  private View signQlClick;
  private View otherQlClick;
  private View qualificationBtnClick;

  /**
   * The root must contain every id looked up below. The first missing or mismatched id throws, so
   * fields after it stay unset.
   */
  public QualificationInfoFragment_ViewBinding(final QualificationInfoFragment target,
      View source) {
    this.target = target;

    // view is reused for each clickable lookup. Each anonymous listener captures target, keeping
    // the fragment reachable from these views until unbind removes the listeners.
    View view;
    // The lookup and the cast are separate because the plain View is needed for both the listener
    // and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_card_front_ql, "field 'imgCardFrontQl' and method 'onImgCardFrontQlClicked'");
    target.imgCardFrontQl = Utils.castView(view, R.id.img_card_front_ql, "field 'imgCardFrontQl'", QMUILinearLayout.class);
    cardFrontQlClick = view;
    // A DebouncingOnClickListener drops clicks that arrive before the reset posted after an
    // earlier click has run, across all such listeners. So quick taps on two tiles run only the
    // first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCardFrontQlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_card_back_ql, "field 'imgCardBackQl' and method 'onImgCardBackQlClicked'");
    target.imgCardBackQl = Utils.castView(view, R.id.img_card_back_ql, "field 'imgCardBackQl'", QMUILinearLayout.class);
    cardBackQlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCardBackQlClicked();
      }
    });
    // The card head tile is the one whose image field below is named imgCardHead, without the Iv
    // suffix.
    view = Utils.findRequiredView(source, R.id.img_card_head_ql, "field 'imgCardHeadQl' and method 'onImgCardHeadQlClicked'");
    target.imgCardHeadQl = Utils.castView(view, R.id.img_card_head_ql, "field 'imgCardHeadQl'", QMUILinearLayout.class);
    cardHeadQlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCardHeadQlClicked();
      }
    });
    // The three protocol tiles call methods named the same as their fields, instead of the
    // on...Clicked names the other tiles use.
    view = Utils.findRequiredView(source, R.id.img_protocol1_ql, "field 'imgProtocol1Ql' and method 'imgProtocol1Ql'");
    target.imgProtocol1Ql = Utils.castView(view, R.id.img_protocol1_ql, "field 'imgProtocol1Ql'", QMUILinearLayout.class);
    protocol1QlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgProtocol1Ql();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_protocol2_ql, "field 'imgProtocol2Ql' and method 'imgProtocol2Ql'");
    target.imgProtocol2Ql = Utils.castView(view, R.id.img_protocol2_ql, "field 'imgProtocol2Ql'", QMUILinearLayout.class);
    protocol2QlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgProtocol2Ql();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_protocol3_ql, "field 'imgProtocol3Ql' and method 'imgProtocol3Ql'");
    target.imgProtocol3Ql = Utils.castView(view, R.id.img_protocol3_ql, "field 'imgProtocol3Ql'", QMUILinearLayout.class);
    protocol3QlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgProtocol3Ql();
      }
    });
    // License, checkstand, business, sign and other tiles follow the same pattern: field, stored
    // view, then a debounced listener.
    view = Utils.findRequiredView(source, R.id.img_license_ql, "field 'imgLicenseQl' and method 'onImgLicenseQlClicked'");
    target.imgLicenseQl = Utils.castView(view, R.id.img_license_ql, "field 'imgLicenseQl'", QMUILinearLayout.class);
    licenseQlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgLicenseQlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_checkstand_ql, "field 'imgCheckstandQl' and method 'onImgCheckstandQlClicked'");
    target.imgCheckstandQl = Utils.castView(view, R.id.img_checkstand_ql, "field 'imgCheckstandQl'", QMUILinearLayout.class);
    checkstandQlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCheckstandQlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_business_ql, "field 'imgBusinessQl' and method 'onImgBusinessQlClicked'");
    target.imgBusinessQl = Utils.castView(view, R.id.img_business_ql, "field 'imgBusinessQl'", QMUILinearLayout.class);
    businessQlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgBusinessQlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sign_ql, "field 'imgSignQl' and method 'onImgSignQlClicked'");
    target.imgSignQl = Utils.castView(view, R.id.img_sign_ql, "field 'imgSignQl'", QMUILinearLayout.class);
    signQlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgSignQlClicked();
      }
    });
    // Last of the eleven tiles, which all use the QMUILinearLayout type.
    view = Utils.findRequiredView(source, R.id.img_other_ql, "field 'imgOtherQl' and method 'onImgOtherQlClicked'");
    target.imgOtherQl = Utils.castView(view, R.id.img_other_ql, "field 'imgOtherQl'", QMUILinearLayout.class);
    otherQlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgOtherQlClicked();
      }
    });
    // Views with no listener are found and cast in one step, and nothing extra is kept for them
    // here.
    target.imgCardFrontIv = Utils.findRequiredViewAsType(source, R.id.img_card_front_iv, "field 'imgCardFrontIv'", ImageView.class);
    target.imgCardBackIv = Utils.findRequiredViewAsType(source, R.id.img_card_back_iv, "field 'imgCardBackIv'", ImageView.class);
    target.imgCardHead = Utils.findRequiredViewAsType(source, R.id.img_card_head, "field 'imgCardHead'", ImageView.class);
    target.imgProtocol1Iv = Utils.findRequiredViewAsType(source, R.id.img_protocol1_iv, "field 'imgProtocol1Iv'", ImageView.class);
    target.imgProtocol2Iv = Utils.findRequiredViewAsType(source, R.id.img_protocol2_iv, "field 'imgProtocol2Iv'", ImageView.class);
    target.imgProtocol3Iv = Utils.findRequiredViewAsType(source, R.id.img_protocol3_iv, "field 'imgProtocol3Iv'", ImageView.class);
    // The only TextView bound; the rest of this block is ImageViews apart from the two containers
    // at the end.
    target.qualificationTv = Utils.findRequiredViewAsType(source, R.id.qualification_tv, "field 'qualificationTv'", TextView.class);
    target.imgLicenseIv = Utils.findRequiredViewAsType(source, R.id.img_license_iv, "field 'imgLicenseIv'", ImageView.class);
    target.imgCheckstandIv = Utils.findRequiredViewAsType(source, R.id.img_checkstand_iv, "field 'imgCheckstandIv'", ImageView.class);
    target.imgBusinessIv = Utils.findRequiredViewAsType(source, R.id.img_business_iv, "field 'imgBusinessIv'", ImageView.class);
    target.imgSignIv = Utils.findRequiredViewAsType(source, R.id.img_sign_iv, "field 'imgSignIv'", ImageView.class);
    target.imgOtherIv = Utils.findRequiredViewAsType(source, R.id.img_other_iv, "field 'imgOtherIv'", ImageView.class);
    // The two containers are typed LinearLayout and RelativeLayout, and a view of another type
    // under either id throws.
    target.qualificationRoot = Utils.findRequiredViewAsType(source, R.id.qualification_root, "field 'qualificationRoot'", LinearLayout.class);
    target.qualificationRl = Utils.findRequiredViewAsType(source, R.id.qualification_rl, "field 'qualificationRl'", RelativeLayout.class);
    // The button is fetched only to attach its handler. With no fragment field, unbind reaches it
    // only through qualificationBtnClick.
    view = Utils.findRequiredView(source, R.id.qualification_btn, "method 'onQualificationBtnClicked'");
    qualificationBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQualificationBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and the field nulled first, so a second unbind finds null and throws
    // instead of clearing again.
    QualificationInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so the fragment stops referencing its views, even while it stays
    // alive itself.
    target.imgCardFrontQl = null;
    target.imgCardBackQl = null;
    target.imgCardHeadQl = null;
    target.imgProtocol1Ql = null;
    target.imgProtocol2Ql = null;
    target.imgProtocol3Ql = null;
    target.imgLicenseQl = null;
    target.imgCheckstandQl = null;
    target.imgBusinessQl = null;
    target.imgSignQl = null;
    target.imgOtherQl = null;
    target.imgCardFrontIv = null;
    target.imgCardBackIv = null;
    target.imgCardHead = null;
    target.imgProtocol1Iv = null;
    target.imgProtocol2Iv = null;
    target.imgProtocol3Iv = null;
    target.qualificationTv = null;
    target.imgLicenseIv = null;
    target.imgCheckstandIv = null;
    target.imgBusinessIv = null;
    target.imgSignIv = null;
    target.imgOtherIv = null;
    target.qualificationRoot = null;
    target.qualificationRl = null;

    // Removing each listener drops the listener's captured target reference from the view, then
    // the stored view is released.
    cardFrontQlClick.setOnClickListener(null);
    cardFrontQlClick = null;
    cardBackQlClick.setOnClickListener(null);
    cardBackQlClick = null;
    cardHeadQlClick.setOnClickListener(null);
    cardHeadQlClick = null;
    protocol1QlClick.setOnClickListener(null);
    protocol1QlClick = null;
    protocol2QlClick.setOnClickListener(null);
    protocol2QlClick = null;
    protocol3QlClick.setOnClickListener(null);
    protocol3QlClick = null;
    licenseQlClick.setOnClickListener(null);
    licenseQlClick = null;
    checkstandQlClick.setOnClickListener(null);
    checkstandQlClick = null;
    businessQlClick.setOnClickListener(null);
    businessQlClick = null;
    signQlClick.setOnClickListener(null);
    signQlClick = null;
    otherQlClick.setOnClickListener(null);
    otherQlClick = null;
    // The button is detached last, the same way as the tiles.
    qualificationBtnClick.setOnClickListener(null);
    qualificationBtnClick = null;
  }
}
