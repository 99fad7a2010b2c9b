/*
 * Shows a frequently-asked-questions screen with a header and a web view. Its only behaviour is
 * the status-bar styling and the header's back button, which closes the screen.
 */
package com.brisaria.kzb.mch.life.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.base.BaseActivity;
import com.brisaria.kzb.mch.common.utils.StatusBarUtils;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.X5WebView;

/**
 * 常见问题（代码中没有入口，也没有要加载的网址）
 */
@Route(path = "/kzb/mch/faqs")
public class FAQsActivity extends BaseActivity {
    @BindView(R.id.faqs_head)
    HeadView faqsHead;
    @BindView(R.id.faqs_wv)
    X5WebView faqsWv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);
        // Binding must come after setContentView so that the annotated fields find their views.
        ButterKnife.bind(this);
        StatusBarUtils.with(this).setDrawable(R.drawable.status_bg).init();
        // Light mode gives the status bar dark icons over the status_bg drawable.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        faqsHead.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setUI();
    }
}
