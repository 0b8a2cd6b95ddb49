/*
 * Binds the views of the guide-report detail screen to the fields of an
 * EnforceGuideDetailActivity, and clears them again in unbind. The one-argument constructor looks
 * up the views under the activity window's decor view, and the two-argument one under any root it
 * is given. Every lookup is required, so a missing id or a wrong view type fails while the binding
 * is built. Only the handle text view gets a click listener, which forwards to the activity's
 * onViewClicked. That view is kept so unbind can detach the listener, and unbind may run only
 * once.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class EnforceGuideDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there is how a repeated unbind is detected.
   */
  private EnforceGuideDetailActivity target;

  /**
   * Keeps the clickable handle view so unbind can remove its listener without looking the view up
   * again.
   */
  private View view2131297307;

  @UiThread
  public EnforceGuideDetailActivity_ViewBinding(EnforceGuideDetailActivity target) {
    // Passes the window's decor view as the root, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnforceGuideDetailActivity_ViewBinding(final EnforceGuideDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvGuidePeople = Utils.findRequiredViewAsType(source, R.id.tv_guide_people, "field 'tvGuidePeople'", TextView.class);
    target.tvGuidePhone = Utils.findRequiredViewAsType(source, R.id.tv_guide_phone, "field 'tvGuidePhone'", TextView.class);
    target.tvGuideTeam = Utils.findRequiredViewAsType(source, R.id.tv_guide_team, "field 'tvGuideTeam'", TextView.class);
    target.tvGuideLine = Utils.findRequiredViewAsType(source, R.id.tv_guide_line, "field 'tvGuideLine'", TextView.class);
    target.tvGuideAdress = Utils.findRequiredViewAsType(source, R.id.tv_guide_adress, "field 'tvGuideAdress'", TextView.class);
    target.tvGuideWhy = Utils.findRequiredViewAsType(source, R.id.tv_guide_why, "field 'tvGuideWhy'", TextView.class);
    target.tvEnforceRv = Utils.findRequiredViewAsType(source, R.id.tv_enforce_rv, "field 'tvEnforceRv'", RecyclerView.class);
    target.tvGuideResult = Utils.findRequiredViewAsType(source, R.id.tv_guide_result, "field 'tvGuideResult'", TextView.class);
    target.tvEnforceRvBottom = Utils.findRequiredViewAsType(source, R.id.tv_enforce_rv_bottom, "field 'tvEnforceRvBottom'", RecyclerView.class);
    target.enforceReportDetailsTitle = Utils.findRequiredViewAsType(source, R.id.enforce_report_details_title, "field 'enforceReportDetailsTitle'", HeadView.class);
    target.tvGuideRemark = Utils.findRequiredViewAsType(source, R.id.tv_guide_remark, "field 'tvGuideRemark'", TextView.class);
    target.enforceGuideResultLl = Utils.findRequiredViewAsType(source, R.id.enforce_guide_result_ll, "field 'enforceGuideResultLl'", LinearLayout.class);
    // Looked up without a type first, so the same view can be cast into the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_guide_handle, "field 'tvGuideHandle' and method 'onViewClicked'");
    target.tvGuideHandle = Utils.castView(view, R.id.tv_guide_handle, "field 'tvGuideHandle'", TextView.class);
    view2131297307 = view;
    // Butterknife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.llResultFile = Utils.findRequiredViewAsType(source, R.id.ll_result_file, "field 'llResultFile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnforceGuideDetailActivity target = this.target;
    // A second call finds target already null and throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuidePeople = null;
    target.tvGuidePhone = null;
    target.tvGuideTeam = null;
    target.tvGuideLine = null;
    target.tvGuideAdress = null;
    target.tvGuideWhy = null;
    target.tvEnforceRv = null;
    target.tvGuideResult = null;
    target.tvEnforceRvBottom = null;
    target.enforceReportDetailsTitle = null;
    target.tvGuideRemark = null;
    target.enforceGuideResultLl = null;
    target.tvGuideHandle = null;
    target.llPicture = null;
    target.llResultFile = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds the activity.
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
  }
}
