/*
 * Binds SurveyMainActivity's views and click handler. The two-argument constructor looks up each
 * bound id under the source view and assigns it, type-checked, to the activity's field. For each
 * of the six clickable ids it also keeps the view in a field of its own and attaches a listener
 * that forwards to onViewClicked. unbind reverses all of this exactly once: a second call throws.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class SurveyMainActivity_ViewBinding implements Unbinder {
  private SurveyMainActivity target;

  private View surveyEditView;
  private View surveySaveView;
  private View surveyBackView;
  private View surveyErrorView;
  private View surveyTaskView;
  private View surveyAccountView;

  @UiThread
  public SurveyMainActivity_ViewBinding(SurveyMainActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyMainActivity_ViewBinding(final SurveyMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the text names the field and
    // method so the error points to the declaration that failed.
    view = Utils.findRequiredView(source, R.id.survey_edit, "field 'surveyEdit' and method 'onViewClicked'");
    target.surveyEdit = Utils.castView(view, R.id.survey_edit, "field 'surveyEdit'", ImageView.class);
    surveyEditView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not open
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_save, "field 'surveySave' and method 'onViewClicked'");
    target.surveySave = Utils.castView(view, R.id.survey_save, "field 'surveySave'", ImageView.class);
    surveySaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_back, "field 'surveyBack' and method 'onViewClicked'");
    target.surveyBack = Utils.castView(view, R.id.survey_back, "field 'surveyBack'", ImageView.class);
    surveyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Text views only receive a field assignment and get no listener, so no separate reference to
    // them is kept for unbind.
    target.surveyErrorContent = Utils.findRequiredViewAsType(source, R.id.survey_error_content, "field 'surveyErrorContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.survey_error, "field 'surveyError' and method 'onViewClicked'");
    target.surveyError = Utils.castView(view, R.id.survey_error, "field 'surveyError'", LinearLayout.class);
    surveyErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.surveyTaskContent = Utils.findRequiredViewAsType(source, R.id.survey_task_content, "field 'surveyTaskContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.survey_task, "field 'surveyTask' and method 'onViewClicked'");
    target.surveyTask = Utils.castView(view, R.id.survey_task, "field 'surveyTask'", LinearLayout.class);
    surveyTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.surveyAccountContent = Utils.findRequiredViewAsType(source, R.id.survey_account_content, "field 'surveyAccountContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.survey_account, "field 'surveyAccount' and method 'onViewClicked'");
    target.surveyAccount = Utils.castView(view, R.id.survey_account, "field 'surveyAccount'", LinearLayout.class);
    surveyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyMainActivity target = this.target;
    // A null target marks bindings as already cleared, which makes a second unbind call fail at
    // once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first, then its fields, leaves no reference from this object to the
    // activity's views once unbinding ends.
    this.target = null;

    target.surveyEdit = null;
    target.surveySave = null;
    target.surveyBack = null;
    target.surveyErrorContent = null;
    target.surveyError = null;
    target.surveyTaskContent = null;
    target.surveyTask = null;
    target.surveyAccountContent = null;
    target.surveyAccount = null;

    // Removing each listener breaks the link from the view to the activity, which every listener
    // captures through the final target parameter.
    surveyEditView.setOnClickListener(null);
    surveyEditView = null;
    surveySaveView.setOnClickListener(null);
    surveySaveView = null;
    surveyBackView.setOnClickListener(null);
    surveyBackView = null;
    surveyErrorView.setOnClickListener(null);
    surveyErrorView = null;
    surveyTaskView.setOnClickListener(null);
    surveyTaskView = null;
    surveyAccountView.setOnClickListener(null);
    surveyAccountView = null;
  }
}
