/*
 * ButterKnife binder for MainActivity. The constructors find the content frame and the bottom bar
 * in the given view (by default the window's decor view), check their types and store them in the
 * activity's fields, and unbind() clears those fields again. Only one unbind() call succeeds.
 */
package com.android.daqsoft.large.line.tube.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.widget.bottombar.BottomBar;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.frameManagerContent = Utils.findRequiredViewAsType(source, R.id.frame_manager_content, "field 'frameManagerContent'", FrameLayout.class);
        target.frameManagerTab = Utils.findRequiredViewAsType(source, R.id.frame_manager_tab, "field 'frameManagerTab'", BottomBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameManagerContent = null;
        target.frameManagerTab = null;
    }
}
