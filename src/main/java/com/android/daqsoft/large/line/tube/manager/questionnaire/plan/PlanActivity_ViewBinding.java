/*
 * Binds PlanActivity's view fields to views found by id in a source view and routes clicks on five
 * of them to its onViewClicked. The constructor does all lookups at once, so the layout must
 * contain every id it asks for. unbind reverses the work by nulling the target's fields and
 * detaching the click listeners, and it may run only once per binding.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.CenterDrawableTextView;

/**
 * Implements Unbinder so the owner can release its views; it keeps the target until unbind is
 * called.
 */
public class PlanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private PlanActivity target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View questionPlanBackView;
  private View questionPlanSearchCloseView;
  private View questionPlanSearchIconView;
  private View questionPlanStateView;
  private View questionPlanTimeView;

  /**
   * Runs on the UI thread. findRequiredView throws when an id is missing, naming the field in its
   * message, and castView checks the view's type against the field's type. Each clickable view
   * gets a DebouncingOnClickListener, which ignores a click that follows too soon after another,
   * before delegating to onViewClicked.
   */
  @UiThread
  public PlanActivity_ViewBinding(PlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.question_plan_back, "field 'questionPlanBack' and method 'onViewClicked'");
    target.questionPlanBack = Utils.castView(view, R.id.question_plan_back, "field 'questionPlanBack'", ImageView.class);
    questionPlanBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.questionPlanTitle = Utils.findRequiredViewAsType(source, R.id.question_plan_title, "field 'questionPlanTitle'", TextView.class);
    target.questionPlanSearch = Utils.findRequiredViewAsType(source, R.id.question_plan_search, "field 'questionPlanSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question_plan_search_close, "field 'questionPlanSearchClose' and method 'onViewClicked'");
    target.questionPlanSearchClose = Utils.castView(view, R.id.question_plan_search_close, "field 'questionPlanSearchClose'", ImageView.class);
    questionPlanSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionPlanSearchLl = Utils.findRequiredViewAsType(source, R.id.question_plan_search_ll, "field 'questionPlanSearchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.question_plan_search_icon, "field 'questionPlanSearchIcon' and method 'onViewClicked'");
    target.questionPlanSearchIcon = Utils.castView(view, R.id.question_plan_search_icon, "field 'questionPlanSearchIcon'", ImageView.class);
    questionPlanSearchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_plan_state, "field 'questionPlanState' and method 'onViewClicked'");
    target.questionPlanState = Utils.castView(view, R.id.question_plan_state, "field 'questionPlanState'", CenterDrawableTextView.class);
    questionPlanStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_plan_time, "field 'questionPlanTime' and method 'onViewClicked'");
    target.questionPlanTime = Utils.castView(view, R.id.question_plan_time, "field 'questionPlanTime'", CenterDrawableTextView.class);
    questionPlanTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgSceneryFilter = Utils.findRequiredViewAsType(source, R.id.rg_scenery_filter, "field 'rgSceneryFilter'", LinearLayout.class);
    target.questionPlanRecycler = Utils.findRequiredViewAsType(source, R.id.question_plan_recycler, "field 'questionPlanRecycler'", RecyclerView.class);
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.questionPlanRefresh = Utils.findRequiredViewAsType(source, R.id.question_plan_refresh, "field 'questionPlanRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the layout's views.
    target.questionPlanBack = null;
    target.questionPlanTitle = null;
    target.questionPlanSearch = null;
    target.questionPlanSearchClose = null;
    target.questionPlanSearchLl = null;
    target.questionPlanSearchIcon = null;
    target.questionPlanState = null;
    target.questionPlanTime = null;
    target.rgSceneryFilter = null;
    target.questionPlanRecycler = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.questionPlanRefresh = null;

    // The listeners hold the target, so they are removed from the saved views before those
    // references are dropped.
    questionPlanBackView.setOnClickListener(null);
    questionPlanBackView = null;
    questionPlanSearchCloseView.setOnClickListener(null);
    questionPlanSearchCloseView = null;
    questionPlanSearchIconView.setOnClickListener(null);
    questionPlanSearchIconView = null;
    questionPlanStateView.setOnClickListener(null);
    questionPlanStateView = null;
    questionPlanTimeView.setOnClickListener(null);
    questionPlanTimeView = null;
  }
}
