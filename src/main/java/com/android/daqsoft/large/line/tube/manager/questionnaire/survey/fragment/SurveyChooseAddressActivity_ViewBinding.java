/*
 * Connects SurveyChooseAddressActivity's three annotated view fields to views found in a root
 * view, and sends clicks on each of them to the activity's onViewClicked. The one-argument
 * constructor uses the activity window's decor view as that root. Each view is also kept in a
 * field of its own so that unbind can detach its listener later. unbind clears target before
 * anything else, so calling it a second time throws IllegalStateException.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class SurveyChooseAddressActivity_ViewBinding implements Unbinder {
  private SurveyChooseAddressActivity target;

  private View view2131297154;

  private View view2131297153;

  private View view2131297155;

  @UiThread
  public SurveyChooseAddressActivity_ViewBinding(SurveyChooseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyChooseAddressActivity_ViewBinding(final SurveyChooseAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.survey_choose_address_close, "field 'surveyChooseAddressClose' and method 'onViewClicked'");
    // castView fails with the field name when the layout declares a different view class.
    target.surveyChooseAddressClose = Utils.castView(view, R.id.survey_choose_address_close, "field 'surveyChooseAddressClose'", ImageView.class);
    view2131297154 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive before the previous click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_choose_address, "field 'surveyChooseAddress' and method 'onViewClicked'");
    target.surveyChooseAddress = Utils.castView(view, R.id.survey_choose_address, "field 'surveyChooseAddress'", TextView.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.survey_choose_address_sure, "field 'surveyChooseAddressSure' and method 'onViewClicked'");
    target.surveyChooseAddressSure = Utils.castView(view, R.id.survey_choose_address_sure, "field 'surveyChooseAddressSure'", TextView.class);
    view2131297155 = view;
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
    SurveyChooseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surveyChooseAddressClose = null;
    target.surveyChooseAddress = null;
    target.surveyChooseAddressSure = null;

    // Removing the listeners means the views no longer reach the activity through these anonymous
    // click handlers.
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
  }
}
