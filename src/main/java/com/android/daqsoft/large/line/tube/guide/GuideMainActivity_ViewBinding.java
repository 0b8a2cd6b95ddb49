/*
 * Binds the tab RadioGroup and the notice RadioButton of GuideMainActivity by id and clears both
 * in unbind; the one-argument constructor searches the window's decor view.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class GuideMainActivity_ViewBinding implements Unbinder {
  private GuideMainActivity target;

  @UiThread
  public GuideMainActivity_ViewBinding(GuideMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideMainActivity_ViewBinding(GuideMainActivity target, View source) {
    this.target = target;

    target.frameGuideTab = Utils.findRequiredViewAsType(source, R.id.frame_guide_tab, "field 'frameGuideTab'", RadioGroup.class);
    // initView reads this field right after binding to hide or show the notice tab.
    target.rbNotice = Utils.findRequiredViewAsType(source, R.id.rbtn_guide_notice, "field 'rbNotice'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideMainActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameGuideTab = null;
    target.rbNotice = null;
  }
}
