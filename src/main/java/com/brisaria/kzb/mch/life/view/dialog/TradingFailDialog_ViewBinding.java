/*
 * Wires a TradingFailDialog's views. The constructor looks up the content TextView and stores it
 * in the dialog, then routes debounced clicks on the cancel view to tradingfailCancel. unbind
 * undoes both, and it may run only once.
 */
package com.brisaria.kzb.mch.life.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;

/**
 * 交易失败
 */

public class TradingFailDialog_ViewBinding implements Unbinder {
    private TradingFailDialog target;

    private View tradingfailCancelView;

    /**
     * Without a source view, the dialog window's decor view is searched, so the window must
     * already exist.
     */
    public TradingFailDialog_ViewBinding(TradingFailDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public TradingFailDialog_ViewBinding(final TradingFailDialog target, View source) {
        this.target = target;

        target.tradingfailContent = Utils.findRequiredViewAsType(source, R.id.tradingfail_content, "field 'tradingfailContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tradingfail_cancel, "method 'tradingfailCancel'");
        tradingfailCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tradingfailCancel();
            }
        });
    }

    @Override
    public void unbind() {
        TradingFailDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tradingfailContent = null;

        // Clearing the listener drops the anonymous handler's reference back to the dialog.
        tradingfailCancelView.setOnClickListener(null);
        tradingfailCancelView = null;
    }
}
