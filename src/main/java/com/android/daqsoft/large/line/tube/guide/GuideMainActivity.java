/*
 * Hosts the guide's main screen: a bottom radio group switches among three fragments held in an
 * array, shown and hidden inside one container. initView reads the page type from the intent to
 * decide whether the notice tab shows, starts the permission request, update check, address lookup
 * and law-type fetch, then builds the fragments and tab listener and finally starts location.
 * Switching goes only through setIndexSelected, which relies on mIndex matching the fragment
 * currently visible. Pressing back twice within two seconds exits the app.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.CommUtils;
import com.android.daqsoft.large.line.tube.common.LocationUtils;
import com.android.daqsoft.large.line.tube.enforce.EnforceMainActivity;
import com.android.daqsoft.large.line.tube.enforce.fragment.EnforceNoticeFragment;
import com.android.daqsoft.large.line.tube.guide.fragment.GuideIndexFragment;
import com.android.daqsoft.large.line.tube.guide.fragment.GuideStatisticsFragment;
import com.android.daqsoft.large.line.tube.manager.fragment.MineFragment;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.SurveyMainActivity;
import com.android.daqsoft.large.line.tube.version.VersionCheck;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.util.ToastUtils;

public class GuideMainActivity extends BaseActivity {
    @BindView(R.id.frame_guide_tab)
    RadioGroup frameGuideTab;

    /**
     * Position in fragments of the visible one; starts at 0 to match indexFragment being added
     * first in initFragment.
     */
    private int mIndex = 0;
    private GuideIndexFragment indexFragment;
    private GuideStatisticsFragment statisticsFragment;
    EnforceNoticeFragment noticeFragment;
    private MineFragment mineFragment;

    /**
     * Time of the last warning back press; starting at 0 makes the first press always warn.
     */
    long exitTime = 0;

    @BindView(R.id.rbtn_guide_notice)
    RadioButton rbNotice;
    /**
     * Read from the intent extra "mPageType", defaulting to 0; 0 hides the notice tab.
     */
    private int mPageType = 0;

    public int getPageType() {
        return mPageType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_main;
    }

    @Override
    public void initView() {
        mPageType = getIntent().getIntExtra("mPageType", 0);
        if (mPageType == 0) {
            rbNotice.setVisibility(View.GONE);
        } else {
            rbNotice.setVisibility(View.VISIBLE);
        }
        // 请求权限
        CommUtils.requestPermissions(this);

        // 获取最新版本 检查更新
        VersionCheck.checkUpdate(this);
        // 获取定位
        SurveyMainActivity.getAddressInfo();

        // 获取法律法规类型
        EnforceMainActivity.getTeamLawCondition(null);

        initFragment();
        setTabBottomBar();
        // 启动定位
        LocationUtils.startLocation();
    }

    public void initFragment() {
        indexFragment = new GuideIndexFragment();
        statisticsFragment = new GuideStatisticsFragment();
        noticeFragment = new EnforceNoticeFragment();
        mineFragment = new MineFragment();
        // Array order fixes the tab positions: 0 index, 1 notice, 2 mine, matching the radio id
        // mapping in setTabBottomBar.
        fragments = new Fragment[]{indexFragment, noticeFragment, mineFragment};
        // Added directly because setIndexSelected(0) returns early while mIndex is still 0.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_guide_content, indexFragment).commit();
        // Has no effect at startup, since mIndex already equals 0.
        setIndexSelected(0);
    }

    @Override
    public void initPresenter() {
    }

    Fragment[] fragments;

    public void setIndexSelected(int index) {
        // Returning early avoids hiding and re-showing the same fragment.
        if (mIndex == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[mIndex]);
        // A fragment is added the first time it is picked and only shown afterwards, so each keeps
        // its state between switches.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.frame_guide_content, fragments[index]).show(fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // Updated after the commit so the next switch hides this fragment.
        mIndex = index;
    }

    // 设置tab
    public void setTabBottomBar() {
        frameGuideTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids outside these three are ignored and leave the current fragment showing.
                switch (checkedId) {
                    case R.id.rbtn_guide_index:
                        setIndexSelected(0);
                        break;
                    case R.id.rbtn_guide_mine:
                        setIndexSelected(2);
                        break;
                    case R.id.rbtn_guide_notice:
                        setIndexSelected(1);
                        break;
                }
            }
        });
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first key-down of back counts, so holding the key does not trigger an exit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // Example: exitTime 0 and a press at 10000 ms gives a gap over 2000, so it warns and
            // stores 10000; a press at 11500 (gap 1500) exits; one at 12500 would warn again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showShortCenter("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                AppManager.getAppManager().AppExit(this, false);
            }
            // Consumes the event so the default back handling does not close the activity first.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
