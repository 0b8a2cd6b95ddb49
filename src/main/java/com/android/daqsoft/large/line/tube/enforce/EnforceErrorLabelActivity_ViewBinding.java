/*
 * Connects the exception-type screen's seven view fields to views looked up by id under a root
 * view, and clears them again on unbind. Each lookup casts the view to the declared class, and the
 * quoted field name is used in the error message if the lookup fails.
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

public class EnforceErrorLabelActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it back to null so that a second unbind can be detected.
   */
  private EnforceErrorLabelActivity target;

  @UiThread
  public EnforceErrorLabelActivity_ViewBinding(EnforceErrorLabelActivity target) {
    // With no root given, lookups run against the activity window's decor view, which must already
    // hold the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnforceErrorLabelActivity_ViewBinding(EnforceErrorLabelActivity target, View source) {
    this.target = target;

    target.enforceAddTitle = Utils.findRequiredViewAsType(source, R.id.enforce_add_title, "field 'enforceAddTitle'", HeadView.class);
    target.enforceErrorLabelList = Utils.findRequiredViewAsType(source, R.id.enforce_error_label_list, "field 'enforceErrorLabelList'", RecyclerView.class);
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.swipeEnforceErrorLabel = Utils.findRequiredViewAsType(source, R.id.swipe_enforce_error_label, "field 'swipeEnforceErrorLabel'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnforceErrorLabelActivity target = this.target;
    // A second unbind throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.enforceAddTitle = null;
    target.enforceErrorLabelList = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.swipeEnforceErrorLabel = null;
  }
}
