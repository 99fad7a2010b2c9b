/*
 * Finds BindMchActivity's header and list views by id and assigns them to its fields, then clears
 * them on unbind. No click handlers are attached here, because the activity sets its header
 * listeners itself. So unbind only nulls the two fields, and it throws if run a second time.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class BindMchActivity_ViewBinding implements Unbinder {
  private BindMchActivity target;

  public BindMchActivity_ViewBinding(BindMchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindMchActivity_ViewBinding(BindMchActivity target, View source) {
    this.target = target;

    target.bindmchHead = Utils.findRequiredViewAsType(source, R.id.bindmch_head, "field 'bindmchHead'", HeadView.class);
    target.bindmchLerv = Utils.findRequiredViewAsType(source, R.id.bindmch_lerv, "field 'bindmchLerv'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    BindMchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindmchHead = null;
    target.bindmchLerv = null;
  }
}
