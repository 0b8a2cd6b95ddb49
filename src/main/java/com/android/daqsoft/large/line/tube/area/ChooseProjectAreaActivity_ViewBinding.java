/*
 * Looks up the four views of ChooseProjectAreaActivity by id, stores them in its fields, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * search root.
 */
package com.android.daqsoft.large.line.tube.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.HeadView;

public class ChooseProjectAreaActivity_ViewBinding implements Unbinder {
    private ChooseProjectAreaActivity target;

    @UiThread
    public ChooseProjectAreaActivity_ViewBinding(ChooseProjectAreaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseProjectAreaActivity_ViewBinding(ChooseProjectAreaActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.chooseAreaHead = Utils.findRequiredViewAsType(source, R.id.choose_area_head, "field 'chooseAreaHead'", HeadView.class);
        target.chooseAreaVa = Utils.findRequiredViewAsType(source, R.id.choose_area_va, "field 'chooseAreaVa'", ViewAnimator.class);
        target.chooseAreaRecycler = Utils.findRequiredViewAsType(source, R.id.choose_area_recycler, "field 'chooseAreaRecycler'", RecyclerView.class);
        target.chooseAreaRefresh = Utils.findRequiredViewAsType(source, R.id.choose_area_refresh, "field 'chooseAreaRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseProjectAreaActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind call hits
        // the guard above.
        this.target = null;

        target.chooseAreaHead = null;
        target.chooseAreaVa = null;
        target.chooseAreaRecycler = null;
        target.chooseAreaRefresh = null;
    }
}
