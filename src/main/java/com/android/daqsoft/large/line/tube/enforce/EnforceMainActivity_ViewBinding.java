/*
 * Binds the content frame and bottom tab group of EnforceMainActivity through required lookups
 * under a root view. unbind nulls both fields, and a second call to unbind throws.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class EnforceMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private EnforceMainActivity target;

  @UiThread
  public EnforceMainActivity_ViewBinding(EnforceMainActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnforceMainActivity_ViewBinding(EnforceMainActivity target, View source) {
    this.target = target;

    target.frameEnforceContent = Utils.findRequiredViewAsType(source, R.id.frame_enforce_content, "field 'frameEnforceContent'", FrameLayout.class);
    target.frameEnforceTab = Utils.findRequiredViewAsType(source, R.id.frame_enforce_tab, "field 'frameEnforceTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnforceMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameEnforceContent = null;
    target.frameEnforceTab = null;
  }
}
