/*
 * Binds MainActivity's pager, its tab container and three tab fields from a source view, and wires
 * four clickable views. The home, life and mine tabs all call ChooseInterface with the clicked
 * view, while the mall view, which has no field, calls onTabMallClicked. unbind clears the fields,
 * detaches every listener and drops the held views, and it throws if called twice. The
 * one-argument constructor reads the decor view, so the content view must already be set.
 */
package com.brisaria.kzb.mch.main.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.MyViewPager;
import com.brisaria.kzb.mch.main.view.widget.BottomTab;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The four views below are held only so unbind can detach their listeners. tabMallView is the
   * only handle to the mall view, since the activity has no field for it.
   */
  private View tabHomeView;

  private View tabLifeView;

  private View tabMineView;

  private View tabMallView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mainVp'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'ChooseInterface'");
    target.tabHome = Utils.castView(view, R.id.tab_home, "field 'tabHome'", BottomTab.class);
    tabHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ChooseInterface receives the clicked view itself, so one method can tell the three tabs
        // apart by view or id.
        target.ChooseInterface(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_life, "field 'tabLife' and method 'ChooseInterface'");
    target.tabLife = Utils.castView(view, R.id.tab_life, "field 'tabLife'", BottomTab.class);
    tabLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChooseInterface(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "field 'tabMine' and method 'ChooseInterface'");
    target.tabMine = Utils.castView(view, R.id.tab_mine, "field 'tabMine'", BottomTab.class);
    tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChooseInterface(p0);
      }
    });
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", LinearLayout.class);
    // Found without a cast or field assignment because only a click method is bound to this id.
    view = Utils.findRequiredView(source, R.id.tab_mall, "method 'onTabMallClicked'");
    tabMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabMallClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainVp = null;
    target.tabHome = null;
    target.tabLife = null;
    target.tabMine = null;
    target.mainTab = null;

    // Listeners are removed through the held views, because the target fields are already null at
    // this point.
    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabLifeView.setOnClickListener(null);
    tabLifeView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;
    tabMallView.setOnClickListener(null);
    tabMallView = null;
  }
}
