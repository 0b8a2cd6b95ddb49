/*
 * Attaches the complaint list activity's view fields to views found by id, and clears them again
 * on unbind. The one-argument constructor searches from the activity window's decor view. unbind
 * nulls every field it set and may be called only once.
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

public class EnforceComplaintActivity_ViewBinding implements Unbinder {
  private EnforceComplaintActivity target;

  @UiThread
  public EnforceComplaintActivity_ViewBinding(EnforceComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnforceComplaintActivity_ViewBinding(EnforceComplaintActivity target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent or
    // the view has another type. The layout and these fields must therefore stay in step.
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
    EnforceComplaintActivity target = this.target;
    // A second unbind fails here instead of repeating silently. target is cleared before the
    // fields, so the binding stops holding the activity.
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
