/*
 * Binds LookAllEvaluateActivity's three @BindView fields to views found by id under a source view,
 * and clears them on unbind. The one-argument constructor searches the window's decor view. A
 * second unbind throws IllegalStateException.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class LookAllEvaluateActivity_ViewBinding implements Unbinder {
  private LookAllEvaluateActivity target;

  @UiThread
  public LookAllEvaluateActivity_ViewBinding(LookAllEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookAllEvaluateActivity_ViewBinding(LookAllEvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_guide_tracel_head, "field 'mHeadView'", HeadView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_look, "field 'mRv'", RecyclerView.class);
    target.mVa = Utils.findRequiredViewAsType(source, R.id.mva, "field 'mVa'", ViewAnimator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookAllEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mRv = null;
    target.mVa = null;
  }
}
