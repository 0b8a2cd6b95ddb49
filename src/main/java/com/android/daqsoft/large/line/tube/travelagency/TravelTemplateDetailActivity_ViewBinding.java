/*
 * Binds TravelTemplateDetailActivity's fourteen view fields and three clickable views by id, and
 * releases them on unbind. The constructor assigns each view it finds directly to the activity's
 * fields. It sends clicks on the info tab, the route tab and the back button to onViewClicked,
 * which tells them apart by view id. unbind nulls the same fields, detaches the three listeners
 * and refuses a second call.
 */
package com.android.daqsoft.large.line.tube.travelagency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class TravelTemplateDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null value is how a repeated unbind is detected.
     */
    private TravelTemplateDetailActivity target;

    /**
     * These three views are kept only so that unbind can remove the click listeners set on them.
     */
    private View view2131297242;
    private View view2131297243;
    private View view2131296520;

    @UiThread
    public TravelTemplateDetailActivity_ViewBinding(TravelTemplateDetailActivity target) {
        // Searches from the decor view, so ids anywhere in the activity's window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TravelTemplateDetailActivity_ViewBinding(final TravelTemplateDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not the expected class; the quoted
        // text names the field in the error message.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvBanname = Utils.findRequiredViewAsType(source, R.id.tv_banname, "field 'tvBanname'", TextView.class);
        target.tvLinename = Utils.findRequiredViewAsType(source, R.id.tv_linename, "field 'tvLinename'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvShe = Utils.findRequiredViewAsType(source, R.id.tv_she, "field 'tvShe'", TextView.class);
        target.tvTiket = Utils.findRequiredViewAsType(source, R.id.tv_tiket, "field 'tvTiket'", TextView.class);
        target.tvZhu = Utils.findRequiredViewAsType(source, R.id.tv_zhu, "field 'tvZhu'", TextView.class);
        target.tvBgLeft = Utils.findRequiredViewAsType(source, R.id.tv_bg_left, "field 'tvBgLeft'", TextView.class);
        target.tvBgRight = Utils.findRequiredViewAsType(source, R.id.tv_bg_right, "field 'tvBgRight'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.mMainVa = Utils.findRequiredViewAsType(source, R.id.main_va, "field 'mMainVa'", ViewAnimator.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.team_rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tours_info, "method 'onViewClicked'");
        view2131297242 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both tabs and the back button share onViewClicked, which branches on the id of the view
        // that was clicked.
        view = Utils.findRequiredView(source, R.id.tours_rute, "method 'onViewClicked'");
        view2131297243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_enforce_title_back, "method 'onViewClicked'");
        view2131296520 = view;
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
        TravelTemplateDetailActivity target = this.target;
        // Calling unbind twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the activity from holding views after unbind, and it must
        // cover the same fourteen fields that the constructor set.
        target.tvType = null;
        target.tvBanname = null;
        target.tvLinename = null;
        target.tvDays = null;
        target.tvCity = null;
        target.tvShe = null;
        target.tvTiket = null;
        target.tvZhu = null;
        target.tvBgLeft = null;
        target.tvBgRight = null;
        target.tv1 = null;
        target.tv2 = null;
        target.mMainVa = null;
        target.mRv = null;

        // Removing the listeners stops these views from referring back to the activity.
        view2131297242.setOnClickListener(null);
        view2131297242 = null;
        view2131297243.setOnClickListener(null);
        view2131297243 = null;
        view2131296520.setOnClickListener(null);
        view2131296520 = null;
    }
}
