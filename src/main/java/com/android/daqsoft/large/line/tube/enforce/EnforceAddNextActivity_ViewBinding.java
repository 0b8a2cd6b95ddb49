/*
 * Binds nine views of EnforceAddNextActivity to its fields and wires three clickable views to
 * onViewClicked through debouncing listeners. The clickable views are also kept in this object's
 * own fields, because the result row has no activity field and unbind must still detach its
 * listener. unbind clears the activity fields first and then the listeners.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class EnforceAddNextActivity_ViewBinding implements Unbinder {
  private EnforceAddNextActivity target;

  /**
   * The result row is kept only here, since the activity has no field for it.
   */
  private View viewResultLl;

  private View viewErrorLl;

  private View viewSubmit;

  @UiThread
  public EnforceAddNextActivity_ViewBinding(EnforceAddNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnforceAddNextActivity_ViewBinding(final EnforceAddNextActivity target, View source) {
    this.target = target;

    View view;
    target.enforceAddTitle = Utils.findRequiredViewAsType(source, R.id.enforce_add_title, "field 'enforceAddTitle'", HeadView.class);
    target.enforceAddNextResult = Utils.findRequiredViewAsType(source, R.id.enforce_add_next_result, "field 'enforceAddNextResult'", TextView.class);
    // The quoted text names the method in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.enforce_add_next_result_ll, "method 'onViewClicked'");
    viewResultLl = view;
    // DebouncingOnClickListener collapses rapid repeated clicks across all bound views, so one tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enforce_add_next_error_ll, "field 'enforceAddNextErrorLl' and method 'onViewClicked'");
    // castView type-checks the view already found, so one lookup serves both the field and the
    // listener.
    target.enforceAddNextErrorLl = Utils.castView(view, R.id.enforce_add_next_error_ll, "field 'enforceAddNextErrorLl'", LinearLayout.class);
    viewErrorLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enforceAddNextError = Utils.findRequiredViewAsType(source, R.id.enforce_add_next_error, "field 'enforceAddNextError'", TextView.class);
    target.enforceAddNextInfoLl = Utils.findRequiredViewAsType(source, R.id.enforce_add_next_info_ll, "field 'enforceAddNextInfoLl'", LinearLayout.class);
    target.enforceAddNextInfo = Utils.findRequiredViewAsType(source, R.id.enforce_add_next_info, "field 'enforceAddNextInfo'", EditText.class);
    target.enforceAddNextInfoNum = Utils.findRequiredViewAsType(source, R.id.enforce_add_next_info_num, "field 'enforceAddNextInfoNum'", TextView.class);
    target.enforceAddNextPictureList = Utils.findRequiredViewAsType(source, R.id.enforce_add_next_picture_list, "field 'enforceAddNextPictureList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.enforce_add_next_submit, "field 'enforceAddNextSubmit' and method 'onViewClicked'");
    target.enforceAddNextSubmit = Utils.castView(view, R.id.enforce_add_next_submit, "field 'enforceAddNextSubmit'", TextView.class);
    viewSubmit = view;
    // Submit gets the same debounced handler, which adds to the activity disabling the button
    // during submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnforceAddNextActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enforceAddTitle = null;
    target.enforceAddNextResult = null;
    target.enforceAddNextErrorLl = null;
    target.enforceAddNextError = null;
    target.enforceAddNextInfoLl = null;
    target.enforceAddNextInfo = null;
    target.enforceAddNextInfoNum = null;
    target.enforceAddNextPictureList = null;
    target.enforceAddNextSubmit = null;

    // Listeners are removed so the views no longer reach the activity through the captured target.
    viewResultLl.setOnClickListener(null);
    viewResultLl = null;
    viewErrorLl.setOnClickListener(null);
    viewErrorLl = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
