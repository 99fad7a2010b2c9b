/*
 * Connects GuideActivity's annotated fields to views found under a source view, sends clicks on
 * the button to guideBtn(), and undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as the source, so it must run after the content view is set. Each lookup is
 * required and fails if the id is absent or has another type.
 */
package com.brisaria.kzb.mch.main.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the target's field has been set
   * to null.
   */
  private View guideBtnView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.guideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'guideVp'", ViewPager.class);
    target.guideIndicatorPage1 = Utils.findRequiredViewAsType(source, R.id.guide_indicator_page1, "field 'guideIndicatorPage1'", TextView.class);
    target.guideIndicatorPage2 = Utils.findRequiredViewAsType(source, R.id.guide_indicator_page2, "field 'guideIndicatorPage2'", TextView.class);
    target.guideIndicatorPage3 = Utils.findRequiredViewAsType(source, R.id.guide_indicator_page3, "field 'guideIndicatorPage3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guide_btn, "field 'guideBtn' and method 'guideBtn'");
    target.guideBtn = Utils.castView(view, R.id.guide_btn, "field 'guideBtn'", TextView.class);
    guideBtnView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a double tap does not start navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideBtn();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // unbind may run only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideVp = null;
    target.guideIndicatorPage1 = null;
    target.guideIndicatorPage2 = null;
    target.guideIndicatorPage3 = null;
    target.guideBtn = null;

    guideBtnView.setOnClickListener(null);
    guideBtnView = null;
  }
}
