/*
 * Fragment that returns fragment_manager_statistics as its layout resource; its presenter and view
 * setup overrides do nothing.
 */
package com.android.daqsoft.large.line.tube.manager.fragment;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.base.BaseFragment;

public class StatisticsFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_manager_statistics;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }
}
