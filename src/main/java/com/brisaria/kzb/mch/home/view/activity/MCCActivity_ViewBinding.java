/*
 * Connects an MCCActivity to its header, text field and list views by looking each one up by id in
 * a root view, and later clears those references; unbind can run only once per binding.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class MCCActivity_ViewBinding implements Unbinder {
  private MCCActivity target;

  public MCCActivity_ViewBinding(MCCActivity target) {
    // Without a root view given, the activity's window decor view is searched, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MCCActivity_ViewBinding(MCCActivity target, View source) {
    this.target = target;

    target.mccHead = Utils.findRequiredViewAsType(source, R.id.mcc_head, "field 'mccHead'", HeadView.class);
    target.mccEt = Utils.findRequiredViewAsType(source, R.id.mcc_et, "field 'mccEt'", EditText.class);
    target.mccLrev = Utils.findRequiredViewAsType(source, R.id.mcc_lrev, "field 'mccLrev'", ListView.class);
  }

  @Override
  public void unbind() {
    MCCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mccHead = null;
    target.mccEt = null;
    target.mccLrev = null;
  }
}
