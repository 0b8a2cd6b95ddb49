/*
 * Connects LoginActivity's views to its fields and sends clicks on six views to onViewClicked,
 * then undoes this in unbind. The constructor finds each view by id, casts it to the field's type
 * and stores it. Each clickable view is also kept in its own field so unbind can remove its
 * listener. Every listener passes the clicked view along, which lets onViewClicked tell them apart
 * by id. login_iv_close is only clickable, while login_et_user, login_et_pwd and login_register
 * are only stored.
 */
package com.android.daqsoft.large.line.tube.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so it also marks whether the bindings are still active.
   */
  private LoginActivity target;

  private View view2131296803;

  private View view2131296801;

  private View view2131296802;

  private View view2131296796;

  private View view2131296799;

  private View view2131296800;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Views are looked up from the window's decor view, so this constructor must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view before it is stored in that view's
    // field.
    View view;
    // A missing view or a wrong type fails here with the quoted field description, instead of
    // showing up later as a null field.
    target.loginEtUser = Utils.findRequiredViewAsType(source, R.id.login_et_user, "field 'loginEtUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_iv_user_close, "field 'loginIvUserClose' and method 'onViewClicked'");
    target.loginIvUserClose = Utils.castView(view, R.id.login_iv_user_close, "field 'loginIvUserClose'", ImageView.class);
    view2131296803 = view;
    // A debouncing listener drops a second click that comes before the first has been handled, so
    // a quick double tap forwards only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginEtPwd = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'loginEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_iv_pwd_close, "field 'loginIvPwdClose' and method 'onViewClicked'");
    target.loginIvPwdClose = Utils.castView(view, R.id.login_iv_pwd_close, "field 'loginIvPwdClose'", ImageView.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_pwd_visible, "field 'loginIvPwdVisible' and method 'onViewClicked'");
    target.loginIvPwdVisible = Utils.castView(view, R.id.login_iv_pwd_visible, "field 'loginIvPwdVisible'", ImageView.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onViewClicked'");
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_find_pwd, "field 'loginFindPwd' and method 'onViewClicked'");
    target.loginFindPwd = Utils.castView(view, R.id.login_find_pwd, "field 'loginFindPwd'", TextView.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginRegister = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'loginRegister'", TextView.class);
    // This view has a click binding but no field in the activity, so the description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.login_iv_close, "method 'onViewClicked'");
    view2131296800 = view;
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
    LoginActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEtUser = null;
    target.loginIvUserClose = null;
    target.loginEtPwd = null;
    target.loginIvPwdClose = null;
    target.loginIvPwdVisible = null;
    target.loginBtnLogin = null;
    target.loginFindPwd = null;
    target.loginRegister = null;

    // Each listener is removed so that the views no longer hold the activity through the
    // listener's captured target.
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
  }
}
