/*
 * Reward detail screen, subtitled "奖励详情". It gives ToolbarsBaseActivity its layout and binds
 * TextViews for reward time, reason and remarks. initData and initView are empty, so nothing is
 * filled in here.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.base.ToolbarsBaseActivity;

/**
 * 奖励详情
 *
 */
public class RewardDetailActivity extends ToolbarsBaseActivity {
    @BindView(R.id.tv_reward_time)
    TextView tvRewardTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    protected String getSubTitle() {
        return "奖励详情";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
