/*
 * Binds SaveBindPhoneActivity's five views, looked up from the given source view or by default the
 * window's decor view. Clicks on the code and submit views are sent through debouncing listeners
 * to the activity's onViewClicked. Those two views are also held here so unbind can remove their
 * listeners. unbind nulls the activity's fields and throws if it is called a second time.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class SaveBindPhoneActivity_ViewBinding implements Unbinder {
  private SaveBindPhoneActivity target;

  private View saveBindPhoneCodeView;
  private View saveBindPhoneUploadView;

  @UiThread
  public SaveBindPhoneActivity_ViewBinding(SaveBindPhoneActivity target) {
    // The activity's layout must already be set, since every lookup here is required and throws
    // when the id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveBindPhoneActivity_ViewBinding(final SaveBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.saveBindPhoneHead = Utils.findRequiredViewAsType(source, R.id.save_bind_phone_head, "field 'saveBindPhoneHead'", HeadView.class);
    target.saveBindPhone = Utils.findRequiredViewAsType(source, R.id.save_bind_phone, "field 'saveBindPhone'", EditText.class);
    target.saveBindPhoneCodeContent = Utils.findRequiredViewAsType(source, R.id.save_bind_phone_code_content, "field 'saveBindPhoneCodeContent'", EditText.class);
    // Found once and then cast, so the same object serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.save_bind_phone_code, "field 'saveBindPhoneCode' and method 'onViewClicked'");
    target.saveBindPhoneCode = Utils.castView(view, R.id.save_bind_phone_code, "field 'saveBindPhoneCode'", TextView.class);
    saveBindPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_bind_phone_upload, "field 'saveBindPhoneUpload' and method 'onViewClicked'");
    target.saveBindPhoneUpload = Utils.castView(view, R.id.save_bind_phone_upload, "field 'saveBindPhoneUpload'", TextView.class);
    saveBindPhoneUploadView = view;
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
    SaveBindPhoneActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBindPhoneHead = null;
    target.saveBindPhone = null;
    target.saveBindPhoneCodeContent = null;
    target.saveBindPhoneCode = null;
    target.saveBindPhoneUpload = null;

    // Detaching the listeners stops the views from reaching the activity through the anonymous
    // classes that capture it.
    saveBindPhoneCodeView.setOnClickListener(null);
    saveBindPhoneCodeView = null;
    saveBindPhoneUploadView.setOnClickListener(null);
    saveBindPhoneUploadView = null;
  }
}
