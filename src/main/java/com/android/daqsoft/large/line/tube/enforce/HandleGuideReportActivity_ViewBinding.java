/*
 * Connects the guide-report handling screen's layout to HandleGuideReportActivity: it fills the
 * activity's view fields and routes taps on the submit view to onViewClicked(). The one-argument
 * constructor searches the activity window's decor view, and the two-argument constructor searches
 * any root view it is given. unbind() reverses both steps, and it may run only once per binding.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class HandleGuideReportActivity_ViewBinding implements Unbinder {
  private HandleGuideReportActivity target;

  /**
   * Holds the submit view so that unbind() can detach its click listener after the activity's own
   * field has been cleared.
   */
  private View viewSubmit;

  @UiThread
  public HandleGuideReportActivity_ViewBinding(HandleGuideReportActivity target) {
    // Searches the whole window, so every id below must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleGuideReportActivity_ViewBinding(final HandleGuideReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here at bind time and not later as a null field.
    target.handleGuideReportTitle = Utils.findRequiredViewAsType(source, R.id.handle_guide_report_title, "field 'handleGuideReportTitle'", HeadView.class);
    target.handleGuideReportResult = Utils.findRequiredViewAsType(source, R.id.handle_guide_report_result, "field 'handleGuideReportResult'", EditText.class);
    target.handleGuideReportResultNum = Utils.findRequiredViewAsType(source, R.id.handle_guide_report_result_num, "field 'handleGuideReportResultNum'", TextView.class);
    target.handleGuideReportPictureList = Utils.findRequiredViewAsType(source, R.id.handle_guide_report_picture_list, "field 'handleGuideReportPictureList'", RecyclerView.class);
    // The submit view is found once and then used for three things: it is cast into the field,
    // kept for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.handle_guide_report_submit, "field 'handleGuideReportSubmit' and method 'onViewClicked'");
    target.handleGuideReportSubmit = Utils.castView(view, R.id.handle_guide_report_submit, "field 'handleGuideReportSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps does not start several
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleGuideReportActivity target = this.target;
    // A second unbind() fails loudly here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handleGuideReportTitle = null;
    target.handleGuideReportResult = null;
    target.handleGuideReportResultNum = null;
    target.handleGuideReportPictureList = null;
    target.handleGuideReportSubmit = null;

    // Detaching the listener means the anonymous class no longer holds the activity through the
    // view after unbind.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
