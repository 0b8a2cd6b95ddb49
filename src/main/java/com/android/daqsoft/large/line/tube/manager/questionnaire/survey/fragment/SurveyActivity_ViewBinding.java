/*
 * Binds SurveyActivity's layout views to its fields and sends clicks on the back, voice, last and
 * next views to the activity's onViewClicked. Each lookup is required and typed, so a missing id
 * or a view of the wrong class fails at construction. unbind nulls the ten fields and removes the
 * four listeners, and it throws if called twice.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment;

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

public class SurveyActivity_ViewBinding implements Unbinder {
  private SurveyActivity target;

  /**
   * Each holds one of the four clickable views found in the constructor, so unbind can detach its
   * listener.
   */
  private View view2131297172;
  private View view2131297152;
  private View view2131297186;
  private View view2131297163;

  @UiThread
  public SurveyActivity_ViewBinding(SurveyActivity target) {
    // The decor view is used as the search root, covering the activity's full content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyActivity_ViewBinding(final SurveyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup followed by a cast to ImageView; if either step fails, binding stops with
    // a message naming surveyBack.
    view = Utils.findRequiredView(source, R.id.survey_back, "field 'surveyBack' and method 'onViewClicked'");
    target.surveyBack = Utils.castView(view, R.id.survey_back, "field 'surveyBack'", ImageView.class);
    view2131297152 = view;
    // All four click views share onViewClicked, which tells them apart by view id; the debouncing
    // listener ignores rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six display views take no clicks, so each is located and cast in a single step.
    target.surveyTitle = Utils.findRequiredViewAsType(source, R.id.survey_title, "field 'surveyTitle'", TextView.class);
    target.surveyQuestionName = Utils.findRequiredViewAsType(source, R.id.survey_question_name, "field 'surveyQuestionName'", TextView.class);
    target.itemPlanDetailsCount = Utils.findRequiredViewAsType(source, R.id.item_plan_details_count, "field 'itemPlanDetailsCount'", TextView.class);
    target.surveyQuestionCurrent = Utils.findRequiredViewAsType(source, R.id.survey_question_current, "field 'surveyQuestionCurrent'", TextView.class);
    target.surveyQuestionCount = Utils.findRequiredViewAsType(source, R.id.survey_question_count, "field 'surveyQuestionCount'", TextView.class);
    target.surveyContent = Utils.findRequiredViewAsType(source, R.id.survey_content, "field 'surveyContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.survey_voice, "field 'surveyVoice' and method 'onViewClicked'");
    target.surveyVoice = Utils.castView(view, R.id.survey_voice, "field 'surveyVoice'", ImageView.class);
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // survey_last and survey_next are bound as TextViews, unlike the image-based back and voice
    // views.
    view = Utils.findRequiredView(source, R.id.survey_last, "field 'surveyLast' and method 'onViewClicked'");
    target.surveyLast = Utils.castView(view, R.id.survey_last, "field 'surveyLast'", TextView.class);
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_next, "field 'surveyNext' and method 'onViewClicked'");
    target.surveyNext = Utils.castView(view, R.id.survey_next, "field 'surveyNext'", TextView.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the activity's references to its views.
    target.surveyBack = null;
    target.surveyTitle = null;
    target.surveyQuestionName = null;
    target.itemPlanDetailsCount = null;
    target.surveyQuestionCurrent = null;
    target.surveyQuestionCount = null;
    target.surveyContent = null;
    target.surveyVoice = null;
    target.surveyLast = null;
    target.surveyNext = null;

    // Detaching the listeners stops the views from calling back into an activity that has been
    // unbound.
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
  }
}
