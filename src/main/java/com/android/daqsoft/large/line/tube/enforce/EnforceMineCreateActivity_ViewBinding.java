/*
 * Looks up every view the create-list activity needs inside a root view and stores each one in the
 * matching activity field. Seven clickable views (search, four filter tabs, search-cancel and
 * back) get click listeners that call the activity's handlers. Each required lookup fails with an
 * exception if the view is absent or has the wrong type, so the layout must contain every listed
 * view. unbind reverses all of this: it nulls the activity's fields, removes the stored listeners
 * and may run only once per binding.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.AlwaysMarqueeTextView;
import com.example.tomasyb.baselib.widget.CenterDrawableTextView;

public class EnforceMineCreateActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind. unbind sets it to null, and that
     * null is how a second unbind call is detected.
     */
    private EnforceMineCreateActivity target;

    /**
     * Each of these fields keeps a clicked view so unbind can detach its listener.
     */
    private View view2131296478;
    private View view2131296449;
    private View view2131296445;
    private View view2131296447;
    private View view2131296443;
    private View view2131296472;
    private View view2131296475;

    @UiThread
    public EnforceMineCreateActivity_ViewBinding(EnforceMineCreateActivity target) {
        // Uses the window's decor view as the search root, so the whole window hierarchy is
        // searched. This only finds the views after the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnforceMineCreateActivity_ViewBinding(final EnforceMineCreateActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so the raw view can be stored in a
        // field and given a listener after it is found.
        View view;
        target.enforceTitleCode = Utils.findRequiredViewAsType(source, R.id.enforce_title_code, "field 'enforceTitleCode'", ImageView.class);
        target.enforceTitleName = Utils.findRequiredViewAsType(source, R.id.enforce_title_name, "field 'enforceTitleName'", AlwaysMarqueeTextView.class);
        target.enforceTitleAdd = Utils.findRequiredViewAsType(source, R.id.enforce_title_add, "field 'enforceTitleAdd'", ImageView.class);
        // The lookup and the cast are split here, unlike the plain bindings, because the uncast
        // view is needed again to store it and attach the listener. The description string is used
        // in the error message if the view is missing.
        view = Utils.findRequiredView(source, R.id.enforce_title_search, "field 'enforceTitleSearch' and method 'onViewClicked'");
        target.enforceTitleSearch = Utils.castView(view, R.id.enforce_title_search, "field 'enforceTitleSearch'", ImageView.class);
        view2131296478 = view;
        // ButterKnife's debouncing listener ignores repeat clicks until it is re-enabled on the
        // main thread. A fast double tap therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the single handler can tell by id which control
                // was tapped.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enforce_index_tour, "field 'enforceIndexTour' and method 'onViewClicked'");
        target.enforceIndexTour = Utils.castView(view, R.id.enforce_index_tour, "field 'enforceIndexTour'", CenterDrawableTextView.class);
        view2131296449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enforce_index_label, "field 'enforceIndexLabel' and method 'onViewClicked'");
        target.enforceIndexLabel = Utils.castView(view, R.id.enforce_index_label, "field 'enforceIndexLabel'", CenterDrawableTextView.class);
        view2131296445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enforce_index_status, "field 'enforceIndexStatus' and method 'onViewClicked'");
        target.enforceIndexStatus = Utils.castView(view, R.id.enforce_index_status, "field 'enforceIndexStatus'", CenterDrawableTextView.class);
        view2131296447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enforce_index_distance, "field 'enforceIndexDistance' and method 'onViewClicked'");
        target.enforceIndexDistance = Utils.castView(view, R.id.enforce_index_distance, "field 'enforceIndexDistance'", CenterDrawableTextView.class);
        view2131296443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are only assigned. No field keeps them for listener
        // cleanup.
        target.enforceIndexFilter = Utils.findRequiredViewAsType(source, R.id.enforce_index_filter, "field 'enforceIndexFilter'", LinearLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.enforce_index_list, "field 'mRv'", RecyclerView.class);
        target.mRgTop = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mRgTop'", RadioGroup.class);
        target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
        target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
        target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
        target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
        target.swipeEnforceIndex = Utils.findRequiredViewAsType(source, R.id.swipe_enforce_index, "field 'swipeEnforceIndex'", SwipeRefreshLayout.class);
        target.enforceSearch = Utils.findRequiredViewAsType(source, R.id.enforce_search, "field 'enforceSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.enforce_search_cancel, "field 'enforceSearchCancel' and method 'onViewClicked'");
        target.enforceSearchCancel = Utils.castView(view, R.id.enforce_search_cancel, "field 'enforceSearchCancel'", TextView.class);
        view2131296472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.enforceSearchLl = Utils.findRequiredViewAsType(source, R.id.enforce_search_ll, "field 'enforceSearchLl'", LinearLayout.class);
        target.enforceIndexTitleRl = Utils.findRequiredViewAsType(source, R.id.enforce_index_title_rl, "field 'enforceIndexTitleRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.enforce_title_back, "field 'enforceTitleBack' and method 'onViewClicked'");
        target.enforceTitleBack = Utils.castView(view, R.id.enforce_title_back, "field 'enforceTitleBack'", ImageView.class);
        view2131296475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back button calls the no-argument onViewClicked overload, which is a
                // different method from the one the other six listeners call.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EnforceMineCreateActivity target = this.target;
        // A second unbind, or an unbind after the target was cleared, fails here instead of
        // running on stale state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds its views after unbind.
        target.enforceTitleCode = null;
        target.enforceTitleName = null;
        target.enforceTitleAdd = null;
        target.enforceTitleSearch = null;
        target.enforceIndexTour = null;
        target.enforceIndexLabel = null;
        target.enforceIndexStatus = null;
        target.enforceIndexDistance = null;
        target.enforceIndexFilter = null;
        target.mRv = null;
        target.mRgTop = null;
        target.ibLoadError = null;
        target.includeNoDataName = null;
        target.llWebActivityAnim = null;
        target.frameNoData = null;
        target.swipeEnforceIndex = null;
        target.enforceSearch = null;
        target.enforceSearchCancel = null;
        target.enforceSearchLl = null;
        target.enforceIndexTitleRl = null;
        target.enforceTitleBack = null;

        // Each listener captures the activity. Clearing the listeners breaks the reference from
        // the views back to the activity, and nulling the field releases the view itself.
        view2131296478.setOnClickListener(null);
        view2131296478 = null;
        view2131296449.setOnClickListener(null);
        view2131296449 = null;
        view2131296445.setOnClickListener(null);
        view2131296445 = null;
        view2131296447.setOnClickListener(null);
        view2131296447 = null;
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
        view2131296472.setOnClickListener(null);
        view2131296472 = null;
        view2131296475.setOnClickListener(null);
        view2131296475 = null;
    }
}
