/*
 * Fills fourteen view fields of an EmergencyDetailActivity from a root view and sets them back to
 * null in unbind. The constructor looks each view up by id, and unbind releases the fields. Each
 * instance serves one binding: after unbind it holds no activity, and a second unbind throws.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class EmergencyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It stays set until unbind, and null then marks the
   * binding as cleared.
   */
  private EmergencyDetailActivity target;

  @UiThread
  public EmergencyDetailActivity_ViewBinding(EmergencyDetailActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found. The layout must already be set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyDetailActivity_ViewBinding(EmergencyDetailActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from the source view or the
    // view is not of the given class. The quoted string names the field in that error message.
    target.emergencyDetailsTitle = Utils.findRequiredViewAsType(source, R.id.emergency_details_title, "field 'emergencyDetailsTitle'", HeadView.class);
    target.tvEmergencyPeople = Utils.findRequiredViewAsType(source, R.id.tv_emergency_people, "field 'tvEmergencyPeople'", TextView.class);
    target.tvEmergencyTime = Utils.findRequiredViewAsType(source, R.id.tv_emergency_time, "field 'tvEmergencyTime'", TextView.class);
    target.tvEmergencyCity = Utils.findRequiredViewAsType(source, R.id.tv_emergency_city, "field 'tvEmergencyCity'", TextView.class);
    target.tvEmergencyAddress = Utils.findRequiredViewAsType(source, R.id.tv_emergency_address, "field 'tvEmergencyAddress'", TextView.class);
    target.tvEmergencyType = Utils.findRequiredViewAsType(source, R.id.tv_emergency_type, "field 'tvEmergencyType'", TextView.class);
    target.tvEmergencyContent = Utils.findRequiredViewAsType(source, R.id.tv_emergency_content, "field 'tvEmergencyContent'", TextView.class);
    target.emergencyList = Utils.findRequiredViewAsType(source, R.id.emergency_list, "field 'emergencyList'", RecyclerView.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    target.emergencyHandlerList = Utils.findRequiredViewAsType(source, R.id.emergency_handler_list, "field 'emergencyHandlerList'", RecyclerView.class);
    target.llEmergencyResult = Utils.findRequiredViewAsType(source, R.id.ll_emergency_result, "field 'llEmergencyResult'", LinearLayout.class);
    target.mTvShow = Utils.findRequiredViewAsType(source, R.id.tv_show_tv, "field 'mTvShow'", TextView.class);
    target.mRvEnclosure = Utils.findRequiredViewAsType(source, R.id.emergency_handler_list_img, "field 'mRvEnclosure'", RecyclerView.class);
    target.llEnclosure = Utils.findRequiredViewAsType(source, R.id.ll_emergency_result_img, "field 'llEnclosure'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared before the view fields are released.
    EmergencyDetailActivity target = this.target;
    // Calling unbind a second time ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference stops the activity from holding its old views once the binding is
    // cleared.
    target.emergencyDetailsTitle = null;
    target.tvEmergencyPeople = null;
    target.tvEmergencyTime = null;
    target.tvEmergencyCity = null;
    target.tvEmergencyAddress = null;
    target.tvEmergencyType = null;
    target.tvEmergencyContent = null;
    target.emergencyList = null;
    target.llFile = null;
    target.emergencyHandlerList = null;
    target.llEmergencyResult = null;
    target.mTvShow = null;
    target.mRvEnclosure = null;
    target.llEnclosure = null;
  }
}
