/*
 * Fragment that returns fragment_manager_notice as its layout resource; its presenter and view
 * setup overrides do nothing.
 */
package com.android.daqsoft.large.line.tube.manager.fragment;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.base.BaseFragment;

public class NoticeFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_manager_notice;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }
}
