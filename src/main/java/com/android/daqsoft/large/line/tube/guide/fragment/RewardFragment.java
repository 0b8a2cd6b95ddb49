/*
 * Shows a vertical list of reward-and-punishment items in the same layout that PunishmentFragment
 * uses, leaving the layout's own tab text in place. initView attaches the adapter and then calls
 * getData. Taps on either tab reach click through the @OnClick binding.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.guide.domain.RewardAndPunishmentBean;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;

import java.util.ArrayList;

public class RewardFragment extends BaseFragment {
    @BindView(R.id.tv_tab_1)
    TextView tvTab1;
    @BindView(R.id.tv_tab_2)
    TextView tvTab2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * This is the list given to the adapter; rows come from whatever it holds when the adapter is
     * notified.
     */
    private ArrayList<RewardAndPunishmentBean> data = new ArrayList<>();
    private BaseQuickAdapter<RewardAndPunishmentBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_reward;
    }

    @Override
    protected void initView() {
        // setAdapter must run first, so that any rows getData supplies have an adapter to show
        // them.
        setAdapter();
        getData();
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.tv_tab_1, R.id.tv_tab_2})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_1:

                break;
            case R.id.tv_tab_2:

                break;
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each row inflates item_rewards_and_punishment, and the adapter is given the data list
        // rather than a copy made here.
        adapter = new BaseQuickAdapter<RewardAndPunishmentBean, BaseViewHolder>(R.layout.item_rewards_and_punishment,data) {
            @Override
            protected void convert(BaseViewHolder helper, RewardAndPunishmentBean item) {

            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void getData() {

    }
}
