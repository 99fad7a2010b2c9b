/*
 * Connects AuthNameActivity's view fields and click handlers to the views of its layout, and
 * undoes all of it on unbind. The constructor finds each view by id under a source root and
 * assigns it to the activity's field. For a clickable view it attaches a debounced listener that
 * forwards to the matching activity method. Seven clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners after the activity's fields are nulled. unbind
 * may run at most once per binding; a second call throws.
 */
package com.brisaria.kzb.mch.home.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class AuthNameActivity_ViewBinding implements Unbinder {
  private AuthNameActivity target;

  /**
   * Clickable views are held here and not only on the activity, because three of them (start time,
   * end time, button) have no activity field and unbind still has to clear their listeners.
   */
  private View cardFrontQlView;

  private View cardBackQlView;

  private View cardHandQlView;

  private View basicinfoCardLongView;

  private View startTimeLlView;

  private View endTimeLlView;

  private View btnView;

  /**
   * Uses the window's decor view as the search root, so every id must be in the activity's current
   * content; call this only after setContentView.
   */
  public AuthNameActivity_ViewBinding(AuthNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthNameActivity_ViewBinding(final AuthNameActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view has another type. A layout change that drops or retypes a view therefore
    // fails here at bind time and not later with a null.
    target.authnameRoot = Utils.findRequiredViewAsType(source, R.id.authname_root, "field 'authnameRoot'", LinearLayout.class);
    target.authnameHead = Utils.findRequiredViewAsType(source, R.id.authname_head, "field 'authnameHead'", HeadView.class);
    target.authnameCardFrontIv = Utils.findRequiredViewAsType(source, R.id.authname_card_front_iv, "field 'authnameCardFrontIv'", ImageView.class);
    // A view that is both a field and a click target is found once and then cast separately, so an
    // error message can name both the field and the handler.
    view = Utils.findRequiredView(source, R.id.authname_card_front_ql, "field 'authnameCardFrontQl' and method 'authnameCardFrontQl'");
    target.authnameCardFrontQl = Utils.castView(view, R.id.authname_card_front_ql, "field 'authnameCardFrontQl'", QMUILinearLayout.class);
    cardFrontQlView = view;
    // The debounced listener drops a tap that arrives before the previous debounced click has been
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authnameCardFrontQl();
      }
    });
    target.authnameCardBackIv = Utils.findRequiredViewAsType(source, R.id.authname_card_back_iv, "field 'authnameCardBackIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.authname_card_back_ql, "field 'authnameCardBackQl' and method 'authnameCardBackQl'");
    target.authnameCardBackQl = Utils.castView(view, R.id.authname_card_back_ql, "field 'authnameCardBackQl'", QMUILinearLayout.class);
    cardBackQlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authnameCardBackQl();
      }
    });
    target.authnameNameEt = Utils.findRequiredViewAsType(source, R.id.authname_name_et, "field 'authnameNameEt'", EditText.class);
    target.authnameCardidEt = Utils.findRequiredViewAsType(source, R.id.authname_cardid_et, "field 'authnameCardidEt'", EditText.class);
    target.authnameStartTimeTv = Utils.findRequiredViewAsType(source, R.id.authname_start_time_tv, "field 'authnameStartTimeTv'", TextView.class);
    target.authnameEndTimeTv = Utils.findRequiredViewAsType(source, R.id.authname_end_time_tv, "field 'authnameEndTimeTv'", TextView.class);
    target.authnameInfoQl = Utils.findRequiredViewAsType(source, R.id.authname_info_ql, "field 'authnameInfoQl'", QMUILinearLayout.class);
    target.authnameCardHandIv = Utils.findRequiredViewAsType(source, R.id.authname_card_hand_iv, "field 'authnameCardHandIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.authname_card_hand_ql, "field 'authnameCardHandQl' and method 'authnameCardHandQl'");
    target.authnameCardHandQl = Utils.castView(view, R.id.authname_card_hand_ql, "field 'authnameCardHandQl'", QMUILinearLayout.class);
    cardHandQlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authnameCardHandQl();
      }
    });
    view = Utils.findRequiredView(source, R.id.basicinfo_card_long, "field 'basicinfoCardLong' and method 'onBasicinfoCardLongClicked'");
    target.basicinfoCardLong = Utils.castView(view, R.id.basicinfo_card_long, "field 'basicinfoCardLong'", LinearLayout.class);
    basicinfoCardLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBasicinfoCardLongClicked();
      }
    });
    // Start time, end time and the button are bound only for clicks; the activity holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.authname_start_time_ll, "method 'authnameStartTimeLl'");
    startTimeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authnameStartTimeLl();
      }
    });
    view = Utils.findRequiredView(source, R.id.authname_end_time_ll, "method 'authnameEndTimeLl'");
    endTimeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authnameEndTimeLl();
      }
    });
    view = Utils.findRequiredView(source, R.id.authname_btn, "method 'authnameBtn'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authnameBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before anything else, so a second unbind finds null and throws instead
    // of clearing twice.
    AuthNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authnameRoot = null;
    target.authnameHead = null;
    target.authnameCardFrontIv = null;
    target.authnameCardFrontQl = null;
    target.authnameCardBackIv = null;
    target.authnameCardBackQl = null;
    target.authnameNameEt = null;
    target.authnameCardidEt = null;
    target.authnameStartTimeTv = null;
    target.authnameEndTimeTv = null;
    target.authnameInfoQl = null;
    target.authnameCardHandIv = null;
    target.authnameCardHandQl = null;
    target.basicinfoCardLong = null;

    // Listeners are detached so the views no longer keep a path back to the activity through the
    // anonymous listeners that capture it.
    cardFrontQlView.setOnClickListener(null);
    cardFrontQlView = null;
    cardBackQlView.setOnClickListener(null);
    cardBackQlView = null;
    cardHandQlView.setOnClickListener(null);
    cardHandQlView = null;
    basicinfoCardLongView.setOnClickListener(null);
    basicinfoCardLongView = null;
    startTimeLlView.setOnClickListener(null);
    startTimeLlView = null;
    endTimeLlView.setOnClickListener(null);
    endTimeLlView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
