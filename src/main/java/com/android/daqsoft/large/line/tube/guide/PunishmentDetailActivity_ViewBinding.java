/*
 * Looks up PunishmentDetailActivity's nine TextViews by id and stores them in its fields, then
 * sets them to null on unbind. The two-argument constructor accepts any root view. The
 * one-argument form searches the activity window's decor view, so the content view must already be
 * set. Unbind clears the stored target first, so a second call throws IllegalStateException
 * instead of repeating.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class PunishmentDetailActivity_ViewBinding implements Unbinder {
  private PunishmentDetailActivity target;

  @UiThread
  public PunishmentDetailActivity_ViewBinding(PunishmentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunishmentDetailActivity_ViewBinding(PunishmentDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the layout lacks the id or holds a different
    // view type, so the layout and this field list must stay in step.
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPunishTime = Utils.findRequiredViewAsType(source, R.id.tv_punish_time, "field 'tvPunishTime'", TextView.class);
    target.tvPunishingTime = Utils.findRequiredViewAsType(source, R.id.tv_punishing_time, "field 'tvPunishingTime'", TextView.class);
    target.tvPunishWay = Utils.findRequiredViewAsType(source, R.id.tv_punish_way, "field 'tvPunishWay'", TextView.class);
    target.tvCase = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'tvCase'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvPunishPerson = Utils.findRequiredViewAsType(source, R.id.tv_punish_person, "field 'tvPunishPerson'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before this.target is cleared, so the fields can still be
    // reset afterward.
    PunishmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPerson = null;
    target.tvIdNumber = null;
    target.tvPhone = null;
    target.tvPunishTime = null;
    target.tvPunishingTime = null;
    target.tvPunishWay = null;
    target.tvCase = null;
    target.tvReason = null;
    target.tvPunishPerson = null;
  }
}
