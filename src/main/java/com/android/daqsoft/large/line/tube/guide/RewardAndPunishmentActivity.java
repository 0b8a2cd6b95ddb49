/*
 * Reward and punishment history screen, subtitled "奖惩历史信息". A ViewPager holds a RewardFragment and
 * a PunishmentFragment, and a SlidingTabLayout shows their titles as tabs. The pager adapter and
 * the tab layout share the same fragment list and title array. Their positions must match: index 0
 * is rewards and index 1 is punishments.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.guide.fragment.PunishmentFragment;
import com.android.daqsoft.large.line.tube.guide.fragment.RewardFragment;
import com.example.tomasyb.baselib.base.ToolbarsBaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 奖惩历史
 *
 */
public class RewardAndPunishmentActivity extends ToolbarsBaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels, in the same order as the fragments added in initView.
     */
    private String[] titles ={"奖励历史","处罚历史"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_and_punishment;
    }

    @Override
    protected String getSubTitle() {
        return "奖惩历史信息";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        fragments.add(new RewardFragment());
        fragments.add(new PunishmentFragment());
        // The pager gets its adapter before the tab layout is attached, so the tabs can read the
        // page titles.
        viewPager.setAdapter(new SlidingTabLayoutViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager, titles, this, fragments);
    }

    /**
     * Serves the pager's pages from the shared fragment list and takes each tab label from the
     * title array at the same index.
     */
    class SlidingTabLayoutViewPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        private String[] title;

        public SlidingTabLayoutViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] title) {
            super(fm);
            this.fragments = fragments;
            this.title = title;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the title array, not the fragment list. A title with no
            // matching fragment would make getItem throw IndexOutOfBoundsException.
            return title.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
