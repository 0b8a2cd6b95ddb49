/*
 * Connects ChooseSupervisorActivity's annotated fields to views found under a root view, failing
 * at lookup when a required view is missing. Clicks on the back, confirm and search-icon views go
 * to the activity's onViewClicked. unbind reverses this by nulling the activity's view fields and
 * detaching the three click listeners it kept references to. It may run only once.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.plan;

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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class ChooseSupervisorActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a second unbind sees null and throws.
   */
  private ChooseSupervisorActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View superviserBackView;

  private View superviserSureView;

  private View superviserSearchIconView;

  @UiThread
  public ChooseSupervisorActivity_ViewBinding(ChooseSupervisorActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSupervisorActivity_ViewBinding(final ChooseSupervisorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.superviser_back, "field 'superviserBack' and method 'onViewClicked'");
    target.superviserBack = Utils.castView(view, R.id.superviser_back, "field 'superviserBack'", ImageView.class);
    superviserBackView = view;
    // A debouncing listener drops repeat clicks that arrive while one is pending, then forwards
    // the click to the shared onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast to their type in one step.
    target.superviserTitle = Utils.findRequiredViewAsType(source, R.id.superviser_title, "field 'superviserTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.superviser_sure, "field 'superviserSure' and method 'onViewClicked'");
    target.superviserSure = Utils.castView(view, R.id.superviser_sure, "field 'superviserSure'", TextView.class);
    superviserSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.superviserChooseRecycler = Utils.findRequiredViewAsType(source, R.id.superviser_choose_recycler, "field 'superviserChooseRecycler'", RecyclerView.class);
    target.superviserUserRecycler = Utils.findRequiredViewAsType(source, R.id.superviser_user_recycler, "field 'superviserUserRecycler'", RecyclerView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.superviserSearch = Utils.findRequiredViewAsType(source, R.id.superviser_search, "field 'superviserSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.superviser_search_icon, "field 'superviserSearchIcon' and method 'onViewClicked'");
    target.superviserSearchIcon = Utils.castView(view, R.id.superviser_search_icon, "field 'superviserSearchIcon'", ImageView.class);
    superviserSearchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.swipeUser = Utils.findRequiredViewAsType(source, R.id.swipe_user, "field 'swipeUser'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSupervisorActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops referencing its views.
    target.superviserBack = null;
    target.superviserTitle = null;
    target.superviserSure = null;
    target.superviserChooseRecycler = null;
    target.superviserUserRecycler = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.superviserSearch = null;
    target.superviserSearchIcon = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.swipeUser = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous click classes.
    superviserBackView.setOnClickListener(null);
    superviserBackView = null;
    superviserSureView.setOnClickListener(null);
    superviserSureView = null;
    superviserSearchIconView.setOnClickListener(null);
    superviserSearchIconView = null;
  }
}
