/*
 * Connects MineFragment's annotated view fields and click methods to the views under a given
 * layout root, and undoes that in unbind. The constructor looks up each required id in source,
 * casts it when the field has a narrower type, and stores it in the target. For each clickable id
 * it sets a DebouncingOnClickListener that calls the matching fragment method. Each clickable view
 * is also kept in a field here so unbind can later detach its listener. unbind nulls the
 * fragment's view fields and the listeners, and a second call throws.
 */
package com.brisaria.kzb.mch.mine.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where null marks the binding as already released.
   */
  private MineFragment target;

  /**
   * Each clickable view is kept so unbind can remove the listener set on it. The fragment itself
   * holds no reference to views that have only a click method.
   */
  private View mineExtractView;
  private View mineChooseMchView;
  private View mineWorkView;
  private View mineNoticeLlView;
  private View mineSafetyLlView;
  private View mineUserinfoView;
  private View mineSettlementView;
  private View mineAgencyView;
  private View mineRecommendView;
  private View mineServiceView;
  private View mineServicePhoneView;
  private View mineAmendView;
  private View mineUserageView;
  private View mineProtocolView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The quoted text names the field
    // or method in that error so a layout mismatch points to its member.
    target.mineStatusbar = Utils.findRequiredView(source, R.id.mine_statusbar, "field 'mineStatusbar'");
    // findRequiredViewAsType also checks the found view's class against the field type and fails
    // with the same kind of named message.
    target.mineUserinfoAv = Utils.findRequiredViewAsType(source, R.id.mine_userinfo_av, "field 'mineUserinfoAv'", ImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineTel = Utils.findRequiredViewAsType(source, R.id.mine_tel, "field 'mineTel'", TextView.class);
    target.mineAccount = Utils.findRequiredViewAsType(source, R.id.mine_account, "field 'mineAccount'", TextView.class);
    target.mineMchNo = Utils.findRequiredViewAsType(source, R.id.mine_mch_no, "field 'mineMchNo'", TextView.class);
    target.mineBalanceTv = Utils.findRequiredViewAsType(source, R.id.mine_balance_tv, "field 'mineBalanceTv'", TextView.class);
    // An id that backs both a field and a click method is looked up once. It is then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.mine_extract, "field 'mineExtract' and method 'mineExtract'");
    target.mineExtract = Utils.castView(view, R.id.mine_extract, "field 'mineExtract'", TextView.class);
    mineExtractView = view;
    // DebouncingOnClickListener disables clicks after one passes and posts their re-enabling to
    // the main thread, so a rapid double tap reaches mineExtract only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineExtract();
      }
    });
    target.mineGraStatus = Utils.findRequiredViewAsType(source, R.id.mine_gra_status, "field 'mineGraStatus'", TextView.class);
    target.mineExpectDate = Utils.findRequiredViewAsType(source, R.id.mine_expect_date, "field 'mineExpectDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_choose_mch, "field 'mineChooseMch' and method 'mineChooseMch'");
    target.mineChooseMch = Utils.castView(view, R.id.mine_choose_mch, "field 'mineChooseMch'", LinearLayout.class);
    mineChooseMchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineChooseMch();
      }
    });
    target.mineServicePhoneTv = Utils.findRequiredViewAsType(source, R.id.mine_service_phone_tv, "field 'mineServicePhoneTv'", TextView.class);
    target.mineSee = Utils.findRequiredView(source, R.id.mine_see, "field 'mineSee'");
    // Method-only ids are stored only in this class, never in the fragment, because the fragment
    // has no field for them.
    view = Utils.findRequiredView(source, R.id.mine_work, "method 'mineWork'");
    mineWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_notice_ll, "method 'mineNoticeLl'");
    mineNoticeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineNoticeLl();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_safety_ll, "method 'mineSafetyLl'");
    mineSafetyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineSafetyLl();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_userinfo, "method 'mineUserinfo'");
    mineUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineUserinfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_settlement, "method 'mineSettlement'");
    mineSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineSettlement();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_agency, "method 'mineAgency'");
    mineAgencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineAgency();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_recommend, "method 'mineRecommend'");
    mineRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineRecommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_service, "method 'mineService'");
    mineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineService();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_service_phone, "method 'mineServicePhone'");
    mineServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineServicePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_amend, "method 'onMineAmendClicked'");
    mineAmendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineAmendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_userage, "method 'onMineUserageClicked'");
    mineUserageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineUserageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_protocol, "method 'onMineProtocolClicked'");
    mineProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineProtocolClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's view references. Fragment code that reads them after
    // this sees null.
    target.mineStatusbar = null;
    target.mineUserinfoAv = null;
    target.mineName = null;
    target.mineTel = null;
    target.mineAccount = null;
    target.mineMchNo = null;
    target.mineBalanceTv = null;
    target.mineExtract = null;
    target.mineGraStatus = null;
    target.mineExpectDate = null;
    target.mineChooseMch = null;
    target.mineServicePhoneTv = null;
    target.mineSee = null;

    // Removing each listener stops clicks on views that outlive this binding from reaching the
    // fragment. Each reference is then dropped.
    mineExtractView.setOnClickListener(null);
    mineExtractView = null;
    mineChooseMchView.setOnClickListener(null);
    mineChooseMchView = null;
    mineWorkView.setOnClickListener(null);
    mineWorkView = null;
    mineNoticeLlView.setOnClickListener(null);
    mineNoticeLlView = null;
    mineSafetyLlView.setOnClickListener(null);
    mineSafetyLlView = null;
    mineUserinfoView.setOnClickListener(null);
    mineUserinfoView = null;
    mineSettlementView.setOnClickListener(null);
    mineSettlementView = null;
    mineAgencyView.setOnClickListener(null);
    mineAgencyView = null;
    mineRecommendView.setOnClickListener(null);
    mineRecommendView = null;
    mineServiceView.setOnClickListener(null);
    mineServiceView = null;
    mineServicePhoneView.setOnClickListener(null);
    mineServicePhoneView = null;
    mineAmendView.setOnClickListener(null);
    mineAmendView = null;
    mineUserageView.setOnClickListener(null);
    mineUserageView = null;
    mineProtocolView.setOnClickListener(null);
    mineProtocolView = null;
  }
}
