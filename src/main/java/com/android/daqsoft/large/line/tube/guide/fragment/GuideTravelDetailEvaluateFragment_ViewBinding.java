/*
 * Wires the evaluate fragment's list, ViewAnimator and pull-to-refresh fields to views found under
 * the given root, and nulls them again on unbind. The constructor looks up each id as a required
 * view of the stated type, so a layout that lacks one of these ids fails when the binding is made.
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

public class GuideTravelDetailEvaluateFragment_ViewBinding implements Unbinder {
  private GuideTravelDetailEvaluateFragment target;

  @UiThread
  public GuideTravelDetailEvaluateFragment_ViewBinding(GuideTravelDetailEvaluateFragment target,
      View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.guide_rv, "field 'mRv'", RecyclerView.class);
    target.mVa = Utils.findRequiredViewAsType(source, R.id.guide_va, "field 'mVa'", ViewAnimator.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideTravelDetailEvaluateFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mVa = null;
    target.swipeLayout = null;
  }
}
