/*
 * Connects GuideTeamTravelActivity's three annotated view fields to views found under a root view
 * and routes the search button's clicks to onViewClicked; unbind undoes both and may run only
 * once.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;
import com.flyco.tablayout.SegmentTabLayout;

/**
 * Binds the team-trip list screen's views and routes the search button to onViewClicked().
 */
public class GuideTeamTravelActivity_ViewBinding implements Unbinder {
  private GuideTeamTravelActivity target;

  private View viewSearchBtn;

  @UiThread
  public GuideTeamTravelActivity_ViewBinding(GuideTeamTravelActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideTeamTravelActivity_ViewBinding(final GuideTeamTravelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.guideTeamTravelTitle = Utils.findRequiredViewAsType(source, R.id.guide_team_travel_title, "field 'guideTeamTravelTitle'", HeadView.class);
    target.guideTeamTravelSearch = Utils.findRequiredViewAsType(source, R.id.guide_team_travel_search, "field 'guideTeamTravelSearch'", EditText.class);
    target.segmentGuideTeamTravel = Utils.findRequiredViewAsType(source, R.id.segment_guide_team_travel, "field 'segmentGuideTeamTravel'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_team_travel_search_btn, "method 'onViewClicked'");
    // Kept only so that unbind can detach the listener from the same view.
    viewSearchBtn = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // double tap runs one search.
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
    GuideTeamTravelActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideTeamTravelTitle = null;
    target.guideTeamTravelSearch = null;
    target.segmentGuideTeamTravel = null;

    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
