/*
 * Binds MassageActivity's header, right-side header text and LRecyclerView fields to views in a
 * layout, and sends clicks on the right header area to massageHeadRightLl. The constructor looks
 * up the views and attaches the listener. unbind reverses both: it nulls the activity fields and
 * detaches the listener, and it may run only once per binding.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class MassageActivity_ViewBinding implements Unbinder {
  private MassageActivity target;

  /**
   * Kept so unbind can remove the click listener, which holds the activity as its target.
   */
  private View massageHeadRightLlView;

  /**
   * Looks up views under the window's decor view, so the content view must already be set.
   */
  public MassageActivity_ViewBinding(MassageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MassageActivity_ViewBinding(final MassageActivity target, View source) {
    this.target = target;

    target.massageHead = Utils.findRequiredViewAsType(source, R.id.massage_head, "field 'massageHead'", HeadView.class);
    target.massageHeadRightTv = Utils.findRequiredViewAsType(source, R.id.massage_head_right_tv, "field 'massageHeadRightTv'", TextView.class);
    target.massageLrev = Utils.findRequiredViewAsType(source, R.id.massage_lrev, "field 'massageLrev'", LRecyclerView.class);
    View view;
    // Throws if the layout has no view with this id, and the message names the handler method.
    view = Utils.findRequiredView(source, R.id.massage_head_right_ll, "method 'massageHeadRightLl'");
    massageHeadRightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.massageHeadRightLl(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MassageActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.massageHead = null;
    target.massageHeadRightTv = null;
    target.massageLrev = null;

    massageHeadRightLlView.setOnClickListener(null);
    massageHeadRightLlView = null;
  }
}
