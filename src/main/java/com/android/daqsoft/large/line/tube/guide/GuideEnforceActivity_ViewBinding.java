/*
 * Binds twenty views of GuideEnforceActivity by id into its fields and clears them in unbind. Five
 * of them (back button, tour, label, status, distance) also get a click listener that forwards the
 * clicked view to target.onViewClicked, so that one method must tell them apart by id. Their raw
 * View references are kept in fields of this binding solely so unbind can detach those listeners.
 * The one-argument constructor searches the window's decor view.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.AlwaysMarqueeTextView;
import com.example.tomasyb.baselib.widget.CenterDrawableTextView;

public class GuideEnforceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private GuideEnforceActivity target;

  /**
   * These five views carry click listeners; unbind uses them to remove those listeners.
   */
  private View guideEnforceTitleBackView;

  private View enforceIndexTourView;

  private View enforceIndexLabelView;

  private View enforceIndexStatusView;

  private View enforceIndexDistanceView;

  @UiThread
  public GuideEnforceActivity_ViewBinding(GuideEnforceActivity target) {
    // Uses the decor view so views anywhere in the window's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideEnforceActivity_ViewBinding(final GuideEnforceActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped, stored, then cast for the field.
    View view;
    target.guideEnforceSearch = Utils.findRequiredViewAsType(source, R.id.guide_enforce_search, "field 'guideEnforceSearch'", EditText.class);
    target.guideEnforceSearchCancel = Utils.findRequiredViewAsType(source, R.id.guide_enforce_search_cancel, "field 'guideEnforceSearchCancel'", TextView.class);
    target.guideEnforceSearchLl = Utils.findRequiredViewAsType(source, R.id.guide_enforce_search_ll, "field 'guideEnforceSearchLl'", LinearLayout.class);
    // Found as a plain View first so it can both be stored for unbind and get a listener; the
    // message names field and method for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.guide_enforce_title_back, "field 'guideEnforceTitleBack' and method 'onViewClicked'");
    target.guideEnforceTitleBack = Utils.castView(view, R.id.guide_enforce_title_back, "field 'guideEnforceTitleBack'", ImageView.class);
    guideEnforceTitleBackView = view;
    // The debouncing listener suppresses rapid repeated clicks; the anonymous class captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guideEnforceTitleName = Utils.findRequiredViewAsType(source, R.id.guide_enforce_title_name, "field 'guideEnforceTitleName'", AlwaysMarqueeTextView.class);
    target.enforceTitleAdd = Utils.findRequiredViewAsType(source, R.id.enforce_title_add, "field 'enforceTitleAdd'", ImageView.class);
    target.enforceTitleSearch = Utils.findRequiredViewAsType(source, R.id.enforce_title_search, "field 'enforceTitleSearch'", ImageView.class);
    target.guideEnforceIndexTitleRl = Utils.findRequiredViewAsType(source, R.id.guide_enforce_index_title_rl, "field 'guideEnforceIndexTitleRl'", RelativeLayout.class);
    target.guideEnforceIndexList = Utils.findRequiredViewAsType(source, R.id.guide_enforce_index_list, "field 'guideEnforceIndexList'", RecyclerView.class);
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.swipeGuideEnforceIndex = Utils.findRequiredViewAsType(source, R.id.swipe_guide_enforce_index, "field 'swipeGuideEnforceIndex'", SwipeRefreshLayout.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    // Same pattern as the back button: field, stored view and a listener forwarding to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.enforce_index_tour, "field 'enforceIndexTour' and method 'onViewClicked'");
    target.enforceIndexTour = Utils.castView(view, R.id.enforce_index_tour, "field 'enforceIndexTour'", CenterDrawableTextView.class);
    enforceIndexTourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the label filter view.
    view = Utils.findRequiredView(source, R.id.enforce_index_label, "field 'enforceIndexLabel' and method 'onViewClicked'");
    target.enforceIndexLabel = Utils.castView(view, R.id.enforce_index_label, "field 'enforceIndexLabel'", CenterDrawableTextView.class);
    enforceIndexLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the status filter view.
    view = Utils.findRequiredView(source, R.id.enforce_index_status, "field 'enforceIndexStatus' and method 'onViewClicked'");
    target.enforceIndexStatus = Utils.castView(view, R.id.enforce_index_status, "field 'enforceIndexStatus'", CenterDrawableTextView.class);
    enforceIndexStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the distance filter view.
    view = Utils.findRequiredView(source, R.id.enforce_index_distance, "field 'enforceIndexDistance' and method 'onViewClicked'");
    target.enforceIndexDistance = Utils.castView(view, R.id.enforce_index_distance, "field 'enforceIndexDistance'", CenterDrawableTextView.class);
    enforceIndexDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field binding; clicks on this container are not wired here.
    target.enforceIndexFilter = Utils.findRequiredViewAsType(source, R.id.enforce_index_filter, "field 'enforceIndexFilter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideEnforceActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer references the activity.
    this.target = null;

    // Nulling each field lets the detached views be collected while the activity object lives on.
    target.guideEnforceSearch = null;
    target.guideEnforceSearchCancel = null;
    target.guideEnforceSearchLl = null;
    target.guideEnforceTitleBack = null;
    target.guideEnforceTitleName = null;
    target.enforceTitleAdd = null;
    target.enforceTitleSearch = null;
    target.guideEnforceIndexTitleRl = null;
    target.guideEnforceIndexList = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.swipeGuideEnforceIndex = null;
    target.rgType = null;
    target.enforceIndexTour = null;
    target.enforceIndexLabel = null;
    target.enforceIndexStatus = null;
    target.enforceIndexDistance = null;
    target.enforceIndexFilter = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable; the stored view fields are then cleared too.
    guideEnforceTitleBackView.setOnClickListener(null);
    guideEnforceTitleBackView = null;
    enforceIndexTourView.setOnClickListener(null);
    enforceIndexTourView = null;
    enforceIndexLabelView.setOnClickListener(null);
    enforceIndexLabelView = null;
    enforceIndexStatusView.setOnClickListener(null);
    enforceIndexStatusView = null;
    enforceIndexDistanceView.setOnClickListener(null);
    enforceIndexDistanceView = null;
  }
}
