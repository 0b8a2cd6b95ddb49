/*
 * Binds PlanDetailsActivity's three @BindView fields. The constructor looks each view up by id
 * under a root view and assigns it to the activity. unbind clears those fields and drops the
 * reference to the activity, and it may run only once.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class PlanDetailsActivity_ViewBinding implements Unbinder {
  private PlanDetailsActivity target;

  @UiThread
  public PlanDetailsActivity_ViewBinding(PlanDetailsActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanDetailsActivity_ViewBinding(PlanDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted string names the field in that error.
    target.planDetailsTitle = Utils.findRequiredViewAsType(source, R.id.plan_details_title, "field 'planDetailsTitle'", HeadView.class);
    target.planDetailsList = Utils.findRequiredViewAsType(source, R.id.plan_details_list, "field 'planDetailsList'", RecyclerView.class);
    target.planDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.plan_details_refresh, "field 'planDetailsRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is dropped before the fields are cleared, so the binding no
    // longer holds the activity.
    this.target = null;

    target.planDetailsTitle = null;
    target.planDetailsList = null;
    target.planDetailsRefresh = null;
  }
}
