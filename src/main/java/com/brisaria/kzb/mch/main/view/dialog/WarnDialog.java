/*
 * Shows a dialog that cannot be cancelled, whose WebView renders a bundled local HTML asset, and
 * tells a listener supplied at construction which of its two buttons was pressed. onCreate
 * inflates the layout, binds the views, blocks cancelling, and then configures and loads the
 * WebView. The close button also records in shared preferences that the warning has been seen.
 */
package com.brisaria.kzb.mch.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaria.kzb.mch.R;

public class WarnDialog extends Dialog {
    @BindView(R.id.warn_wv)
    WebView warnWv;
    @BindView(R.id.warn_confirm_btn)
    TextView warnConfirmBtn;

    private Context context;
    private OnClickListener onClickListener;

    /**
     * Receives "1" after the close button and "2" after the confirm button.
     */
    public interface OnClickListener {
        void onClick(String tag);
    }

    public WarnDialog(Context context, WarnDialog.OnClickListener onClickListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warn);
        ButterKnife.bind(this);
        // Back presses and outside touches cannot dismiss it, so only the two buttons close the
        // dialog.
        setCancelable(false);
        initView();
    }

    private void initView() {
        warnWv.clearCache(true);
        warnWv.getSettings().setJavaScriptEnabled(true);
        warnWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        warnWv.getSettings().setLoadWithOverviewMode(true);
        warnWv.getSettings().setBlockNetworkImage(false);
        // The cache is cleared and also bypassed, so the asset is read fresh on each load.
        warnWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        warnWv.getSettings().setDomStorageEnabled(true);
        warnWv.getSettings().setDatabaseEnabled(true);
        //设置字体
        warnWv.getSettings().setTextZoom(65);
        warnWv.loadUrl("file:///android_asset/kzb_c.html");
    }

    @OnClick(R.id.warn_close_btn)
    public void onWarnCloseBtnClicked() {
        // Writes isFirstWarn=false into the private "isFirstUse" preferences; commit() writes
        // synchronously before the dialog is dismissed.
        SharedPreferences.Editor editor = context.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isFirstWarn", false);
        editor.commit();
        dismiss();
        onClickListener.onClick("1");
    }

    @OnClick(R.id.warn_confirm_btn)
    public void onWarnConfirmBtnClicked() {
        // Unlike close, the listener runs before dismiss here, and no preference is written.
        onClickListener.onClick("2");
        dismiss();
    }
}
