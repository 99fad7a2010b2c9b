/*
 * Dialog that shows a single text, the reason a trade failed, and closes from its cancel button.
 */
package com.brisaria.kzb.mch.life.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaria.kzb.mch.R;

/**
 * 交易失败原因
 */
public class TradingFailDialog extends Dialog {
    @BindView(R.id.tradingfail_content)
    TextView tradingfailContent;
    private String content;

    public TradingFailDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        // The text is stored because the TextView exists only after onCreate inflates the layout.
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tradingfail);
        // Binds this dialog as target, with its own content view as the source of the views.
        ButterKnife.bind(this, this);
        tradingfailContent.setText(content);
    }

    @OnClick(R.id.tradingfail_cancel)
    public void tradingfailCancel() {
        dismiss();
    }
}
