/*
 * A fragment that only inflates the fragment_manager_deal layout. Its presenter and view setup
 * hooks are empty, so the screen shows the layout unchanged.
 */
package com.android.daqsoft.large.line.tube.manager.fragment;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.base.BaseFragment;

public class DealFragment extends BaseFragment {
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_manager_deal;
    }

}
