/*
 * Connects the list fragment's three view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id and fails if a view is missing or has the wrong type.
 * unbind sets the fields to null and may run only once, because a second call finds target already
 * null and throws.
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

public class GuideTeamTravelListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a repeated unbind is detected.
   */
  private GuideTeamTravelListFragment target;

  @UiThread
  public GuideTeamTravelListFragment_ViewBinding(GuideTeamTravelListFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.guide_rv, "field 'mRv'", RecyclerView.class);
    target.mVa = Utils.findRequiredViewAsType(source, R.id.guide_va, "field 'mVa'", ViewAnimator.class);
    // The swipe layout's id here must match the layout used by the list fragment, which differs
    // from the id the complaint fragment uses.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_guide, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideTeamTravelListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mVa = null;
    target.swipeLayout = null;
  }
}
