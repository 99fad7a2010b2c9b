/*
 * Binds ExtractActivity's header and two image views by id. It also wires the extract_fast and
 * extract_normal views, which have no activity fields, to extractFast and extractNormal through
 * debounced click listeners. The click views are held here only so that unbind can remove their
 * listeners. Unbind clears the activity's fields, detaches both listeners and throws if called a
 * second time.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class ExtractActivity_ViewBinding implements Unbinder {
  private ExtractActivity target;

  private View extractFastClickView;
  private View extractNormalClickView;

  public ExtractActivity_ViewBinding(ExtractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtractActivity_ViewBinding(final ExtractActivity target, View source) {
    this.target = target;

    target.extractHead = Utils.findRequiredViewAsType(source, R.id.extract_head, "field 'extractHead'", HeadView.class);
    target.extractFastIv = Utils.findRequiredViewAsType(source, R.id.extract_fast_iv, "field 'extractFastIv'", ImageView.class);
    target.extractNormalIv = Utils.findRequiredViewAsType(source, R.id.extract_normal_iv, "field 'extractNormalIv'", ImageView.class);
    View view;
    // Found only for its click handler. A missing id makes the constructor throw with this
    // description.
    view = Utils.findRequiredView(source, R.id.extract_fast, "method 'extractFast'");
    extractFastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extractFast();
      }
    });
    view = Utils.findRequiredView(source, R.id.extract_normal, "method 'extractNormal'");
    extractNormalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extractNormal();
      }
    });
  }

  @Override
  public void unbind() {
    ExtractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extractHead = null;
    target.extractFastIv = null;
    target.extractNormalIv = null;

    // Dropping the listeners releases the captured activity from both views.
    extractFastClickView.setOnClickListener(null);
    extractFastClickView = null;
    extractNormalClickView.setOnClickListener(null);
    extractNormalClickView = null;
  }
}
