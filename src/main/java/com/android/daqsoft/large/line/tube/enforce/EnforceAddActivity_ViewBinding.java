/*
 * Binds the views of EnforceAddActivity's layout into its annotated fields and wires two click
 * targets to onViewClicked; unbind later undoes all of it. The two-argument constructor looks up
 * each id under source and fails if a view is missing or has the wrong type. The one-argument form
 * uses the activity's decor view as source. The two clickable views are kept in fields so unbind
 * can detach their listeners. unbind may run once per binding; a second call throws.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class EnforceAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EnforceAddActivity target;

  /**
   * Kept so unbind() can remove the listeners.
   */
  private View view2131296420;

  /**
   * The next-button view; unbind clears its listener the same way.
   */
  private View view2131296427;

  @UiThread
  public EnforceAddActivity_ViewBinding(EnforceAddActivity target) {
    // The decor view spans the whole window, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnforceAddActivity_ViewBinding(final EnforceAddActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a HeadView. The quoted text names the field in
    // that error.
    target.enforceAddTitle = Utils.findRequiredViewAsType(source, R.id.enforce_add_title, "field 'enforceAddTitle'", HeadView.class);
    target.enforceAddCode = Utils.findRequiredViewAsType(source, R.id.enforce_add_code, "field 'enforceAddCode'", EditText.class);
    target.enforceAddCodeLl = Utils.findRequiredViewAsType(source, R.id.enforce_add_code_ll, "field 'enforceAddCodeLl'", LinearLayout.class);
    target.enforceAddLineName = Utils.findRequiredViewAsType(source, R.id.enforce_add_line_name, "field 'enforceAddLineName'", EditText.class);
    target.enforceAddLineNameLl = Utils.findRequiredViewAsType(source, R.id.enforce_add_line_name_ll, "field 'enforceAddLineNameLl'", LinearLayout.class);
    target.enforceAddDay = Utils.findRequiredViewAsType(source, R.id.enforce_add_day, "field 'enforceAddDay'", EditText.class);
    target.enforceAddDayLl = Utils.findRequiredViewAsType(source, R.id.enforce_add_day_ll, "field 'enforceAddDayLl'", LinearLayout.class);
    target.enforceAddPeople = Utils.findRequiredViewAsType(source, R.id.enforce_add_people, "field 'enforceAddPeople'", EditText.class);
    target.enforceAddPeopleLl = Utils.findRequiredViewAsType(source, R.id.enforce_add_people_ll, "field 'enforceAddPeopleLl'", LinearLayout.class);
    target.enforceAddTravel = Utils.findRequiredViewAsType(source, R.id.enforce_add_travel, "field 'enforceAddTravel'", EditText.class);
    target.enforceAddTravelLl = Utils.findRequiredViewAsType(source, R.id.enforce_add_travel_ll, "field 'enforceAddTravelLl'", LinearLayout.class);
    target.enforceAddGuideName = Utils.findRequiredViewAsType(source, R.id.enforce_add_guide_name, "field 'enforceAddGuideName'", EditText.class);
    target.enforceAddGuideNameLl = Utils.findRequiredViewAsType(source, R.id.enforce_add_guide_name_ll, "field 'enforceAddGuideNameLl'", LinearLayout.class);
    target.enforceAddGuideCode = Utils.findRequiredViewAsType(source, R.id.enforce_add_guide_code, "field 'enforceAddGuideCode'", EditText.class);
    target.enforceAddGuideCodeLl = Utils.findRequiredViewAsType(source, R.id.enforce_add_guide_code_ll, "field 'enforceAddGuideCodeLl'", LinearLayout.class);
    target.enforceAddEnforceAddress = Utils.findRequiredViewAsType(source, R.id.enforce_add_enforce_address, "field 'enforceAddEnforceAddress'", TextView.class);
    // Found as a plain View first, because the same object is needed both as a LinearLayout for
    // the field and as a View for the listener.
    view = Utils.findRequiredView(source, R.id.enforce_add_enforce_address_ll, "field 'enforceAddEnforceAddressLl' and method 'onViewClicked'");
    target.enforceAddEnforceAddressLl = Utils.castView(view, R.id.enforce_add_enforce_address_ll, "field 'enforceAddEnforceAddressLl'", LinearLayout.class);
    view2131296420 = view;
    // The debouncing listener collapses rapid repeated taps into one, so a double tap does not run
    // onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view so onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as the address row: cast for the field, keep the raw view, attach a debouncing
    // listener.
    view = Utils.findRequiredView(source, R.id.enforce_add_next, "field 'enforceAddNext' and method 'onViewClicked'");
    target.enforceAddNext = Utils.castView(view, R.id.enforce_add_next, "field 'enforceAddNext'", TextView.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before any other work. A second call then finds null and throws
    // instead of clearing the fields again.
    EnforceAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views after unbinding. Any later
    // use of these fields sees null.
    target.enforceAddTitle = null;
    target.enforceAddCode = null;
    target.enforceAddCodeLl = null;
    target.enforceAddLineName = null;
    target.enforceAddLineNameLl = null;
    target.enforceAddDay = null;
    target.enforceAddDayLl = null;
    target.enforceAddPeople = null;
    target.enforceAddPeopleLl = null;
    target.enforceAddTravel = null;
    target.enforceAddTravelLl = null;
    target.enforceAddGuideName = null;
    target.enforceAddGuideNameLl = null;
    target.enforceAddGuideCode = null;
    target.enforceAddGuideCodeLl = null;
    target.enforceAddEnforceAddress = null;
    target.enforceAddEnforceAddressLl = null;
    target.enforceAddNext = null;

    // The anonymous listeners capture target. Without clearing them, the views would keep calling
    // into the activity after unbind.
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
