/*
 * Finds five views of the team-details screen in a root view and stores them in the activity's
 * fields, with no click listeners. Each lookup throws if its view is missing or has the wrong
 * type. unbind nulls those fields and may be called only once.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class EnforceMineCreateDetailsActivity_ViewBinding implements Unbinder {
    private EnforceMineCreateDetailsActivity target;

    @UiThread
    public EnforceMineCreateDetailsActivity_ViewBinding(EnforceMineCreateDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnforceMineCreateDetailsActivity_ViewBinding(EnforceMineCreateDetailsActivity target, View source) {
        this.target = target;

        target.mineCreateDetailsHead = Utils.findRequiredViewAsType(source, R.id.mine_create_details_head, "field 'mineCreateDetailsHead'", HeadView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.imgMoreTeam = Utils.findRequiredViewAsType(source, R.id.img_more_team, "field 'imgMoreTeam'", ImageView.class);
        target.rlTeammsg = Utils.findRequiredViewAsType(source, R.id.rl_teammsg, "field 'rlTeammsg'", RelativeLayout.class);
        target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rvTeam'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnforceMineCreateDetailsActivity target = this.target;
        // Nulling target below makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references to its views so they are not kept alive after
        // unbinding.
        target.mineCreateDetailsHead = null;
        target.tvTag = null;
        target.imgMoreTeam = null;
        target.rlTeammsg = null;
        target.rvTeam = null;
    }
}
