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

    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;

    @UiThread
    public TeamTravelFragment_ViewBinding(final TeamTravelFragment target, View source) {
        this.target = target;

        View view;
        target.enforceIndexFilter = Utils.findRequiredViewAsType(source, R.id.enforce_index_filter, "field 'enforceIndexFilter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.enforce_index_tour, "field 'enforceIndexTour' and method 'onViewClicked'");
        target.enforceIndexTour = Utils.castView(view, R.id.enforce_index_tour, "field 'enforceIndexTour'", CenterDrawableTextView.class);
        view0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enforce_index_label, "field 'enforceIndexLabel' and method 'onViewClicked'");
        target.enforceIndexLabel = Utils.castView(view, R.id.enforce_index_label, "field 'enforceIndexLabel'", CenterDrawableTextView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enforce_index_distance, "field 'enforceIndexDistance' and method 'onViewClicked'");
        target.enforceIndexDistance = Utils.castView(view, R.id.enforce_index_distance, "field 'enforceIndexDistance'", CenterDrawableTextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enforce_index_status, "field 'enforceIndexStatus' and method 'onViewClicked'");
        target.enforceIndexStatus = Utils.castView(view, R.id.enforce_index_status, "field 'enforceIndexStatus'", CenterDrawableTextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.enforceIndexTitleRl = Utils.findRequiredViewAsType(source, R.id.enforce_index_title_rl, "field 'enforceIndexTitleRl'", RelativeLayout.class);
        target.enforceSearch = Utils.findRequiredViewAsType(source, R.id.enforce_search, "field 'enforceSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.enforce_search_cancel, "field 'enforceSearchCancel' and method 'onViewClicked'");
        target.enforceSearchCancel = Utils.castView(view, R.id.enforce_search_cancel, "field 'enforceSearchCancel'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.enforceSearchLl = Utils.findRequiredViewAsType(source, R.id.enforce_search_ll, "field 'enforceSearchLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.enforce_title_add, "field 'enforceTitleAdd' and method 'onViewClicked'");
        target.enforceTitleAdd = Utils.castView(view, R.id.enforce_title_add, "field 'enforceTitleAdd'", ImageView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enforce_title_code, "field 'enforceTitleCode' and method 'onViewClicked'");
        target.enforceTitleCode = Utils.castView(view, R.id.enforce_title_code, "field 'enforceTitleCode'", ImageView.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.enforceTitleName = Utils.findRequiredViewAsType(source, R.id.enforce_title_name, "field 'enforceTitleName'", AlwaysMarqueeTextView.class);
        view = Utils.findRequiredView(source, R.id.enforce_title_search, "field 'enforceTitleSearch' and method 'onViewClicked'");
        target.enforceTitleSearch = Utils.castView(view, R.id.enforce_title_search, "field 'enforceTitleSearch'", ImageView.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ibLoadError = Utils.findRequiredViewAsType(source, R.id.ib_load_error, "field 'ibLoadError'", ImageButton.class);
        target.includeNoDataName = Utils.findRequiredViewAsType(source, R.id.include_no_data_name, "field 'includeNoDataName'", TextView.class);
        target.frameNoData = Utils.findRequiredViewAsType(source, R.id.frame_no_data, "field 'frameNoData'", FrameLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.enforce_index_list, "field 'mRv'", RecyclerView.class);
        target.swipeEnforceIndex = Utils.findRequiredViewAsType(source, R.id.swipe_enforce_index, "field 'swipeEnforceIndex'", SwipeRefreshLayout.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.llWebActivityAnim = Utils.findRequiredViewAsType(source, R.id.ll_web_activity_anim, "field 'llWebActivityAnim'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamTravelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
    }
}
