/*
 * Wires ShareHead's annotated fields to views in the inflated header and routes clicks on the
 * three share rows to its handler methods. The constructor resolves every required id from the
 * source view, assigns the typed views into the target, and attaches debouncing click listeners.
 * unbind reverses this: it clears the target's fields and detaches the listeners, and it may run
 * only once.
 */
package com.brisaria.kzb.mch.home.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.nodep.NodeProgressBar;

public class ShareHead_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private ShareHead target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * target's fields have been nulled.
   */
  private View shareWechatLlView;
  private View shareFriendLlView;
  private View shareSaveLlView;

  public ShareHead_ViewBinding(final ShareHead target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted description names the field in that error.
    target.shareCodeIv = Utils.findRequiredViewAsType(source, R.id.share_code_iv, "field 'shareCodeIv'", ImageView.class);
    View view;
    // One lookup serves both the field and the click binding, so a missing view is reported
    // against both names.
    view = Utils.findRequiredView(source, R.id.share_wechat_ll, "field 'shareWechatLl' and method 'onShareWechatLlClicked'");
    target.shareWechatLl = Utils.castView(view, R.id.share_wechat_ll, "field 'shareWechatLl'", LinearLayout.class);
    shareWechatLlView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; the anonymous listener holds the
    // final target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWechatLlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friend_ll, "field 'shareFriendLl' and method 'onShareFriendLlClicked'");
    target.shareFriendLl = Utils.castView(view, R.id.share_friend_ll, "field 'shareFriendLl'", LinearLayout.class);
    shareFriendLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareFriendLlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_save_ll, "field 'shareSaveLl' and method 'onShareSaveLlClicked'");
    target.shareSaveLl = Utils.castView(view, R.id.share_save_ll, "field 'shareSaveLl'", LinearLayout.class);
    shareSaveLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareSaveLlClicked();
      }
    });
    target.shareNewName = Utils.findRequiredViewAsType(source, R.id.share_new_name, "field 'shareNewName'", TextView.class);
    target.shareNewPhone = Utils.findRequiredViewAsType(source, R.id.share_new_phone, "field 'shareNewPhone'", TextView.class);
    target.shareNodeProgressBar = Utils.findRequiredViewAsType(source, R.id.share_node_progress_bar, "field 'shareNodeProgressBar'", NodeProgressBar.class);
    target.itemShareCodeLl = Utils.findRequiredViewAsType(source, R.id.item_share_code_ll, "field 'itemShareCodeLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareHead target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareCodeIv = null;
    target.shareWechatLl = null;
    target.shareFriendLl = null;
    target.shareSaveLl = null;
    target.shareNewName = null;
    target.shareNewPhone = null;
    target.shareNodeProgressBar = null;
    target.itemShareCodeLl = null;

    // Detaching the listeners removes the last reference these views hold to the former target.
    shareWechatLlView.setOnClickListener(null);
    shareWechatLlView = null;
    shareFriendLlView.setOnClickListener(null);
    shareFriendLlView = null;
    shareSaveLlView.setOnClickListener(null);
    shareSaveLlView = null;
  }
}
