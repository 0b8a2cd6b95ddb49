/*
 * Looks up twelve views of EnforceReportDetailsActivity (text fields, a RecyclerView and three
 * LinearLayouts) and stores them in its fields. It wires no click handlers, so unbind only has to
 * clear those fields. The one-argument constructor searches the whole window through its decor
 * view.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class EnforceReportDetailsActivity_ViewBinding implements Unbinder {
    private EnforceReportDetailsActivity target;

    @UiThread
    public EnforceReportDetailsActivity_ViewBinding(EnforceReportDetailsActivity target) {
        // The decor view is the root, so lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnforceReportDetailsActivity_ViewBinding(final EnforceReportDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another type, and the quoted text names
        // the field in the message.
        target.enforceReportDetailsTitle = Utils.findRequiredViewAsType(source, R.id.enforce_report_details_title, "field 'enforceReportDetailsTitle'", HeadView.class);
        target.tvEnforcePeople = Utils.findRequiredViewAsType(source, R.id.tv_enforce_people, "field 'tvEnforcePeople'", TextView.class);
        target.tvEnforceComplay = Utils.findRequiredViewAsType(source, R.id.tv_enforce_complay, "field 'tvEnforceComplay'", TextView.class);
        target.tvEnforceAdress = Utils.findRequiredViewAsType(source, R.id.tv_enforce_adress, "field 'tvEnforceAdress'", TextView.class);
        target.tvEnforceTime = Utils.findRequiredViewAsType(source, R.id.tv_enforce_time, "field 'tvEnforceTime'", TextView.class);
        target.tvEnforceType = Utils.findRequiredViewAsType(source, R.id.tv_enforce_type, "field 'tvEnforceType'", TextView.class);
        target.tvEnforceResult = Utils.findRequiredViewAsType(source, R.id.tv_enforce_result, "field 'tvEnforceResult'", TextView.class);
        target.tvEnforceInfo = Utils.findRequiredViewAsType(source, R.id.tv_enforce_info, "field 'tvEnforceInfo'", TextView.class);
        // Bound as a RecyclerView; the activity sets its adapter and layout.
        target.tvEnforceRv = Utils.findRequiredViewAsType(source, R.id.tv_enforce_rv, "field 'tvEnforceRv'", RecyclerView.class);
        target.llEnforceType = Utils.findRequiredViewAsType(source, R.id.ll_enforce_type, "field 'llEnforceType'", LinearLayout.class);
        target.llEnforceInfo = Utils.findRequiredViewAsType(source, R.id.ll_enforce_info, "field 'llEnforceInfo'", LinearLayout.class);
        target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnforceReportDetailsActivity target = this.target;
        // The guard makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so any later call fails at the guard above.
        this.target = null;

        // Clearing the fields lets the views be collected even if this binding object outlives the
        // activity.
        target.enforceReportDetailsTitle = null;
        target.tvEnforcePeople = null;
        target.tvEnforceComplay = null;
        target.tvEnforceAdress = null;
        target.tvEnforceTime = null;
        target.tvEnforceType = null;
        target.tvEnforceResult = null;
        target.tvEnforceInfo = null;
        target.tvEnforceRv = null;
        target.llEnforceType = null;
        target.llEnforceInfo = null;
        target.llFile = null;
    }
}
