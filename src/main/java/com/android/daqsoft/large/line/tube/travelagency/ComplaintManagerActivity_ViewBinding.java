/*
 * Connects ComplaintManagerActivity's annotated view fields and its click handler to views in the
 * layout, and undoes that on unbind. The constructor looks up each view by id and assigns it
 * directly to the activity's package-visible fields. It then sends clicks on the back button and
 * the title to onViewClicked. unbind clears those same fields and listeners, and it can succeed
 * only once.
 */
package com.android.daqsoft.large.line.tube.travelagency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.flyco.tablayout.CommonTabLayout;

public class ComplaintManagerActivity_ViewBinding implements Unbinder {
    private ComplaintManagerActivity target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View view2131296521;
    private View view2131296520;

    @UiThread
    public ComplaintManagerActivity_ViewBinding(ComplaintManagerActivity target) {
        // Uses the window's decor view as the root in which ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintManagerActivity_ViewBinding(final ComplaintManagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mTabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'mTabLayoutTop'", CommonTabLayout.class);
        target.mVa = Utils.findRequiredViewAsType(source, R.id.complaint_va, "field 'mVa'", ViewAnimator.class);
        target.enforceCompliantList = Utils.findRequiredViewAsType(source, R.id.enforce_compliant_list, "field 'enforceCompliantList'", RecyclerView.class);
        target.swipeEnforceComplaint = Utils.findRequiredViewAsType(source, R.id.swipe_enforce_complaint, "field 'swipeEnforceComplaint'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.guide_enforce_title_back, "method 'onViewClicked'");
        view2131296520 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_enforce_title_name, "method 'onViewClicked'");
        view2131296521 = view;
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
        ComplaintManagerActivity target = this.target;
        // A second call to unbind throws instead of acting again on bindings that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayoutTop = null;
        target.mVa = null;
        target.enforceCompliantList = null;
        target.swipeEnforceComplaint = null;

        view2131296520.setOnClickListener(null);
        view2131296520 = null;
        view2131296521.setOnClickListener(null);
        view2131296521 = null;
    }
}
