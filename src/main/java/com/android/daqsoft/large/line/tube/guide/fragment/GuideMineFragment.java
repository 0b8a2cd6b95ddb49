/*
 * Guide personal center screen: it supplies its layout resource to BaseFragment, and its presenter
 * and view setup methods have empty bodies.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.base.BaseFragment;

/**
 * 导游 - 个人中心界面
 */
public class GuideMineFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_mine;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }
}
