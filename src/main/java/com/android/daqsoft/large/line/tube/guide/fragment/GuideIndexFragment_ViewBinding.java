/*
 * Connects GuideIndexFragment's annotated fields and its click handler to views found under the
 * source root, and undoes that on unbind. The constructor looks up each required view, casts it to
 * the field's type and stores it on the fragment. For the six image entries, it also keeps the
 * view in a field here and installs a debouncing listener that forwards to onViewClicked. unbind
 * clears the fragment fields and the listeners, and it may run once only.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.view.RxTextViewVertical;

public class GuideIndexFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the bindings. It is set in the constructor and nulled by unbind,
     * so null means the bindings are cleared.
     */
    private GuideIndexFragment target;

    /**
     * Each of these view fields keeps one clickable image, so unbind can still remove its listener
     * after the fragment's own fields are nulled.
     */
    private View view2131296580;
    private View view2131296565;
    private View view2131296585;
    private View view2131296579;
    private View view2131296583;
    private View view2131296584;

    /**
     * This must run on the main thread. A lookup throws if an id is absent from source or has the
     * wrong type, so a layout missing any of the seven views fails here rather than later.
     */
    @UiThread
    public GuideIndexFragment_ViewBinding(final GuideIndexFragment target, View source) {
        this.target = target;

        View view;
        // runText is the only binding here without a click listener.
        target.runText = Utils.findRequiredViewAsType(source, R.id.run_text, "field 'runText'", RxTextViewVertical.class);
        view = Utils.findRequiredView(source, R.id.img_team_travel, "field 'imgTeamTravel' and method 'onViewClicked'");
        target.imgTeamTravel = Utils.castView(view, R.id.img_team_travel, "field 'imgTeamTravel'", ImageView.class);
        view2131296580 = view;
        // Debouncing ignores further clicks on debounced views until the main thread has handled
        // the current one, so a quick double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so that onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_dianz, "field 'imgDianz' and method 'onViewClicked'");
        target.imgDianz = Utils.castView(view, R.id.img_dianz, "field 'imgDianz'", ImageView.class);
        view2131296565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_zi, "field 'imgZi' and method 'onViewClicked'");
        target.imgZi = Utils.castView(view, R.id.img_zi, "field 'imgZi'", ImageView.class);
        view2131296585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_team, "field 'imgTeam' and method 'onViewClicked'");
        target.imgTeam = Utils.castView(view, R.id.img_team, "field 'imgTeam'", ImageView.class);
        view2131296579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_tou, "field 'imgTou' and method 'onViewClicked'");
        target.imgTou = Utils.castView(view, R.id.img_tou, "field 'imgTou'", ImageView.class);
        view2131296583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_tour_ping, "field 'imgTourPing' and method 'onViewClicked'");
        target.imgTourPing = Utils.castView(view, R.id.img_tour_ping, "field 'imgTourPing'", ImageView.class);
        view2131296584 = view;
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
        GuideIndexFragment target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's references to the views are dropped, so it must not use these fields
        // after unbind.
        target.runText = null;
        target.imgTeamTravel = null;
        target.imgDianz = null;
        target.imgZi = null;
        target.imgTeam = null;
        target.imgTou = null;
        target.imgTourPing = null;

        // Each anonymous listener captures target, so leaving the listeners set would keep the
        // fragment reachable from its views. Each view field is nulled after its listener is
        // removed.
        view2131296580.setOnClickListener(null);
        view2131296580 = null;
        view2131296565.setOnClickListener(null);
        view2131296565 = null;
        view2131296585.setOnClickListener(null);
        view2131296585 = null;
        view2131296579.setOnClickListener(null);
        view2131296579 = null;
        view2131296583.setOnClickListener(null);
        view2131296583 = null;
        view2131296584.setOnClickListener(null);
        view2131296584 = null;
    }
}
