/*
 * Binds OnePictureActivity's header and image fields from a root view, and attaches a click
 * listener on the image that calls onViewClicked. unbind clears both fields, detaches that
 * listener, and may run only once.
 */
package com.android.daqsoft.large.line.tube.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class OnePictureActivity_ViewBinding implements Unbinder {
  private OnePictureActivity target;

  /**
   * Keeps the image view so unbind can remove the click listener it set.
   */
  private View view2131296900;

  @UiThread
  public OnePictureActivity_ViewBinding(OnePictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnePictureActivity_ViewBinding(final OnePictureActivity target, View source) {
    this.target = target;

    View view;
    target.onePictureHead = Utils.findRequiredViewAsType(source, R.id.one_picture_head, "field 'onePictureHead'", HeadView.class);
    // The view is looked up once and then cast, because the same view serves both as a field and
    // as a click target.
    view = Utils.findRequiredView(source, R.id.one_picture_iv, "field 'onePictureIv' and method 'onViewClicked'");
    target.onePictureIv = Utils.castView(view, R.id.one_picture_iv, "field 'onePictureIv'", ImageView.class);
    view2131296900 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to doClick.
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
    OnePictureActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onePictureHead = null;
    target.onePictureIv = null;

    // The listener is removed before the stored view is dropped, so the image no longer calls into
    // the activity.
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
  }
}
