/*
 * Connects the ten @BindView fields of LimitActivity to their layout views and releases them on
 * unbind. The two-argument constructor resolves every id from a source view, and the one-argument
 * form uses the activity's decor view as that source. unbind then nulls the same fields so the
 * activity no longer holds its views.
 */
package com.brisaria.kzb.mch.life.view.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaria.kzb.mch.R;
import com.brisaria.kzb.mch.common.widget.HeadView;

public class LimitActivity_ViewBinding implements Unbinder {
    private LimitActivity target;

    public LimitActivity_ViewBinding(LimitActivity target) {
        // Delegates with the decor view as the source, which only works once setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public LimitActivity_ViewBinding(LimitActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from the layout or the view has a different
        // type; the quoted field string names the field in that error. All ten ids must therefore
        // exist in activity_limit.
        target.limitHead = Utils.findRequiredViewAsType(source, R.id.limit_head, "field 'limitHead'", HeadView.class);
        target.sigleDayTotalLimit = Utils.findRequiredViewAsType(source, R.id.sigle_day_total_limit, "field 'sigleDayTotalLimit'", TextView.class);
        target.sigleDaySurplusTotalLimit = Utils.findRequiredViewAsType(source, R.id.sigle_day_surplus_total_limit, "field 'sigleDaySurplusTotalLimit'", TextView.class);
        target.icsigleDayLimit = Utils.findRequiredViewAsType(source, R.id.icsigle_day_limit, "field 'icsigleDayLimit'", TextView.class);
        target.icsigleDaySurplusLimit = Utils.findRequiredViewAsType(source, R.id.icsigle_day_surplus_limit, "field 'icsigleDaySurplusLimit'", TextView.class);
        target.mcsigleDayLimit = Utils.findRequiredViewAsType(source, R.id.mcsigle_day_limit, "field 'mcsigleDayLimit'", TextView.class);
        target.mcsigleDaySurplusLimit = Utils.findRequiredViewAsType(source, R.id.mcsigle_day_surplus_limit, "field 'mcsigleDaySurplusLimit'", TextView.class);
        target.icsigleCountLimit = Utils.findRequiredViewAsType(source, R.id.icsigle_count_limit, "field 'icsigleCountLimit'", TextView.class);
        target.mcsigleCountLimit = Utils.findRequiredViewAsType(source, R.id.mcsigle_count_limit, "field 'mcsigleCountLimit'", TextView.class);
        target.limitSw = Utils.findRequiredViewAsType(source, R.id.limit_sw, "field 'limitSw'", ScrollView.class);
    }

    @Override
    public void unbind() {
        LimitActivity target = this.target;
        // The target is cleared before its fields are reset. A repeated unbind throws
        // IllegalStateException rather than touching an activity that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must mirror the constructor's. A field that is bound but not nulled here would
        // keep its view referenced after unbind.
        target.limitHead = null;
        target.sigleDayTotalLimit = null;
        target.sigleDaySurplusTotalLimit = null;
        target.icsigleDayLimit = null;
        target.icsigleDaySurplusLimit = null;
        target.mcsigleDayLimit = null;
        target.mcsigleDaySurplusLimit = null;
        target.icsigleCountLimit = null;
        target.mcsigleCountLimit = null;
        target.limitSw = null;
    }
}
