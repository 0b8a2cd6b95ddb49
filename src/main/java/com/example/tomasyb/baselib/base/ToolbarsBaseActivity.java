/*
 * Builds each screen as a vertical stack: a HeadView titled from getSubTitle() on top, the
 * subclass layout below. It binds views with ButterKnife, registers the screen with AppManager and
 * records it as BaseApplication's current activity. onCreate always runs layout, bind, register,
 * initView, initData in that order. onDestroy undoes the bind and the registration.
 */
package com.example.tomasyb.baselib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.tomasyb.baselib.widget.HeadView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 带标题栏的基础Activity，标题为getSubTitle()
 */
public abstract class ToolbarsBaseActivity extends AppCompatActivity {
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract String getSubTitle();

    protected abstract void initData();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        HeadView head = new HeadView(this);
        head.setTitle(getSubTitle());
        root.addView(head);
        getLayoutInflater().inflate(getLayoutId(), root, true);
        // Child 0 is the HeadView, so child 1 is the inflated layout; height 0 with weight 1 makes
        // it take all the height the title bar leaves.
        root.getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Binding must come after setContentView, because it looks up views in the layout just
        // attached.
        mUnbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        BaseApplication.getInstance().activity = this;
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded again on each resume so that, after coming back from another screen,
        // ActivityUtils starts new screens from this one.
        BaseApplication.getInstance().activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
    }
}
