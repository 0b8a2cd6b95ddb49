/*
 * Connects SurveyListActivity's annotated fields and its onViewClicked handler to views in the
 * activity's layout. The constructor looks up each required id, casts the view to the field's type
 * and stores it on the target. The back, search-close and search-icon views get debouncing
 * listeners that forward to onViewClicked. unbind nulls the twelve fields, detaches those three
 * listeners and drops the target, so the instance cannot be bound or unbound again.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine;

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

public class SurveyListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target until unbind; a null value here is how a repeated unbind is detected.
   */
  private SurveyListActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297164;

  private View view2131297167;

  private View view2131297168;

  /**
   * Searches the window's decor view, so it must run after the activity has set its content view,
   * or the required lookups fail.
   */
  @UiThread
  public SurveyListActivity_ViewBinding(SurveyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyListActivity_ViewBinding(final SurveyListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and is used in the error raised
    // when the id is not found.
    view = Utils.findRequiredView(source, R.id.survey_list_back, "field 'surveyListBack' and method 'onViewClicked'");
    target.surveyListBack = Utils.castView(view, R.id.survey_list_back, "field 'surveyListBack'", ImageView.class);
    view2131297164 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.surveyListTitle = Utils.findRequiredViewAsType(source, R.id.survey_list_title, "field 'surveyListTitle'", TextView.class);
    target.surveyListSearch = Utils.findRequiredViewAsType(source, R.id.survey_list_search, "field 'surveyListSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.survey_list_search_close, "field 'surveyListSearchClose' and method 'onViewClicked'");
    target.surveyListSearchClose = Utils.castView(view, R.id.survey_list_search_close, "field 'surveyListSearchClose'", ImageView.class);
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.surveyListSearchLl = Utils.findRequiredViewAsType(source, R.id.survey_list_search_ll, "field 'surveyListSearchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.survey_list_search_icon, "field 'surveyListSearchIcon' and method 'onViewClicked'");
    target.surveyListSearchIcon = Utils.castView(view, R.id.survey_list_search_icon, "field 'surveyListSearchIcon'", ImageView.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.surveyListRecycler = Utils.findRequiredViewAsType(source, R.id.survey_list_recycler, "field 'surveyListRecycler'", RecyclerView.class);
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.refreshSurveyList = Utils.findRequiredViewAsType(source, R.id.refresh_survey_list, "field 'refreshSurveyList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyListActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surveyListBack = null;
    target.surveyListTitle = null;
    target.surveyListSearch = null;
    target.surveyListSearchClose = null;
    target.surveyListSearchLl = null;
    target.surveyListSearchIcon = null;
    target.surveyListRecycler = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.refreshSurveyList = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // callbacks.
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
  }
}
