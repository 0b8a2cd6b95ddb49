/*
 * Connects GuideSubmitReportActivity's report form to its layout. It finds the title, the
 * reporter, phone, city, address and reason rows with their containers, the certificate list, and
 * the detail input with its counter. Taps on the city view and the submit view both go to
 * onViewClicked(View). unbind() clears every field and both listeners, and it may run only once.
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

public class GuideSubmitReportActivity_ViewBinding implements Unbinder {
    private GuideSubmitReportActivity target;

    /**
     * These two fields keep the clickable views so that unbind() can detach their listeners after
     * the activity's fields are nulled.
     */
    private View guideReportCityView;
    private View guideReportSubmitView;

    @UiThread
    public GuideSubmitReportActivity_ViewBinding(GuideSubmitReportActivity target) {
        // The one-argument form searches the activity window's decor view, so the form's ids must
        // all be inside the activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideSubmitReportActivity_ViewBinding(final GuideSubmitReportActivity target, View source) {
        this.target = target;

        View view;
        target.enforceAddTitle = Utils.findRequiredViewAsType(source, R.id.enforce_add_title, "field 'enforceAddTitle'", HeadView.class);
        target.guideReportPeople = Utils.findRequiredViewAsType(source, R.id.guide_report_people, "field 'guideReportPeople'", TextView.class);
        // Each row is bound together with its container, so the activity can show or hide a whole
        // row and not just its value.
        target.guideReportPeopleLl = Utils.findRequiredViewAsType(source, R.id.guide_report_people_ll, "field 'guideReportPeopleLl'", LinearLayout.class);
        target.guideReportPhone = Utils.findRequiredViewAsType(source, R.id.guide_report_phone, "field 'guideReportPhone'", TextView.class);
        target.guideReportPhoneLl = Utils.findRequiredViewAsType(source, R.id.guide_report_phone_ll, "field 'guideReportPhoneLl'", LinearLayout.class);
        // The city is a TextView, not an input, and it is chosen by tapping. The tap reaches the
        // same handler as submit, which has to branch on the view's id.
        view = Utils.findRequiredView(source, R.id.guide_report_city, "field 'guideReportCity' and method 'onViewClicked'");
        target.guideReportCity = Utils.castView(view, R.id.guide_report_city, "field 'guideReportCity'", TextView.class);
        guideReportCityView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not open the
        // city choice twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.guideReportCityLl = Utils.findRequiredViewAsType(source, R.id.guide_report_city_ll, "field 'guideReportCityLl'", LinearLayout.class);
        // Address and detail text are EditTexts the user types into, while people, phone and
        // reason are TextViews.
        target.guideReportAddress = Utils.findRequiredViewAsType(source, R.id.guide_report_address, "field 'guideReportAddress'", EditText.class);
        target.guideReportAddressLl = Utils.findRequiredViewAsType(source, R.id.guide_report_address_ll, "field 'guideReportAddressLl'", LinearLayout.class);
        target.guideReportReason = Utils.findRequiredViewAsType(source, R.id.guide_report_reason, "field 'guideReportReason'", TextView.class);
        target.guideReportReasonLl = Utils.findRequiredViewAsType(source, R.id.guide_report_reason_ll, "field 'guideReportReasonLl'", LinearLayout.class);
        // The certificate list is bound as a plain RecyclerView; its adapter and layout manager
        // must come from the activity.
        target.guideReportCertificateList = Utils.findRequiredViewAsType(source, R.id.guide_report_certificate_list, "field 'guideReportCertificateList'", RecyclerView.class);
        target.enforceErrorInfoNumLl = Utils.findRequiredViewAsType(source, R.id.enforce_error_info_num_ll, "field 'enforceErrorInfoNumLl'", LinearLayout.class);
        target.guideReportInfo = Utils.findRequiredViewAsType(source, R.id.guide_report_info, "field 'guideReportInfo'", EditText.class);
        // This counter sits beside the detail input; the binding wires no text listener to update
        // it.
        target.guideReportInfoNum = Utils.findRequiredViewAsType(source, R.id.guide_report_info_num, "field 'guideReportInfoNum'", TextView.class);
        // Submit is the second and last clickable view, and it shares the same handler and
        // debouncing as the city view.
        view = Utils.findRequiredView(source, R.id.guide_report_submit, "field 'guideReportSubmit' and method 'onViewClicked'");
        target.guideReportSubmit = Utils.castView(view, R.id.guide_report_submit, "field 'guideReportSubmit'", TextView.class);
        guideReportSubmitView = view;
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
        GuideSubmitReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding forgets the target before clearing anything, so any later unbind() throws
        // instead of clearing twice.
        this.target = null;

        // Every bound field is set to null, so the activity holds no views after unbinding.
        target.enforceAddTitle = null;
        target.guideReportPeople = null;
        target.guideReportPeopleLl = null;
        target.guideReportPhone = null;
        target.guideReportPhoneLl = null;
        target.guideReportCity = null;
        target.guideReportCityLl = null;
        target.guideReportAddress = null;
        target.guideReportAddressLl = null;
        target.guideReportReason = null;
        target.guideReportReasonLl = null;
        target.guideReportCertificateList = null;
        target.enforceErrorInfoNumLl = null;
        target.guideReportInfo = null;
        target.guideReportInfoNum = null;
        target.guideReportSubmit = null;

        // Only the city and submit views had listeners, so these two are the only ones detached
        // before the binding drops them.
        guideReportCityView.setOnClickListener(null);
        guideReportCityView = null;
        guideReportSubmitView.setOnClickListener(null);
        guideReportSubmitView = null;
    }
}
