/*
 * Connects TradingActivity to its layout by looking up the header, range label, total label and
 * list views into the activity's fields. It also attaches a debounced click on the range row that
 * calls tradingTime. unbind later clears those fields and the click listener.
 */
package com.brisaria.kzb.mch.life.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class TradingActivity_ViewBinding implements Unbinder {
  private TradingActivity target;

  private View tradingTimeView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as onCreate does
   * before binding.
   */
  public TradingActivity_ViewBinding(TradingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradingActivity_ViewBinding(final TradingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.tradingHead = Utils.findRequiredViewAsType(source, R.id.trading_head, "field 'tradingHead'", HeadView.class);
    target.tradingTimeTv = Utils.findRequiredViewAsType(source, R.id.trading_time_tv, "field 'tradingTimeTv'", TextView.class);
    target.tradingNum = Utils.findRequiredViewAsType(source, R.id.trading_num, "field 'tradingNum'", TextView.class);
    target.tradingLrev = Utils.findRequiredViewAsType(source, R.id.trading_lrev, "field 'tradingLrev'", LRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.trading_time, "method 'tradingTime'");
    // The row is kept so unbind can remove its listener; the activity has no field for it.
    tradingTimeView = view;
    // The debouncing listener ignores a click that arrives too soon after the one before it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tradingTime();
      }
    });
  }

  @Override
  public void unbind() {
    TradingActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradingHead = null;
    target.tradingTimeTv = null;
    target.tradingNum = null;
    target.tradingLrev = null;

    // Removing the listener drops its reference to the activity held by the view.
    tradingTimeView.setOnClickListener(null);
    tradingTimeView = null;
  }
}
