/*
 * Shows a dialog that cannot be cancelled and loads a policy page in a web view. Views are bound
 * after the layout is set. The close button only dismisses the dialog, while confirm writes a
 * false isFirstProtocol flag to the isFirstUse preferences before dismissing.
 */
package com.brisaria.kzb.mch.login.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebSettings;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.X5WebView;

public class ProlicyDialog extends Dialog {

    @BindView(R.id.prolicy_head)
    TextView prolicyHead;
    @BindView(R.id.prolicy_wv)
    X5WebView prolicyWv;
    /**
     * Kept so the confirm handler can open the preferences.
     */
    private Context context;

    public ProlicyDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prolicy);
        // Binding looks up views in the dialog window, so it must follow setContentView or the
        // lookups fail.
        ButterKnife.bind(this);
        // The back key and outside taps do not close the dialog; only the two buttons do.
        setCancelable(false);
        initView();
    }

    private void initView() {
        // Clearing the cache and using LOAD_NO_CACHE mean the page is fetched from the network
        // each time the dialog is shown.
        prolicyWv.clearCache(true);
        prolicyWv.getSettings().setJavaScriptEnabled(true);
        prolicyWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        prolicyWv.getSettings().setLoadWithOverviewMode(true);
        prolicyWv.getSettings().setBlockNetworkImage(false);// 解决图片不显示
        // 不使用缓存
        prolicyWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        prolicyWv.getSettings().setDomStorageEnabled(true);
        prolicyWv.getSettings().setDatabaseEnabled(true);
        // Renders page text at 65 percent of normal size.
        prolicyWv.getSettings().setTextZoom(65);
        prolicyWv.loadUrl("http://www.agreement.example/agree/app/agree-c.html");
    }

    @OnClick(R.id.prolicy_close)
    public void onProlicyCloseClicked() {
        dismiss();
    }

    @OnClick(R.id.prolicy_confirm)
    public void onProlicyConfirmClicked() {
        SharedPreferences sp = context.getSharedPreferences("isFirstUse", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstProtocol", false);
        // commit writes synchronously; its boolean result is ignored, so a failed write still
        // dismisses the dialog and leaves the flag unchanged.
        editor.commit();
        dismiss();
    }
}
