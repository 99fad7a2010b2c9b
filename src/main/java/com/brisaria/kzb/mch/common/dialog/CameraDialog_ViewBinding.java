/*
 * Binds the dialog's five TextView fields to views in an inflated layout and clears them again on
 * unbind.
 */
package com.brisaria.kzb.mch.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;

public class CameraDialog_ViewBinding implements Unbinder {
  private CameraDialog target;

  @UiThread
  public CameraDialog_ViewBinding(CameraDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, so a layout change fails here at bind time.
    target.ocr = Utils.findRequiredViewAsType(source, R.id.ocr, "field 'ocr'", TextView.class);
    target.album = Utils.findRequiredViewAsType(source, R.id.album, "field 'album'", TextView.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.phone, "field 'preview'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraDialog target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ocr = null;
    target.album = null;
    target.camera = null;
    target.close = null;
    target.preview = null;
  }
}
