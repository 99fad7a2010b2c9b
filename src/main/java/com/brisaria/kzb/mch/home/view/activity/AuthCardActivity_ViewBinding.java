/*
 * Connects AuthCardActivity to its layout. The constructor finds the header and list views,
 * assigns them to the activity's fields, and gives the add-card button a debounced listener that
 * calls authcardAddcard. unbind undoes all of this.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class AuthCardActivity_ViewBinding implements Unbinder {
  private AuthCardActivity target;

  private View addcardView;

  public AuthCardActivity_ViewBinding(AuthCardActivity target) {
    // Uses the window's decor view as the root under which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AuthCardActivity_ViewBinding(final AuthCardActivity target, View source) {
    this.target = target;

    target.authcardHead = Utils.findRequiredViewAsType(source, R.id.authcard_head, "field 'authcardHead'", HeadView.class);
    target.authcardLv = Utils.findRequiredViewAsType(source, R.id.authcard_lv, "field 'authcardLv'", ListView.class);
    View view;
    // Fails if the id is absent, with the method name in the message.
    view = Utils.findRequiredView(source, R.id.authcard_addcard, "method 'authcardAddcard'");
    addcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authcardAddcard();
      }
    });
  }

  @Override
  public void unbind() {
    AuthCardActivity target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authcardHead = null;
    target.authcardLv = null;

    // Removing the listener drops the handler's reference to the activity.
    addcardView.setOnClickListener(null);
    addcardView = null;
  }
}
