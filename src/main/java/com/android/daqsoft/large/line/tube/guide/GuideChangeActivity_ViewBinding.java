/*
 * Wires the guide change screen's views into a GuideChangeActivity's fields and sends clicks on
 * the submit view to its no-argument onViewClicked. The constructor looks each view up by id in a
 * root view, casts it and stores it. unbind, called once, clears those fields and the submit
 * listener.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class GuideChangeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes a repeated unbind throw.
   */
  private GuideChangeActivity target;

  /**
   * The submit view, kept so unbind can remove its click listener.
   */
  private View view2131296511;

  @UiThread
  public GuideChangeActivity_ViewBinding(GuideChangeActivity target) {
    // Without a root view the activity's decor view is searched, which holds its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideChangeActivity_ViewBinding(GuideChangeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view has another class; several
    // ids here carry the emergency_report_ prefix, so the layout must use those same ids.
    target.guideChangeTitle = Utils.findRequiredViewAsType(source, R.id.emergency_report_title, "field 'guideChangeTitle'", HeadView.class);
    target.guideChangeName = Utils.findRequiredViewAsType(source, R.id.guide_change_name, "field 'guideChangeName'", TextView.class);
    target.guideChangeNameLl = Utils.findRequiredViewAsType(source, R.id.guide_change_name_ll, "field 'guideChangeNameLl'", LinearLayout.class);
    target.guideChangePhone = Utils.findRequiredViewAsType(source, R.id.guide_change_phone, "field 'guideChangePhone'", TextView.class);
    target.guideChangePhoneLl = Utils.findRequiredViewAsType(source, R.id.guide_change_phone_ll, "field 'guideChangePhoneLl'", LinearLayout.class);
    target.guideChangeInfoNum = Utils.findRequiredViewAsType(source, R.id.emergency_report_info_num, "field 'guideChangeInfoNum'", TextView.class);
    target.guideChangeInfoNumLl = Utils.findRequiredViewAsType(source, R.id.emergency_report_info_num_ll, "field 'guideChangeInfoNumLl'", LinearLayout.class);
    target.guideChangeInfo = Utils.findRequiredViewAsType(source, R.id.emergency_report_info, "field 'guideChangeInfo'", EditText.class);
    target.guideChangeCertificateList = Utils.findRequiredViewAsType(source, R.id.guide_change_certificate_list, "field 'guideChangeCertificateList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.guide_change_submit, "field 'guideChangeSubmit' and method 'onViewClicked'");
    target.guideChangeSubmit = Utils.castView(view, R.id.guide_change_submit, "field 'guideChangeSubmit'", TextView.class);
    view2131296511 = view;
    // The debouncing listener drops rapid repeat taps, and the clicked view is not passed on
    // because submit is the only bound click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideChangeTitle = null;
    target.guideChangeName = null;
    target.guideChangeNameLl = null;
    target.guideChangePhone = null;
    target.guideChangePhoneLl = null;
    target.guideChangeInfoNum = null;
    target.guideChangeInfoNumLl = null;
    target.guideChangeInfo = null;
    target.guideChangeCertificateList = null;
    target.guideChangeSubmit = null;

    // The listener refers to target, so it is removed before the view reference is dropped.
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
  }
}
