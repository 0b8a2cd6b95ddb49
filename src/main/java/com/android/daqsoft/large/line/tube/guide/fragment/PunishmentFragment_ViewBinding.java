/*
 * Binds PunishmentFragment's two tab text views and its list to views found under the given root,
 * and sends clicks on either tab to the fragment's click method. unbind nulls the fields and
 * removes both tab listeners, and it may run only once.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class PunishmentFragment_ViewBinding implements Unbinder {
  private PunishmentFragment target;

  /**
   * These are kept apart from the fragment's fields so that unbind can still reach the tab views
   * and detach their listeners after those fields are nulled.
   */
  private View tvTab1View;
  private View tvTab2View;

  @UiThread
  public PunishmentFragment_ViewBinding(final PunishmentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab_1, "field 'tvTab1' and method 'click'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab_1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    // A DebouncingOnClickListener passes the clicked view on to target.click, which tells the two
    // tabs apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The second tab is looked up, cast and given its listener in the same order as the first one.
    view = Utils.findRequiredView(source, R.id.tv_tab_2, "field 'tvTab2' and method 'click'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab_2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunishmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call throws instead of touching fields that are
    // already null.
    this.target = null;

    target.tvTab1 = null;
    target.tvTab2 = null;
    target.recyclerView = null;

    // Removing the listeners drops the references that the tab views hold to the fragment through
    // the anonymous listeners.
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
  }
}
