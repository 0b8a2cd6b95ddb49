/*
 * Connects the complaint fragment's three view fields to views in its inflated layout and clears
 * them again. The constructor looks up each id and fails if a view is missing or has the wrong
 * type. unbind sets the fields to null, and a second call throws because target is already null.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class GuideTravelDetailComplaintFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; its null value is how a repeated unbind is detected.
   */
  private GuideTravelDetailComplaintFragment target;

  @UiThread
  public GuideTravelDetailComplaintFragment_ViewBinding(GuideTravelDetailComplaintFragment target,
      View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.guide_rv, "field 'mRv'", RecyclerView.class);
    target.mVa = Utils.findRequiredViewAsType(source, R.id.guide_va, "field 'mVa'", ViewAnimator.class);
    // Uses the id swipeLayout, not the swipeLayout_guide id the list fragment binds, so each
    // fragment needs its own matching layout.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideTravelDetailComplaintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mVa = null;
    target.swipeLayout = null;
  }
}
