/*
 * Shared start for fragments. onCreateView inflates the layout, binds views to it, then calls
 * initView and initPresenter in that order. Hide and show changes are turned into onHidden and
 * onVisible calls. onDestroyView cancels the tracked requests and unbinds, while the fragment
 * itself can live on and build a new view.
 */
package com.example.tomasyb.baselib.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 基础Fragment；hide/show切换时回调onVisible()/onHidden()；mDisposables中的请求随视图销毁取消
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;
    protected final CompositeDisposable mDisposables = new CompositeDisposable();

    protected abstract int getLayoutResource();

    protected abstract void initView();

    public abstract void initPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View root = inflater.inflate(getLayoutResource(), container, false);
        // Binding to root, not to an activity, because the fragment's views live in its own tree.
        mUnbinder = ButterKnife.bind(this, root);
        // Runs on every view creation, so both hooks run again when the fragment rebuilds its
        // view.
        initView();
        initPresenter();
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires for hide and show transactions, not for the first display.
        if (hidden) {
            onHidden();
        } else {
            onVisible();
        }
    }

    protected void onVisible() {
    }

    protected void onHidden() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, cancels the current requests but leaves the composite usable for
        // the next view.
        mDisposables.clear();
        mUnbinder.unbind();
    }
}
