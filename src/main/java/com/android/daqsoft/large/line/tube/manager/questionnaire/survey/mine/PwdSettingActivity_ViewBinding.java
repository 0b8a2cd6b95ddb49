/*
 * Connects PwdSettingActivity's annotated fields to the views of its layout and sends clicks on
 * the code button, the password-visibility icon and the save button to onViewClicked. Each view is
 * looked up in the given root and must exist with the declared type. The three clickable views are
 * also kept in fields so unbind can remove their listeners. unbind first clears the target, then
 * every bound field and listener, and a second call throws IllegalStateException.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class PwdSettingActivity_ViewBinding implements Unbinder {
  private PwdSettingActivity target;

  private View view2131296947;

  private View view2131296952;

  private View view2131296953;

  @UiThread
  public PwdSettingActivity_ViewBinding(PwdSettingActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdSettingActivity_ViewBinding(final PwdSettingActivity target, View source) {
    this.target = target;

    View view;
    target.pwdSettingHead = Utils.findRequiredViewAsType(source, R.id.pwd_setting_head, "field 'pwdSettingHead'", HeadView.class);
    target.pwdSettingPhone = Utils.findRequiredViewAsType(source, R.id.pwd_setting_phone, "field 'pwdSettingPhone'", TextView.class);
    target.pwdSettingCode = Utils.findRequiredViewAsType(source, R.id.pwd_setting_code, "field 'pwdSettingCode'", EditText.class);
    // For clickable views, one lookup yields both the typed field and the view that receives the
    // listener; plain fields use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.pwd_setting_avail, "field 'pwdSettingAvail' and method 'onViewClicked'");
    target.pwdSettingAvail = Utils.castView(view, R.id.pwd_setting_avail, "field 'pwdSettingAvail'", TextView.class);
    view2131296947 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdSettingPwd = Utils.findRequiredViewAsType(source, R.id.pwd_setting_pwd, "field 'pwdSettingPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_setting_pwd_visible, "field 'pwdSettingPwdVisible' and method 'onViewClicked'");
    target.pwdSettingPwdVisible = Utils.castView(view, R.id.pwd_setting_pwd_visible, "field 'pwdSettingPwdVisible'", ImageView.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_setting_save, "field 'pwdSettingSave' and method 'onViewClicked'");
    target.pwdSettingSave = Utils.castView(view, R.id.pwd_setting_save, "field 'pwdSettingSave'", TextView.class);
    view2131296953 = view;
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
    PwdSettingActivity target = this.target;
    // Clearing target marks the binding as released, so a repeated unbind fails instead of
    // touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdSettingHead = null;
    target.pwdSettingPhone = null;
    target.pwdSettingCode = null;
    target.pwdSettingAvail = null;
    target.pwdSettingPwd = null;
    target.pwdSettingPwdVisible = null;
    target.pwdSettingSave = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
  }
}
