/*
 * Binds EditSubBankActivity's header and two text fields by id and wires the submit button to
 * onEditsubbankBtnClicked. The button view is kept in a field so that unbind can remove its
 * listener. unbind nulls the activity's fields and the listener, and it may be called only once.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class EditSubBankActivity_ViewBinding implements Unbinder {
  private EditSubBankActivity target;

  private View editsubbankBtn;

  public EditSubBankActivity_ViewBinding(EditSubBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSubBankActivity_ViewBinding(final EditSubBankActivity target, View source) {
    this.target = target;

    target.editsubbankHead = Utils.findRequiredViewAsType(source, R.id.editsubbank_head, "field 'editsubbankHead'", HeadView.class);
    target.editsubbankNameEt = Utils.findRequiredViewAsType(source, R.id.editsubbank_name_et, "field 'editsubbankNameEt'", EditText.class);
    target.editsubbankCodeEt = Utils.findRequiredViewAsType(source, R.id.editsubbank_code_et, "field 'editsubbankCodeEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.editsubbank_btn, "method 'onEditsubbankBtnClicked'");
    editsubbankBtn = view;
    // DebouncingOnClickListener forwards a click to doClick and drops clicks that follow in quick
    // succession, so a fast double tap posts the SubBank only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditsubbankBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditSubBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editsubbankHead = null;
    target.editsubbankNameEt = null;
    target.editsubbankCodeEt = null;

    // Removing the listener lets go of the activity, which the anonymous listener holds through
    // the final target parameter.
    editsubbankBtn.setOnClickListener(null);
    editsubbankBtn = null;
  }
}
