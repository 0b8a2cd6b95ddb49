/*
 * Shared start for activities. onCreate sets the layout, binds views, registers the activity,
 * records it as the application's current activity, then calls initView and initPresenter in that
 * order. onDestroy undoes the binding, disposes tracked Rx subscriptions and unregisters the
 * activity. The helpers start another activity for a result with optional extras.
 */
package com.example.tomasyb.baselib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基础Activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder mUnbinder;
    /**
     * Collects subscriptions added through addDisposable so they all end in onDestroy.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(getLayoutId());
        // initView and initPresenter run after binding, so they can use the bound fields.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // Assumes BaseApplication.onCreate has already set the instance.
        BaseApplication.getInstance().activity = this;
        initView();
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on each resume, so the field names the activity most recently shown.
        BaseApplication.getInstance().activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references.
        mUnbinder.unbind();
        // dispose, unlike clear, leaves the composite disposed; anything added after this is
        // disposed at once.
        mDisposables.dispose();
        AppManager.getAppManager().removeActivity(this);
    }

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
