/*
 * Shows one title string in a text view: getInstance stores the title in a plain field and
 * initView copies it into tvTitle.
 */
package com.android.daqsoft.large.line.tube.enforce.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.base.BaseFragment;

public class TeamTravelDetailFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String mTitle;

    public static TeamTravelDetailFragment getInstance(String title){
        TeamTravelDetailFragment teamTravelDetailFragment = new TeamTravelDetailFragment();
        // The title lives only in this instance field, not in fragment arguments.
        teamTravelDetailFragment.mTitle = title;
        return  teamTravelDetailFragment;
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_teamtraveldetail;
    }

    @Override
    protected void initView() {
        tvTitle.setText(mTitle);
    }

    @Override
    public void initPresenter() {

    }
}
