/*
 * Wires UserInfoActivity's views and click handlers from its layout. The constructor looks up four
 * views into the activity's fields and attaches debounced click listeners to two more views, and
 * unbind reverses both. The two clickable views are kept in this object's own fields so that
 * unbind can detach their listeners. unbind may run only once per binding, since a second call
 * throws.
 */
package com.brisaria.kzb.mch.mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    private View userinfoHeadimgView;
    private View userinfoPhoneView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set,
     * or the required lookups throw because the ids are missing.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        target.userinfoHead = Utils.findRequiredViewAsType(source, R.id.userinfo_head, "field 'userinfoHead'", HeadView.class);
        target.userinfoHeadimgIv = Utils.findRequiredViewAsType(source, R.id.userinfo_headimg_iv, "field 'userinfoHeadimgIv'", ImageView.class);
        target.userinfoPhoneTv = Utils.findRequiredViewAsType(source, R.id.userinfo_phone_tv, "field 'userinfoPhoneTv'", TextView.class);
        target.userinfoRoot = Utils.findRequiredViewAsType(source, R.id.userinfo_root, "field 'userinfoRoot'", LinearLayout.class);
        // Only the plain View is kept, with no cast, because it is used just to hold the listener;
        // keeping it lets unbind remove that listener later.
        userinfoHeadimgView = Utils.findRequiredView(source, R.id.userinfo_headimg, "method 'userinfoHeadimg'");
        userinfoHeadimgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userinfoHeadimg();
            }
        });
        userinfoPhoneView = Utils.findRequiredView(source, R.id.userinfo_phone, "method 'userinfoPhone'");
        userinfoPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userinfoPhone();
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind throws here instead of running
        // the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userinfoHead = null;
        target.userinfoHeadimgIv = null;
        target.userinfoPhoneTv = null;
        target.userinfoRoot = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so these
        // views no longer call into it after unbinding.
        userinfoHeadimgView.setOnClickListener(null);
        userinfoHeadimgView = null;
        userinfoPhoneView.setOnClickListener(null);
        userinfoPhoneView = null;
    }
}
