/*
 * Connects GuideTeamTravelDetailsActivity's title bar and tab strip fields to views under a root
 * view, and unbind clears them again exactly once.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;
import com.flyco.tablayout.SegmentTabLayout;

/**
 * Binds the team-trip details screen's title bar and tab strip.
 */
public class GuideTeamTravelDetailsActivity_ViewBinding implements Unbinder {
  private GuideTeamTravelDetailsActivity target;

  @UiThread
  public GuideTeamTravelDetailsActivity_ViewBinding(GuideTeamTravelDetailsActivity target) {
    // Uses the decor view as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideTeamTravelDetailsActivity_ViewBinding(GuideTeamTravelDetailsActivity target, View source) {
    this.target = target;

    // Throws if either id is absent or the view has another type, and the message names the field.
    target.guideTeamTravelDetailsTitle = Utils.findRequiredViewAsType(source, R.id.guide_team_travel_details_title, "field 'guideTeamTravelDetailsTitle'", HeadView.class);
    target.segmentGuideTeamTravelDetails = Utils.findRequiredViewAsType(source, R.id.segment_guide_team_travel_details, "field 'segmentGuideTeamTravelDetails'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideTeamTravelDetailsActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind fail fast instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideTeamTravelDetailsTitle = null;
    target.segmentGuideTeamTravelDetails = null;
  }
}
