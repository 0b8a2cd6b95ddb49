/*
 * Wires NoticeWebActivity's @BindView fields to the views found under a root view, and clears them
 * again on unbind. Each binding object can be unbound exactly once.
 */
package com.android.daqsoft.large.line.tube.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.web.ProgressWebView;
import com.example.tomasyb.baselib.widget.HeadView;

public class NoticeWebActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. It being null marks the binding as already cleared.
   */
  private NoticeWebActivity target;

  @UiThread
  public NoticeWebActivity_ViewBinding(NoticeWebActivity target) {
    // This constructor searches the window's decor view, so the activity's content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeWebActivity_ViewBinding(NoticeWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.noticeDetailsTitle = Utils.findRequiredViewAsType(source, R.id.notice_details_title, "field 'noticeDetailsTitle'", HeadView.class);
    target.noticeDetailsName = Utils.findRequiredViewAsType(source, R.id.notice_details_name, "field 'noticeDetailsName'", TextView.class);
    target.noticeDetailsTime = Utils.findRequiredViewAsType(source, R.id.notice_details_time, "field 'noticeDetailsTime'", TextView.class);
    target.noticeDetailsScan = Utils.findRequiredViewAsType(source, R.id.notice_details_scan, "field 'noticeDetailsScan'", TextView.class);
    target.noticeDetailsUnit = Utils.findRequiredViewAsType(source, R.id.notice_details_unit, "field 'noticeDetailsUnit'", TextView.class);
    target.noticeDetailsContent = Utils.findRequiredViewAsType(source, R.id.notice_details_content, "field 'noticeDetailsContent'", ProgressWebView.class);
    target.noticeDetailsUpload = Utils.findRequiredViewAsType(source, R.id.notice_details_upload, "field 'noticeDetailsUpload'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeWebActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeDetailsTitle = null;
    target.noticeDetailsName = null;
    target.noticeDetailsTime = null;
    target.noticeDetailsScan = null;
    target.noticeDetailsUnit = null;
    target.noticeDetailsContent = null;
    target.noticeDetailsUpload = null;
  }
}
