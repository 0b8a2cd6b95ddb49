/*
 * Connects the views of an inflated layout to EnforceMineActivity's fields and sends clicks to it,
 * then undoes both. The constructor looks up each required view by id under a root view, casts it
 * to its field's type and stores it on the target. Seven clickable views also get a debouncing
 * listener that forwards to the target's onViewClicked, and this object keeps its own handle to
 * each of them. unbind must come after construction and run only once: it nulls the target's
 * fields, then removes each listener and drops the kept views.
 */
package com.android.daqsoft.large.line.tube.enforce;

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

public class EnforceMineActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private EnforceMineActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners; the other bound views need no
   * such handle.
   */
  private View searchView;
  private View tourView;
  private View labelView;
  private View statusView;
  private View distanceView;
  private View searchCancelView;
  private View backView;

  @UiThread
  public EnforceMineActivity_ViewBinding(EnforceMineActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window, and the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnforceMineActivity_ViewBinding(final EnforceMineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is absent or the view is not of the given class, so every listed id
    // must exist in the layout with that type.
    target.enforceTitleCode = Utils.findRequiredViewAsType(source, R.id.enforce_title_code, "field 'enforceTitleCode'", ImageView.class);
    target.enforceTitleName = Utils.findRequiredViewAsType(source, R.id.enforce_title_name, "field 'enforceTitleName'", AlwaysMarqueeTextView.class);
    target.enforceTitleAdd = Utils.findRequiredViewAsType(source, R.id.enforce_title_add, "field 'enforceTitleAdd'", ImageView.class);
    View view;
    // Clickable views are first found as a plain View so that the same reference can be cast for
    // the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.enforce_title_search, "field 'enforceTitleSearch' and method 'onViewClicked'");
    target.enforceTitleSearch = Utils.castView(view, R.id.enforce_title_search, "field 'enforceTitleSearch'", ImageView.class);
    searchView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // reset has run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the target can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enforce_index_tour, "field 'enforceIndexTour' and method 'onViewClicked'");
    target.enforceIndexTour = Utils.castView(view, R.id.enforce_index_tour, "field 'enforceIndexTour'", CenterDrawableTextView.class);
    tourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enforce_index_label, "field 'enforceIndexLabel' and method 'onViewClicked'");
    target.enforceIndexLabel = Utils.castView(view, R.id.enforce_index_label, "field 'enforceIndexLabel'", CenterDrawableTextView.class);
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enforce_index_status, "field 'enforceIndexStatus' and method 'onViewClicked'");
    target.enforceIndexStatus = Utils.castView(view, R.id.enforce_index_status, "field 'enforceIndexStatus'", CenterDrawableTextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enforce_index_distance, "field 'enforceIndexDistance' and method 'onViewClicked'");
    target.enforceIndexDistance = Utils.castView(view, R.id.enforce_index_distance, "field 'enforceIndexDistance'", CenterDrawableTextView.class);
    distanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enforceIndexFilter = Utils.findRequiredViewAsType(source, R.id.enforce_index_filter, "field 'enforceIndexFilter'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.enforce_index_list, "field 'mRv'", RecyclerView.class);
    target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
    target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
    target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
    target.swipeEnforceIndex = Utils.findRequiredViewAsType(source, R.id.swipe_enforce_index, "field 'swipeEnforceIndex'", SwipeRefreshLayout.class);
    target.enforceSearch = Utils.findRequiredViewAsType(source, R.id.enforce_search, "field 'enforceSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.enforce_search_cancel, "field 'enforceSearchCancel' and method 'onViewClicked'");
    target.enforceSearchCancel = Utils.castView(view, R.id.enforce_search_cancel, "field 'enforceSearchCancel'", TextView.class);
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enforceSearchLl = Utils.findRequiredViewAsType(source, R.id.enforce_search_ll, "field 'enforceSearchLl'", LinearLayout.class);
    target.enforceIndexTitleRl = Utils.findRequiredViewAsType(source, R.id.enforce_index_title_rl, "field 'enforceIndexTitleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.enforce_title_back, "field 'enforceTitleBack' and method 'onViewClicked'");
    target.enforceTitleBack = Utils.castView(view, R.id.enforce_title_back, "field 'enforceTitleBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, a different overload from the one the other six
        // listeners use.
        target.onViewClicked();
      }
    });
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the lines below can still reach the
    // activity.
    EnforceMineActivity target = this.target;
    // A second call finds the target already null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these view fields sees null.
    target.enforceTitleCode = null;
    target.enforceTitleName = null;
    target.enforceTitleAdd = null;
    target.enforceTitleSearch = null;
    target.enforceIndexTour = null;
    target.enforceIndexLabel = null;
    target.enforceIndexStatus = null;
    target.enforceIndexDistance = null;
    target.enforceIndexFilter = null;
    target.mRv = null;
    target.ibLoadError = null;
    target.includeNoDataName = null;
    target.llWebActivityAnim = null;
    target.frameNoData = null;
    target.swipeEnforceIndex = null;
    target.enforceSearch = null;
    target.enforceSearchCancel = null;
    target.enforceSearchLl = null;
    target.enforceIndexTitleRl = null;
    target.enforceTitleBack = null;
    target.rgType = null;

    // Each anonymous listener holds the target, so removing them releases the activity from these
    // views.
    searchView.setOnClickListener(null);
    searchView = null;
    tourView.setOnClickListener(null);
    tourView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    distanceView.setOnClickListener(null);
    distanceView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
