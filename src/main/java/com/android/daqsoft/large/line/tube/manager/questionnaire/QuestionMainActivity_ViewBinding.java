/*
 * Connects QuestionMainActivity's three view fields to the views in a layout and sends clicks on
 * both tab views to its onViewClicked method. The constructor finds each view by its resource ID
 * and assigns it to a field. It keeps the two clickable views so that unbind can later remove
 * their listeners and clear every reference to the target activity.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.CenterDrawableTextView;

public class QuestionMainActivity_ViewBinding implements Unbinder {
  private QuestionMainActivity target;

  /**
   * Holds the audit tab view so unbind can remove its click listener.
   */
  private View view2131296955;

  /**
   * Holds the plan tab view so unbind can remove its click listener.
   */
  private View view2131297006;

  @UiThread
  public QuestionMainActivity_ViewBinding(QuestionMainActivity target) {
    // Uses the window's decor view as the root for finding every view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionMainActivity_ViewBinding(final QuestionMainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field description if the ID is missing or the view
    // has the wrong type.
    target.questionAuditContent = Utils.findRequiredViewAsType(source, R.id.question_audit_content, "field 'questionAuditContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.question_audit, "field 'questionAudit' and method 'onViewClicked'");
    target.questionAudit = Utils.castView(view, R.id.question_audit, "field 'questionAudit'", CenterDrawableTextView.class);
    view2131296955 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap switches the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_plan, "field 'questionPlan' and method 'onViewClicked'");
    target.questionPlan = Utils.castView(view, R.id.question_plan, "field 'questionPlan'", CenterDrawableTextView.class);
    view2131297006 = view;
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
    QuestionMainActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionAuditContent = null;
    target.questionAudit = null;
    target.questionPlan = null;

    // Removing listeners stops the views from holding the activity through the click callbacks
    // after unbind.
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
  }
}
