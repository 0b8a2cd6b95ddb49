/*
 * Connects the fragment's annotated fields to views found under the given root view and wires the
 * three header rows to onViewClicked. The constructor looks up each view by id, failing if a
 * required one is absent or of the wrong type, and keeps the three clickable rows in fields.
 * unbind may run once: it clears the target, nulls every bound field and removes the click
 * listeners. A second call throws.
 */
package com.android.daqsoft.large.line.tube.enforce.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;
import com.flyco.tablayout.SegmentTabLayout;

public class EnforceNoticeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private EnforceNoticeFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296463;

  private View view2131296454;

  private View view2131296458;

  @UiThread
  public EnforceNoticeFragment_ViewBinding(final EnforceNoticeFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable rows: found as a plain View, cast to LinearLayout for
    // the field, then kept for unbind.
    View view;
    // The quoted text names the field, and the method where one is bound, in the error raised when
    // the lookup fails.
    target.enforceNoticeTitle = Utils.findRequiredViewAsType(source, R.id.enforce_notice_title, "field 'enforceNoticeTitle'", HeadView.class);
    target.enforceNoticeReport = Utils.findRequiredViewAsType(source, R.id.enforce_notice_report, "field 'enforceNoticeReport'", TextView.class);
    target.enforceNoticeReportNum = Utils.findRequiredViewAsType(source, R.id.enforce_notice_report_num, "field 'enforceNoticeReportNum'", TextView.class);
    target.enforceNoticeReportLine = Utils.findRequiredView(source, R.id.enforce_notice_report_line, "field 'enforceNoticeReportLine'");
    view = Utils.findRequiredView(source, R.id.enforce_notice_report_ll, "field 'enforceNoticeReportLl' and method 'onViewClicked'");
    target.enforceNoticeReportLl = Utils.castView(view, R.id.enforce_notice_report_ll, "field 'enforceNoticeReportLl'", LinearLayout.class);
    view2131296463 = view;
    // Clicks pass through Butter Knife's debouncing listener, which ignores further clicks until
    // its posted re-enable runs. The clicked view is handed on so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.enforceNoticeComplain = Utils.findRequiredViewAsType(source, R.id.enforce_notice_complain, "field 'enforceNoticeComplain'", TextView.class);
    target.enforceNoticeComplainNum = Utils.findRequiredViewAsType(source, R.id.enforce_notice_complain_num, "field 'enforceNoticeComplainNum'", TextView.class);
    target.enforceNoticeComplainLine = Utils.findRequiredView(source, R.id.enforce_notice_complain_line, "field 'enforceNoticeComplainLine'");
    view = Utils.findRequiredView(source, R.id.enforce_notice_complain_ll, "field 'enforceNoticeComplainLl' and method 'onViewClicked'");
    target.enforceNoticeComplainLl = Utils.castView(view, R.id.enforce_notice_complain_ll, "field 'enforceNoticeComplainLl'", LinearLayout.class);
    view2131296454 = view;
    // Same forwarding for the complaint row as for the report row above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.enforceNoticeGuideReport = Utils.findRequiredViewAsType(source, R.id.enforce_notice_guide_report, "field 'enforceNoticeGuideReport'", TextView.class);
    target.enforceNoticeGuideReportNum = Utils.findRequiredViewAsType(source, R.id.enforce_notice_guide_report_num, "field 'enforceNoticeGuideReportNum'", TextView.class);
    target.enforceNoticeGuideReportLine = Utils.findRequiredView(source, R.id.enforce_notice_guide_report_line, "field 'enforceNoticeGuideReportLine'");
    view = Utils.findRequiredView(source, R.id.enforce_notice_guide_report_ll, "field 'enforceNoticeGuideReportLl' and method 'onViewClicked'");
    target.enforceNoticeGuideReportLl = Utils.castView(view, R.id.enforce_notice_guide_report_ll, "field 'enforceNoticeGuideReportLl'", LinearLayout.class);
    view2131296458 = view;
    // Same forwarding for the guide row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views get no listeners, so only their fields are assigned.
    target.enforceNoticeList = Utils.findRequiredViewAsType(source, R.id.enforce_notice_list, "field 'enforceNoticeList'", RecyclerView.class);
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.swipeEnforceNotice = Utils.findRequiredViewAsType(source, R.id.swipe_enforce_notice, "field 'swipeEnforceNotice'", SwipeRefreshLayout.class);
    target.segmentEnforceNotice = Utils.findRequiredViewAsType(source, R.id.segment_enforce_notice, "field 'segmentEnforceNotice'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled at once after the check, so any later call sees null and throws.
    EnforceNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field goes back to null so the fragment holds no views after unbind.
    target.enforceNoticeTitle = null;
    target.enforceNoticeReport = null;
    target.enforceNoticeReportNum = null;
    target.enforceNoticeReportLine = null;
    target.enforceNoticeReportLl = null;
    target.enforceNoticeComplain = null;
    target.enforceNoticeComplainNum = null;
    target.enforceNoticeComplainLine = null;
    target.enforceNoticeComplainLl = null;
    target.enforceNoticeGuideReport = null;
    target.enforceNoticeGuideReportNum = null;
    target.enforceNoticeGuideReportLine = null;
    target.enforceNoticeGuideReportLl = null;
    target.enforceNoticeList = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.swipeEnforceNotice = null;
    target.segmentEnforceNotice = null;

    // Each kept row loses its listener before its reference is dropped.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
  }
}
