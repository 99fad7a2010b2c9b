/*
 * Binds the FAQs screen's header and web view into FAQsActivity fields and clears them again on
 * unbind, following the ButterKnife Unbinder contract.
 */
package com.brisaria.kzb.mch.life.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;
import com.brisaria.kzb.mch.common.widget.X5WebView;

public class FAQsActivity_ViewBinding implements Unbinder {
    private FAQsActivity target;

    public FAQsActivity_ViewBinding(FAQsActivity target) {
        // With only the activity given, views are looked up in its window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public FAQsActivity_ViewBinding(FAQsActivity target, View source) {
        this.target = target;

        target.faqsHead = Utils.findRequiredViewAsType(source, R.id.faqs_head, "field 'faqsHead'", HeadView.class);
        target.faqsWv = Utils.findRequiredViewAsType(source, R.id.faqs_wv, "field 'faqsWv'", X5WebView.class);
    }

    @Override
    public void unbind() {
        FAQsActivity target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.faqsHead = null;
        target.faqsWv = null;
    }
}
