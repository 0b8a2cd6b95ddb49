/*
 * Binds the eight views of GuideEmergencyActivity by id into its fields and clears them again in
 * unbind. The one-argument constructor searches the window's decor view; findRequiredViewAsType
 * fails if an id is missing or has the wrong type, using the quoted field name in its error.
 */
package com.android.daqsoft.large.line.tube.guide;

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
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;
import com.flyco.tablayout.SegmentTabLayout;

public class GuideEmergencyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private GuideEmergencyActivity target;

  @UiThread
  public GuideEmergencyActivity_ViewBinding(GuideEmergencyActivity target) {
    // Uses the decor view so views anywhere in the window's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideEmergencyActivity_ViewBinding(GuideEmergencyActivity target, View source) {
    this.target = target;

    target.guideComplaintTitle = Utils.findRequiredViewAsType(source, R.id.guide_complaint_title, "field 'guideComplaintTitle'", HeadView.class);
    target.segmentGuideComplaintNotice = Utils.findRequiredViewAsType(source, R.id.segment_guide_complaint_notice, "field 'segmentGuideComplaintNotice'", SegmentTabLayout.class);
    target.guideComplaintList = Utils.findRequiredViewAsType(source, R.id.guide_complaint_list, "field 'guideComplaintList'", RecyclerView.class);
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.swipeGuideComplaint = Utils.findRequiredViewAsType(source, R.id.swipe_guide_complaint, "field 'swipeGuideComplaint'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideEmergencyActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the activity is no longer referenced by this binding.
    this.target = null;

    // Nulling each field lets the detached views be collected while the activity object lives on.
    target.guideComplaintTitle = null;
    target.segmentGuideComplaintNotice = null;
    target.guideComplaintList = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.swipeGuideComplaint = null;
  }
}
