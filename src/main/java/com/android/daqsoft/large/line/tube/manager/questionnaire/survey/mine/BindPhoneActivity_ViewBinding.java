/*
 * Connects BindPhoneActivity's annotated fields to the views of its layout and routes clicks on
 * the code button and the next button to onViewClicked. Each view is looked up in the given root
 * and must exist with the declared type. The two clickable views are also kept in fields so unbind
 * can detach their listeners. unbind clears the activity's fields and listeners, and may run only
 * once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131296313;

  private View view2131296315;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.bindPhoneHead = Utils.findRequiredViewAsType(source, R.id.bind_phone_head, "field 'bindPhoneHead'", HeadView.class);
    target.bindPhonePhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_phone, "field 'bindPhonePhone'", TextView.class);
    target.bindPhoneCode = Utils.findRequiredViewAsType(source, R.id.bind_phone_code, "field 'bindPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_code_avail, "field 'bindPhoneCodeAvail' and method 'onViewClicked'");
    target.bindPhoneCodeAvail = Utils.castView(view, R.id.bind_phone_code_avail, "field 'bindPhoneCodeAvail'", TextView.class);
    view2131296313 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_next, "field 'bindPhoneNext' and method 'onViewClicked'");
    target.bindPhoneNext = Utils.castView(view, R.id.bind_phone_next, "field 'bindPhoneNext'", TextView.class);
    view2131296315 = view;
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
    BindPhoneActivity target = this.target;
    // Clearing target marks the binding as released, so a second unbind throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindPhoneHead = null;
    target.bindPhonePhone = null;
    target.bindPhoneCode = null;
    target.bindPhoneCodeAvail = null;
    target.bindPhoneNext = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
  }
}
