/*
 * Connects TeamTravelFragment's fields to its layout. It finds the filter bar, the title and
 * search bars, the list with its pull-to-refresh, and the empty and error views, and it sends taps
 * on eight views to one handler. Only a constructor that takes a root view is provided, so the
 * caller must pass the fragment's inflated view. unbind() clears every field and listener, and it
 * may run only once.
 */
package com.android.daqsoft.large.line.tube.enforce.fragment;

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

public class TeamTravelFragment_ViewBinding implements Unbinder {
    private TeamTravelFragment target;

    /**
     * These eight fields keep the clickable views after the fragment's own fields are cleared, so
     * that unbind() can still remove their listeners.
     */
    private View enforceIndexTourView;
    private View enforceIndexLabelView;
    private View enforceIndexDistanceView;
    private View enforceIndexStatusView;
    private View enforceSearchCancelView;
    private View enforceTitleAddView;
    private View enforceTitleCodeView;
    private View enforceTitleSearchView;

    /**
     * Every id looked up below must be present under source. Any missing view or wrong type throws
     * during construction, and fields assigned before that point are not cleared.
     */
    @UiThread
    public TeamTravelFragment_ViewBinding(final TeamTravelFragment target, View source) {
        this.target = target;

        View view;
        // The filter container itself is not clickable; only the four entries inside it receive
        // listeners.
        target.enforceIndexFilter = Utils.findRequiredViewAsType(source, R.id.enforce_index_filter, "field 'enforceIndexFilter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.enforce_index_tour, "field 'enforceIndexTour' and method 'onViewClicked'");
        target.enforceIndexTour = Utils.castView(view, R.id.enforce_index_tour, "field 'enforceIndexTour'", CenterDrawableTextView.class);
        enforceIndexTourView = view;
        // Every listener in this binding passes the tapped view p0 to the same
        // onViewClicked(View). The fragment must therefore tell the eight sources apart by the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This entry has the same lookup, cast, keep and listen sequence as the tour entry above;
        // only the id and the field change.
        view = Utils.findRequiredView(source, R.id.enforce_index_label, "field 'enforceIndexLabel' and method 'onViewClicked'");
        target.enforceIndexLabel = Utils.castView(view, R.id.enforce_index_label, "field 'enforceIndexLabel'", CenterDrawableTextView.class);
        enforceIndexLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This follows the same sequence for the distance entry.
        view = Utils.findRequiredView(source, R.id.enforce_index_distance, "field 'enforceIndexDistance' and method 'onViewClicked'");
        target.enforceIndexDistance = Utils.castView(view, R.id.enforce_index_distance, "field 'enforceIndexDistance'", CenterDrawableTextView.class);
        enforceIndexDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This follows the same sequence for the status entry, which is the fourth and last
        // clickable filter entry.
        view = Utils.findRequiredView(source, R.id.enforce_index_status, "field 'enforceIndexStatus' and method 'onViewClicked'");
        target.enforceIndexStatus = Utils.castView(view, R.id.enforce_index_status, "field 'enforceIndexStatus'", CenterDrawableTextView.class);
        enforceIndexStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title bar container is bound without a listener; the fragment only reads or shows
        // and hides it.
        target.enforceIndexTitleRl = Utils.findRequiredViewAsType(source, R.id.enforce_index_title_rl, "field 'enforceIndexTitleRl'", RelativeLayout.class);
        // The search input gets no click listener; only the cancel text beside it reacts to taps.
        target.enforceSearch = Utils.findRequiredViewAsType(source, R.id.enforce_search, "field 'enforceSearch'", EditText.class);
        // The cancel tap uses the same shared handler as the filter entries, so a branch in
        // onViewClicked decides what cancelling does.
        view = Utils.findRequiredView(source, R.id.enforce_search_cancel, "field 'enforceSearchCancel' and method 'onViewClicked'");
        target.enforceSearchCancel = Utils.castView(view, R.id.enforce_search_cancel, "field 'enforceSearchCancel'", TextView.class);
        enforceSearchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the container of the search row, bound separately from the title bar so that the
        // fragment can switch between the two.
        target.enforceSearchLl = Utils.findRequiredViewAsType(source, R.id.enforce_search_ll, "field 'enforceSearchLl'", LinearLayout.class);
        // The add, code and search icons in the title bar are ImageViews. Each is clickable and
        // goes to the shared handler.
        view = Utils.findRequiredView(source, R.id.enforce_title_add, "field 'enforceTitleAdd' and method 'onViewClicked'");
        target.enforceTitleAdd = Utils.castView(view, R.id.enforce_title_add, "field 'enforceTitleAdd'", ImageView.class);
        enforceTitleAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enforce_title_code, "field 'enforceTitleCode' and method 'onViewClicked'");
        target.enforceTitleCode = Utils.castView(view, R.id.enforce_title_code, "field 'enforceTitleCode'", ImageView.class);
        enforceTitleCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title name is display-only and uses a marquee text view, so it is bound without a
        // listener.
        target.enforceTitleName = Utils.findRequiredViewAsType(source, R.id.enforce_title_name, "field 'enforceTitleName'", AlwaysMarqueeTextView.class);
        view = Utils.findRequiredView(source, R.id.enforce_title_search, "field 'enforceTitleSearch' and method 'onViewClicked'");
        target.enforceTitleSearch = Utils.castView(view, R.id.enforce_title_search, "field 'enforceTitleSearch'", ImageView.class);
        enforceTitleSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The error button is bound, but no listener is wired here. Any reaction to it has to be
        // set up by the fragment.
        target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
        target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
        // The error button, the no-data text and this frame form the empty-state overlay that the
        // fragment can show in place of the list.
        target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
        // The field name mRv does not follow the id enforce_index_list, so searching by id will
        // not find this field by name.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.enforce_index_list, "field 'mRv'", RecyclerView.class);
        // The refresh layout and the list are separate fields, so the fragment can stop the
        // refresh animation without touching the list.
        target.swipeEnforceIndex = Utils.findRequiredViewAsType(source, R.id.swipe_enforce_index, "field 'swipeEnforceIndex'", SwipeRefreshLayout.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamTravelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding forgets the target before clearing fields, so a failure partway through
        // still counts as unbound.
        this.target = null;

        // Each view field is set to null so the fragment keeps no references to views after its
        // view hierarchy is gone.
        target.enforceIndexFilter = null;
        target.enforceIndexTour = null;
        target.enforceIndexLabel = null;
        target.enforceIndexDistance = null;
        target.enforceIndexStatus = null;
        target.enforceIndexTitleRl = null;
        target.enforceSearch = null;
        target.enforceSearchCancel = null;
        target.enforceSearchLl = null;
        target.enforceTitleAdd = null;
        target.enforceTitleCode = null;
        target.enforceTitleName = null;
        target.enforceTitleSearch = null;
        target.ibLoadError = null;
        target.includeNoDataName = null;
        target.frameNoData = null;
        target.mRv = null;
        target.swipeEnforceIndex = null;
        target.rgType = null;
        target.llWebActivityAnim = null;

        // Only the eight views stored above had listeners, so they are the only ones detached. The
        // other bound views need only their fields cleared.
        enforceIndexTourView.setOnClickListener(null);
        enforceIndexTourView = null;
        enforceIndexLabelView.setOnClickListener(null);
        enforceIndexLabelView = null;
        enforceIndexDistanceView.setOnClickListener(null);
        enforceIndexDistanceView = null;
        enforceIndexStatusView.setOnClickListener(null);
        enforceIndexStatusView = null;
        enforceSearchCancelView.setOnClickListener(null);
        enforceSearchCancelView = null;
        enforceTitleAddView.setOnClickListener(null);
        enforceTitleAddView = null;
        enforceTitleCodeView.setOnClickListener(null);
        enforceTitleCodeView = null;
        // The search icon is the last of the eight clickable views. After this, the binding holds
        // no views.
        enforceTitleSearchView.setOnClickListener(null);
        enforceTitleSearchView = null;
    }
}
