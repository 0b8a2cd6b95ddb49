/*
 * Punishment detail screen. It gives ToolbarsBaseActivity its layout and a null subtitle, and
 * binds nine TextViews for the person, ID number, phone, punishment times, method, case, reason
 * and punisher. initData and initView are empty, so this class writes none of those views and they
 * show what the layout holds.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.example.tomasyb.baselib.base.ToolbarsBaseActivity;

/**
 * 处罚详情
 *
 */
public class PunishmentDetailActivity extends ToolbarsBaseActivity {
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_punish_time)
    TextView tvPunishTime;
    @BindView(R.id.tv_punishing_time)
    TextView tvPunishingTime;
    @BindView(R.id.tv_punish_way)
    TextView tvPunishWay;
    @BindView(R.id.tv_case)
    TextView tvCase;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_punish_person)
    TextView tvPunishPerson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_punishment;
    }

    @Override
    protected String getSubTitle() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
