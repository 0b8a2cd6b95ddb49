/*
 * Connects a SurveyCompleteActivity's fields to views found under a root view, and sends clicks on
 * the back, temporary-save and upload views to the activity's onViewClicked. The two-argument
 * constructor does every lookup and listener setup, and the one-argument form passes the window's
 * decor view as that root. The three clickable views are also kept here so that unbind can detach
 * their listeners. unbind may run only once, and afterwards all twelve bound fields on the
 * activity are null.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class SurveyCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared, and a second unbind then
   * throws.
   */
  private SurveyCompleteActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's own surveyBack field is cleared
   * separately.
   */
  private View surveyBackView;

  private View surveyTempSaveView;

  private View surveyUploadView;

  @UiThread
  public SurveyCompleteActivity_ViewBinding(SurveyCompleteActivity target) {
    // Searching from the decor view reaches any id in the activity's window, so the layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyCompleteActivity_ViewBinding(final SurveyCompleteActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent; the description string is used only to name the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.survey_back, "field 'surveyBack' and method 'onViewClicked'");
    target.surveyBack = Utils.castView(view, R.id.survey_back, "field 'surveyBack'", ImageView.class);
    surveyBackView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same method and pass the clicked view, so the activity must
        // tell them apart by id.
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are found and cast in one step, and no extra reference is kept
    // for them.
    target.surveyTitle = Utils.findRequiredViewAsType(source, R.id.survey_title, "field 'surveyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.survey_temp_save, "field 'surveyTempSave' and method 'onViewClicked'");
    target.surveyTempSave = Utils.castView(view, R.id.survey_temp_save, "field 'surveyTempSave'", TextView.class);
    surveyTempSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_upload, "field 'surveyUpload' and method 'onViewClicked'");
    target.surveyUpload = Utils.castView(view, R.id.survey_upload, "field 'surveyUpload'", TextView.class);
    surveyUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.surveyName = Utils.findRequiredViewAsType(source, R.id.survey_name, "field 'surveyName'", TextView.class);
    target.surveyFinishCount = Utils.findRequiredViewAsType(source, R.id.survey_finish_count, "field 'surveyFinishCount'", TextView.class);
    target.surveyCurrent = Utils.findRequiredViewAsType(source, R.id.survey_current, "field 'surveyCurrent'", TextView.class);
    target.surveyCount = Utils.findRequiredViewAsType(source, R.id.survey_count, "field 'surveyCount'", TextView.class);
    target.surveyVideoRecycler = Utils.findRequiredViewAsType(source, R.id.survey_video_recycler, "field 'surveyVideoRecycler'", RecyclerView.class);
    target.surveyVideoLl = Utils.findRequiredViewAsType(source, R.id.survey_video_ll, "field 'surveyVideoLl'", LinearLayout.class);
    target.surveyPictureRecycler = Utils.findRequiredViewAsType(source, R.id.survey_picture_recycler, "field 'surveyPictureRecycler'", RecyclerView.class);
    target.surveyPictureLl = Utils.findRequiredViewAsType(source, R.id.survey_picture_ll, "field 'surveyPictureLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so a repeated call hits the null check above.
    this.target = null;

    // Drops the activity's view references so nothing stays reachable through the activity after
    // unbinding.
    target.surveyBack = null;
    target.surveyTitle = null;
    target.surveyTempSave = null;
    target.surveyUpload = null;
    target.surveyName = null;
    target.surveyFinishCount = null;
    target.surveyCurrent = null;
    target.surveyCount = null;
    target.surveyVideoRecycler = null;
    target.surveyVideoLl = null;
    target.surveyPictureRecycler = null;
    target.surveyPictureLl = null;

    // Listeners capture the target, so they are removed before the stored views are released.
    surveyBackView.setOnClickListener(null);
    surveyBackView = null;
    surveyTempSaveView.setOnClickListener(null);
    surveyTempSaveView = null;
    surveyUploadView.setOnClickListener(null);
    surveyUploadView = null;
  }
}
