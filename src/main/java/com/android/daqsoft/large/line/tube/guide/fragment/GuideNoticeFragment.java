/*
 * Supplies its notice layout resource to BaseFragment; its presenter and view setup methods have
 * empty bodies.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.base.BaseFragment;

public class GuideNoticeFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_notice;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }
}
