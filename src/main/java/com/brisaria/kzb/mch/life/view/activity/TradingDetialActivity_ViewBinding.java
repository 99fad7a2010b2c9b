/*
 * Connects TradingDetialActivity to its layout: each detail text field, the header, the status
 * icon and the status row are looked up by id into the activity's fields. The status row is both a
 * field and a click target whose debounced click calls tradingDetailStatusLl. unbind reverses this
 * by clearing every field and removing that listener. The fields are bound only once, in the
 * constructor.
 */
package com.brisaria.kzb.mch.life.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class TradingDetialActivity_ViewBinding implements Unbinder {
  private TradingDetialActivity target;

  private View tradingDetailStatusLlView;

  /**
   * Binds against the activity's decor view, so this works only after the activity's content view
   * is set.
   */
  public TradingDetialActivity_ViewBinding(TradingDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Everything is resolved from source, the root passed in, so any view missing from it fails here
   * with the field's name rather than later when the activity uses it.
   */
  public TradingDetialActivity_ViewBinding(final TradingDetialActivity target, View source) {
    this.target = target;

    target.tradingDetailHead = Utils.findRequiredViewAsType(source, R.id.trading_detail_head, "field 'tradingDetailHead'", HeadView.class);
    target.tradingDetailMchName = Utils.findRequiredViewAsType(source, R.id.trading_detail_mch_name, "field 'tradingDetailMchName'", TextView.class);
    target.tradingDetailMchNo = Utils.findRequiredViewAsType(source, R.id.trading_detail_mch_no, "field 'tradingDetailMchNo'", TextView.class);
    target.tradingDetailTerminalNo = Utils.findRequiredViewAsType(source, R.id.trading_detail_terminal_no, "field 'tradingDetailTerminalNo'", TextView.class);
    target.tradingDetailOrgNo = Utils.findRequiredViewAsType(source, R.id.trading_detail_org_no, "field 'tradingDetailOrgNo'", TextView.class);
    target.tradingDetailCard = Utils.findRequiredViewAsType(source, R.id.trading_detail_card, "field 'tradingDetailCard'", TextView.class);
    target.tradingDetailBankNo = Utils.findRequiredViewAsType(source, R.id.trading_detail_bank_no, "field 'tradingDetailBankNo'", TextView.class);
    target.tradingDetailTypeB = Utils.findRequiredViewAsType(source, R.id.trading_detail_type_b, "field 'tradingDetailTypeB'", TextView.class);
    target.tradingDetailStatus = Utils.findRequiredViewAsType(source, R.id.trading_detail_status, "field 'tradingDetailStatus'", TextView.class);
    target.tradingDetailStatusIv = Utils.findRequiredViewAsType(source, R.id.trading_detail_status_iv, "field 'tradingDetailStatusIv'", ImageView.class);
    View view;
    // The status row is looked up once and reused: the message names both the field and the
    // method, so a missing view reports every binding that needed it.
    view = Utils.findRequiredView(source, R.id.trading_detail_status_ll, "field 'tradingDetailStatusLl' and method 'tradingDetailStatusLl'");
    // The view already found is cast to LinearLayout and stored; a view of another type fails with
    // a message naming only the field.
    target.tradingDetailStatusLl = Utils.castView(view, R.id.trading_detail_status_ll, "field 'tradingDetailStatusLl'", LinearLayout.class);
    // Kept here as well as in the activity field, so unbind can still remove the listener after it
    // clears the field.
    tradingDetailStatusLlView = view;
    // Debounced, so a second click soon after the first does not call the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tradingDetailStatusLl();
      }
    });
    // These bindings come after the click setup but read from the same root, so their place in the
    // sequence changes nothing.
    target.tradingDetailBatch = Utils.findRequiredViewAsType(source, R.id.trading_detail_batch, "field 'tradingDetailBatch'", TextView.class);
    target.tradingDetailVoucher = Utils.findRequiredViewAsType(source, R.id.trading_detail_voucher, "field 'tradingDetailVoucher'", TextView.class);
    target.tradingDetailReference = Utils.findRequiredViewAsType(source, R.id.trading_detail_reference, "field 'tradingDetailReference'", TextView.class);
    target.tradingDetailTime = Utils.findRequiredViewAsType(source, R.id.trading_detail_time, "field 'tradingDetailTime'", TextView.class);
    target.tradingDetailAmountB = Utils.findRequiredViewAsType(source, R.id.trading_detail_amount_b, "field 'tradingDetailAmountB'", TextView.class);
  }

  @Override
  public void unbind() {
    TradingDetialActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views after unbinding.
    target.tradingDetailHead = null;
    target.tradingDetailMchName = null;
    target.tradingDetailMchNo = null;
    target.tradingDetailTerminalNo = null;
    target.tradingDetailOrgNo = null;
    target.tradingDetailCard = null;
    target.tradingDetailBankNo = null;
    target.tradingDetailTypeB = null;
    target.tradingDetailStatus = null;
    target.tradingDetailStatusIv = null;
    target.tradingDetailStatusLl = null;
    target.tradingDetailBatch = null;
    target.tradingDetailVoucher = null;
    target.tradingDetailReference = null;
    target.tradingDetailTime = null;
    target.tradingDetailAmountB = null;

    // The listener is removed last, through the saved view, since the activity's own field for it
    // was already nulled above.
    tradingDetailStatusLlView.setOnClickListener(null);
    tradingDetailStatusLlView = null;
  }
}
