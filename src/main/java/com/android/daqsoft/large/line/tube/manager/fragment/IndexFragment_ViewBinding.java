/*
 * ButterKnife binding for IndexFragment. The constructor looks up the banner, notice and question
 * views in the root view and assigns them to the fragment's fields. It also routes clicks on the
 * question image to onViewClicked. unbind reverses this by clearing the fields and the listener.
 * It may run only once per binding, and a second call throws IllegalStateException.
 */
package com.android.daqsoft.large.line.tube.manager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.view.RxTextViewVertical;
import com.example.tomasyb.baselib.widget.banner.BannerView;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Holds the question view so unbind can detach its click listener.
   */
  private View view2131296954;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the view is missing or has a different type, naming the field in
    // the message.
    target.managerIndexBanner = Utils.findRequiredViewAsType(source, R.id.manager_index_banner, "field 'managerIndexBanner'", BannerView.class);
    target.managerIndexNotice = Utils.findRequiredViewAsType(source, R.id.manager_index_notice, "field 'managerIndexNotice'", RxTextViewVertical.class);
    view = Utils.findRequiredView(source, R.id.question, "field 'question' and method 'onViewClicked'");
    target.question = Utils.castView(view, R.id.question, "field 'question'", ImageView.class);
    view2131296954 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens the questionnaire only
    // once.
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
    IndexFragment target = this.target;
    // Setting target to null marks the binding as cleared, which is why a second unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.managerIndexBanner = null;
    target.managerIndexNotice = null;
    target.question = null;

    view2131296954.setOnClickListener(null);
    view2131296954 = null;
  }
}
