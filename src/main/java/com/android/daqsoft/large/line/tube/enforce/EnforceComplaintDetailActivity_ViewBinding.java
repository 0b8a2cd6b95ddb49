/*
 * Connects the complaint detail activity's nineteen view fields to their views by id and releases
 * them again. The single-argument constructor searches from the activity window's decor view. The
 * two-argument form accepts any root view that contains the detail layout. unbind clears the
 * stored target first and then nulls every field, so the activity must not use those views
 * afterwards.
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

public class EnforceComplaintDetailActivity_ViewBinding implements Unbinder {
  private EnforceComplaintDetailActivity target;

  /**
   * Convenience form for an activity whose layout is already on its window; otherwise the required
   * lookups below throw.
   */
  @UiThread
  public EnforceComplaintDetailActivity_ViewBinding(EnforceComplaintDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnforceComplaintDetailActivity_ViewBinding(EnforceComplaintDetailActivity target,
      View source) {
    // Kept so that unbind can reach the same fields later and so that a repeated unbind can be
    // detected.
    this.target = target;

    // Every lookup is required. An id missing from the layout, or bound to a view of another
    // class, throws during construction, and the message names the field string given here.
    // Renaming a field or an id means changing this line and its layout in step.
    target.tvEnforcePeople = Utils.findRequiredViewAsType(source, R.id.tv_enforce_people, "field 'tvEnforcePeople'", TextView.class);
    target.tvEnforceSex = Utils.findRequiredViewAsType(source, R.id.tv_enforce_sex, "field 'tvEnforceSex'", TextView.class);
    target.tvEnforcePhone = Utils.findRequiredViewAsType(source, R.id.tv_enforce_phone, "field 'tvEnforcePhone'", TextView.class);
    target.tvEnforceComplainted = Utils.findRequiredViewAsType(source, R.id.tv_enforce_complainted, "field 'tvEnforceComplainted'", TextView.class);
    target.tvEnforceTeam = Utils.findRequiredViewAsType(source, R.id.tv_enforce_team, "field 'tvEnforceTeam'", TextView.class);
    target.tvEnforceLine = Utils.findRequiredViewAsType(source, R.id.tv_enforce_line, "field 'tvEnforceLine'", TextView.class);
    target.tvEnforceAdress = Utils.findRequiredViewAsType(source, R.id.tv_enforce_adress, "field 'tvEnforceAdress'", TextView.class);
    target.tvEnforceWhy = Utils.findRequiredViewAsType(source, R.id.tv_enforce_why, "field 'tvEnforceWhy'", TextView.class);
    target.tvEnforceRv = Utils.findRequiredViewAsType(source, R.id.tv_enforce_rv, "field 'tvEnforceRv'", RecyclerView.class);
    target.tvEnforceResult = Utils.findRequiredViewAsType(source, R.id.tv_enforce_result, "field 'tvEnforceResult'", TextView.class);
    target.tvEnforceStyle = Utils.findRequiredViewAsType(source, R.id.tv_enforce_style, "field 'tvEnforceStyle'", TextView.class);
    target.tvEnforceMoney = Utils.findRequiredViewAsType(source, R.id.tv_enforce_money, "field 'tvEnforceMoney'", TextView.class);
    target.tvEnforceRvBottom = Utils.findRequiredViewAsType(source, R.id.tv_enforce_rv_bottom, "field 'tvEnforceRvBottom'", RecyclerView.class);
    target.enforceReportDetailsTitle = Utils.findRequiredViewAsType(source, R.id.enforce_report_details_title, "field 'enforceReportDetailsTitle'", HeadView.class);
    target.tvEnforceTeamLl = Utils.findRequiredViewAsType(source, R.id.tv_enforce_team_ll, "field 'tvEnforceTeamLl'", LinearLayout.class);
    target.tvEnforceLineLl = Utils.findRequiredViewAsType(source, R.id.tv_enforce_line_ll, "field 'tvEnforceLineLl'", LinearLayout.class);
    target.llCompliantResult = Utils.findRequiredViewAsType(source, R.id.ll_compliant_result, "field 'llCompliantResult'", LinearLayout.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    target.llResultFile = Utils.findRequiredViewAsType(source, R.id.ll_result_file, "field 'llResultFile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnforceComplaintDetailActivity target = this.target;
    // Guards against a double unbind. The check and the nulling of target both happen before any
    // field is cleared, so a failed second call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, so the activity no longer holds these views
    // once the layout is gone.
    target.tvEnforcePeople = null;
    target.tvEnforceSex = null;
    target.tvEnforcePhone = null;
    target.tvEnforceComplainted = null;
    target.tvEnforceTeam = null;
    target.tvEnforceLine = null;
    target.tvEnforceAdress = null;
    target.tvEnforceWhy = null;
    target.tvEnforceRv = null;
    target.tvEnforceResult = null;
    target.tvEnforceStyle = null;
    target.tvEnforceMoney = null;
    target.tvEnforceRvBottom = null;
    target.enforceReportDetailsTitle = null;
    target.tvEnforceTeamLl = null;
    target.tvEnforceLineLl = null;
    target.llCompliantResult = null;
    target.llFile = null;
    target.llResultFile = null;
  }
}
