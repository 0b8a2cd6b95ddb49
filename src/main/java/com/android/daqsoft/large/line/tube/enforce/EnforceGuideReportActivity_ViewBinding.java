/*
 * Binds the report list screen's header, list, swipe layout, no-data frame and that frame's inner
 * views to the fields of an EnforceGuideReportActivity. unbind sets all of those fields back to
 * null. Every lookup is required, so a missing id or a mismatched type fails when the binding is
 * built. No listeners are attached here, and unbind may run only once.
 */
package com.android.daqsoft.large.line.tube.enforce;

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

public class EnforceGuideReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings are already released.
   */
  private EnforceGuideReportActivity target;

  @UiThread
  public EnforceGuideReportActivity_ViewBinding(EnforceGuideReportActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnforceGuideReportActivity_ViewBinding(EnforceGuideReportActivity target, View source) {
    this.target = target;

    target.enforceCompliantHead = Utils.findRequiredViewAsType(source, R.id.enforce_compliant_head, "field 'enforceCompliantHead'", HeadView.class);
    target.enforceCompliantList = Utils.findRequiredViewAsType(source, R.id.enforce_compliant_list, "field 'enforceCompliantList'", RecyclerView.class);
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.swipeEnforceComplaint = Utils.findRequiredViewAsType(source, R.id.swipe_enforce_complaint, "field 'swipeEnforceComplaint'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnforceGuideReportActivity target = this.target;
    // A second unbind throws rather than nulling fields on an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enforceCompliantHead = null;
    target.enforceCompliantList = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.swipeEnforceComplaint = null;
  }
}
