/*
 * Wires the emergency report screen's views into the fields of an EmergencyReportActivity and
 * sends clicks on four of them back to it. The constructor looks up each view by id in a root
 * view, casts it and stores it on the activity. The time, city, type and submit views also get a
 * click listener that calls the activity's onViewClicked with the clicked view, so one method
 * serves all four. unbind must be called once, after binding, to drop those references and
 * listeners.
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

public class EmergencyReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the binding as
   * released.
   */
  private EmergencyReportActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view; the same holds for the three
   * view fields below.
   */
  private View view2131296406;

  private View view2131296398;

  private View view2131296409;

  private View view2131296405;

  @UiThread
  public EmergencyReportActivity_ViewBinding(EmergencyReportActivity target) {
    // Binding an activity without a root view searches its whole window, since the decor view
    // holds the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyReportActivity_ViewBinding(EmergencyReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.emergencyReportTitle = Utils.findRequiredViewAsType(source, R.id.emergency_report_title, "field 'emergencyReportTitle'", HeadView.class);
    target.emergencyReportPeople = Utils.findRequiredViewAsType(source, R.id.emergency_report_people, "field 'emergencyReportPeople'", TextView.class);
    target.emergencyReportPeopleLl = Utils.findRequiredViewAsType(source, R.id.emergency_report_people_ll, "field 'emergencyReportPeopleLl'", LinearLayout.class);
    // Clickable views are first found untyped, so the same reference can be cast into the field
    // and also be given a listener.
    view = Utils.findRequiredView(source, R.id.emergency_report_time, "field 'emergencyReportTime' and method 'onViewClicked'");
    target.emergencyReportTime = Utils.castView(view, R.id.emergency_report_time, "field 'emergencyReportTime'", TextView.class);
    view2131296406 = view;
    // The debouncing listener ignores a click that lands before the main thread has re-enabled
    // clicks, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity can tell the time, city, type and submit
        // views apart.
        target.onViewClicked(p0);
      }
    });
    target.emergencyReportTimeLl = Utils.findRequiredViewAsType(source, R.id.emergency_report_time_ll, "field 'emergencyReportTimeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.emergency_report_city, "field 'emergencyReportCity' and method 'onViewClicked'");
    target.emergencyReportCity = Utils.castView(view, R.id.emergency_report_city, "field 'emergencyReportCity'", TextView.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emergencyReportCityLl = Utils.findRequiredViewAsType(source, R.id.emergency_report_city_ll, "field 'emergencyReportCityLl'", LinearLayout.class);
    target.emergencyReportAddress = Utils.findRequiredViewAsType(source, R.id.emergency_report_address, "field 'emergencyReportAddress'", EditText.class);
    target.emergencyReportAddressLl = Utils.findRequiredViewAsType(source, R.id.emergency_report_address_ll, "field 'emergencyReportAddressLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.emergency_report_type, "field 'emergencyReportType' and method 'onViewClicked'");
    target.emergencyReportType = Utils.castView(view, R.id.emergency_report_type, "field 'emergencyReportType'", TextView.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emergencyReportTypeLl = Utils.findRequiredViewAsType(source, R.id.emergency_report_type_ll, "field 'emergencyReportTypeLl'", LinearLayout.class);
    target.emergencyReportInfoNum = Utils.findRequiredViewAsType(source, R.id.emergency_report_info_num, "field 'emergencyReportInfoNum'", TextView.class);
    target.emergencyReportInfoNumLl = Utils.findRequiredViewAsType(source, R.id.emergency_report_info_num_ll, "field 'emergencyReportInfoNumLl'", LinearLayout.class);
    target.emergencyReportInfo = Utils.findRequiredViewAsType(source, R.id.emergency_report_info, "field 'emergencyReportInfo'", EditText.class);
    target.emergencyReportCertificateList = Utils.findRequiredViewAsType(source, R.id.emergency_report_certificate_list, "field 'emergencyReportCertificateList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.emergency_report_submit, "field 'emergencyReportSubmit' and method 'onViewClicked'");
    target.emergencyReportSubmit = Utils.castView(view, R.id.emergency_report_submit, "field 'emergencyReportSubmit'", TextView.class);
    view2131296405 = view;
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
    EmergencyReportActivity target = this.target;
    // A second unbind fails here instead of doing nothing, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity outlive its views without still holding them.
    target.emergencyReportTitle = null;
    target.emergencyReportPeople = null;
    target.emergencyReportPeopleLl = null;
    target.emergencyReportTime = null;
    target.emergencyReportTimeLl = null;
    target.emergencyReportCity = null;
    target.emergencyReportCityLl = null;
    target.emergencyReportAddress = null;
    target.emergencyReportAddressLl = null;
    target.emergencyReportType = null;
    target.emergencyReportTypeLl = null;
    target.emergencyReportInfoNum = null;
    target.emergencyReportInfoNumLl = null;
    target.emergencyReportInfo = null;
    target.emergencyReportCertificateList = null;
    target.emergencyReportSubmit = null;

    // Listeners are removed because each anonymous listener refers to target; a view that outlives
    // the binding would otherwise keep calling into the activity.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
  }
}
