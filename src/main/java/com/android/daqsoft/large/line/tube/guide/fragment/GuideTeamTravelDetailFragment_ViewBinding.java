/*
 * Binds GuideTeamTravelDetailFragment to its layout and unbinds it again. The constructor finds
 * each required view in source, casts it to the field's declared type and stores it on the
 * fragment. It then attaches a debouncing listener that forwards to onViewClicked on ten views.
 * Three of those clickable views are also fragment fields (mImgTop, llTeamDetailsEnforce,
 * tvChangeReport), and the other seven are held only in this class's view fields. unbind reverses
 * both steps and throws IllegalStateException if it is called a second time.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;

public class GuideTeamTravelDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private GuideTeamTravelDetailFragment target;

    /**
     * These ten fields hold the clickable views so that unbind can detach their listeners. Seven
     * of them have no field on the fragment, so these are their only references here.
     */
    private View view2131296582;
    private View view2131296786;
    private View view2131297268;
    private View view2131297349;
    private View view2131297388;
    private View view2131297065;
    private View view2131297064;
    private View view2131297062;
    private View view2131297063;
    private View view2131297061;

    /**
     * This must run on the main thread. Any id missing from source, or bound to a view of the
     * wrong type, makes its lookup throw. The layout must therefore contain all twenty-four views
     * looked up below: seventeen fragment fields plus seven views that are only clicked.
     */
    @UiThread
    public GuideTeamTravelDetailFragment_ViewBinding(final GuideTeamTravelDetailFragment target, View source) {
        this.target = target;

        View view;
        // The lists and the scroll container are only assigned here, and this class attaches
        // nothing to them.
        target.mTeamRv = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'mTeamRv'", RecyclerView.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.netscrollview, "field 'mScrollview'", NestedScrollView.class);
        target.mRvGuide = Utils.findRequiredViewAsType(source, R.id.rv_guide, "field 'mRvGuide'", RecyclerView.class);
        target.mRvTourist = Utils.findRequiredViewAsType(source, R.id.rv_tourist, "field 'mRvTourist'", RecyclerView.class);
        // The field name and the view id do not have to match; tv_Tour_title gets tv_youketag,
        // just as mScrollview gets netscrollview and mImgTeam gets img_more_team.
        target.tv_Tour_title = Utils.findRequiredViewAsType(source, R.id.tv_youketag, "field 'tv_Tour_title'", TextView.class);
        target.mRvRoute = Utils.findRequiredViewAsType(source, R.id.rv_rout, "field 'mRvRoute'", RecyclerView.class);
        // For a clickable view, the lookup message names both the field and onViewClicked, so an
        // error for a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.img_top, "field 'mImgTop' and method 'onViewClicked'");
        target.mImgTop = Utils.castView(view, R.id.img_top, "field 'mImgTop'", ImageView.class);
        view2131296582 = view;
        // Debouncing ignores further clicks until the main thread has handled the current one. The
        // tapped view is passed on so that onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_team_details_enforce, "field 'llTeamDetailsEnforce' and method 'onViewClicked'");
        target.llTeamDetailsEnforce = Utils.castView(view, R.id.ll_team_details_enforce, "field 'llTeamDetailsEnforce'", LinearLayout.class);
        view2131296786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike llTeamDetailsEnforce above, the guide container gets no click listener.
        target.llTeamDetailsGuide = Utils.findRequiredViewAsType(source, R.id.ll_team_details_guide, "field 'llTeamDetailsGuide'", LinearLayout.class);
        target.mImgTeam = Utils.findRequiredViewAsType(source, R.id.img_more_team, "field 'mImgTeam'", ImageView.class);
        target.img_more_guide = Utils.findRequiredViewAsType(source, R.id.img_more_guide, "field 'img_more_guide'", ImageView.class);
        target.img_more_xinc = Utils.findRequiredViewAsType(source, R.id.img_more_xinc, "field 'img_more_xinc'", ImageView.class);
        target.img_more_guideer = Utils.findRequiredViewAsType(source, R.id.img_more_guideer, "field 'img_more_guideer'", ImageView.class);
        target.img_more_car = Utils.findRequiredViewAsType(source, R.id.img_more_car, "field 'img_more_car'", ImageView.class);
        target.mRvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'mRvCar'", RecyclerView.class);
        // This lookup has no type argument, so guideChangeLine is stored as a plain View and no
        // cast is made.
        target.guideChangeLine = Utils.findRequiredView(source, R.id.guide_change_line, "field 'guideChangeLine'");
        view = Utils.findRequiredView(source, R.id.tv_change_report, "field 'tvChangeReport' and method 'onViewClicked'");
        target.tvChangeReport = Utils.castView(view, R.id.tv_change_report, "field 'tvChangeReport'", TextView.class);
        view2131297268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, the clickable views have no fragment field, and the view field assigned
        // with each one is what unbind uses.
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
        view2131297349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yiji_report, "method 'onViewClicked'");
        view2131297388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_teammsg, "method 'onViewClicked'");
        view2131297065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Which view field holds which id follows these assignments, not the order in which the
        // fields are declared above.
        view = Utils.findRequiredView(source, R.id.rl_guide, "method 'onViewClicked'");
        view2131297062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_routemsg, "method 'onViewClicked'");
        view2131297064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_people, "method 'onViewClicked'");
        view2131297063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_car, "method 'onViewClicked'");
        view2131297061 = view;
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
        GuideTeamTravelDetailFragment target = this.target;
        // A second call throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All seventeen fragment fields set by the constructor are cleared, so the fragment must
        // not touch these views after unbind.
        target.mTeamRv = null;
        target.mScrollview = null;
        target.mRvGuide = null;
        target.mRvTourist = null;
        target.tv_Tour_title = null;
        target.mRvRoute = null;
        target.mImgTop = null;
        target.llTeamDetailsEnforce = null;
        target.llTeamDetailsGuide = null;
        target.mImgTeam = null;
        target.img_more_guide = null;
        target.img_more_xinc = null;
        target.img_more_guideer = null;
        target.img_more_car = null;
        target.mRvCar = null;
        target.guideChangeLine = null;
        target.tvChangeReport = null;

        // Each anonymous listener captures target, so removing all ten stops the views from
        // keeping the fragment reachable. Each view field is nulled after its listener is removed.
        view2131296582.setOnClickListener(null);
        view2131296582 = null;
        view2131296786.setOnClickListener(null);
        view2131296786 = null;
        view2131297268.setOnClickListener(null);
        view2131297268 = null;
        view2131297349.setOnClickListener(null);
        view2131297349 = null;
        view2131297388.setOnClickListener(null);
        view2131297388 = null;
        view2131297065.setOnClickListener(null);
        view2131297065 = null;
        view2131297062.setOnClickListener(null);
        view2131297062 = null;
        view2131297064.setOnClickListener(null);
        view2131297064 = null;
        view2131297063.setOnClickListener(null);
        view2131297063 = null;
        view2131297061.setOnClickListener(null);
        view2131297061 = null;
    }
}
