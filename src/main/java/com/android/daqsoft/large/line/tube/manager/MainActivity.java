/*
 * Home screen with a two-tab bottom bar showing a home page and a "mine" page, each a fragment.
 * onCreate sets up the status bar, binds views, registers the activity with AppManager, requests
 * permissions and starts an update check, then builds the tabs and the fragments. Tab taps go
 * through setIndexSelected, which hides the shown fragment and shows the chosen one, adding it on
 * first use. The fragments array, the tags array and the tab order share the same indexes: 0 for
 * home and 1 for mine. A second back press within two seconds exits the app.
 */
package com.android.daqsoft.large.line.tube.manager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.CommUtils;
import com.android.daqsoft.large.line.tube.manager.fragment.DealFragment;
import com.android.daqsoft.large.line.tube.manager.fragment.IndexFragment;
import com.android.daqsoft.large.line.tube.manager.fragment.MineFragment;
import com.android.daqsoft.large.line.tube.manager.fragment.NoticeFragment;
import com.android.daqsoft.large.line.tube.manager.fragment.StatisticsFragment;
import com.android.daqsoft.large.line.tube.version.VersionCheck;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.BarUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.StatusBarCompat;
import com.example.tomasyb.baselib.widget.bottombar.BottomBar;
import com.example.tomasyb.baselib.widget.bottombar.BottomBarTab;

public class MainActivity extends FragmentActivity {

    /**
     * Container whose id both fragments are added into.
     */
    @BindView(R.id.frame_manager_content)
    FrameLayout frameManagerContent;
    /**
     * Bottom bar whose tab positions are the indexes passed to setIndexSelected.
     */
    @BindView(R.id.frame_manager_tab)
    BottomBar frameManagerTab;
    /**
     * 主页
     */
    IndexFragment indexFragment;
    /**
     * 统计
     */
    StatisticsFragment statisticsFragment;

    /**
     * 通知
     */
    NoticeFragment noticeFragment;
    /**
     * 待办
     */
    DealFragment dealFragment;
    /**
     * 我的
     */
    MineFragment mineFragment;
    /**
     * fragment
     */
    Fragment[] fragments;
    /**
     * tag
     */
    String[] tags;
    /**
     * transaction
     */
    FragmentTransaction transaction;
    /**
     * fragment
     */
    FragmentManager fragmentManager;
    /**
     * current fragment
     */
    private int mIndex = 0;
    /**
     * 退出时间
     **/
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.setStatusBarColor(MainActivity.this, ContextCompat.getColor(this, R.color.main));
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Publishes this activity on the application instance.
        BaseApplication.getInstance().activity = this;
        // 应用添加至activity管理器
        AppManager.getAppManager().addActivity(this);
        // 版本更新
        CommUtils.requestPermissions(this);
        VersionCheck.checkUpdate(this);
        // set tab
        frameManagerTab = findViewById(R.id.frame_manager_tab);
        // The tab listener indexes fragments, which initFragment fills right after, so both run
        // before the user can tap.
        setTabBottomBar();
        // set fragment
        initFragment();
    }

    /**
     * set fragment
     */
    public void initFragment() {
        // Tag order follows the tab order: tags[0] for home, tags[1] for mine.
        tags = getResources().getStringArray(R.array.tab_manager_tag);
        transaction = getSupportFragmentManager().beginTransaction(); // 写操作进行批处理
        // A fragment already held under tags[0] means the activity was recreated from saved state;
        // reusing it avoids adding a second copy on top.
        if (ObjectUtils.isNotEmpty(getSupportFragmentManager().findFragmentByTag(tags[0]))) {
            // 恢复的fragment：显示首页（mIndex 0），我的尚未添加时新建
            indexFragment = (IndexFragment) getSupportFragmentManager().findFragmentByTag(tags[0]);
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(tags[1]);
            transaction.show(indexFragment);
            if (ObjectUtils.isNotEmpty(mineFragment)) {
                transaction.hide(mineFragment);
            } else {
                // Mine was not added before recreation, so a new instance is kept unattached, and
                // setIndexSelected adds it on first selection.
                mineFragment = new MineFragment();
            }
        } else {
            // Fresh start: only home is added now; mine is added the first time its tab is chosen.
            indexFragment = new IndexFragment();
            mineFragment = new MineFragment();
            transaction.add(R.id.frame_manager_content, indexFragment, tags[0]);
        }
        // mIndex starts at 0, which matches home being the only fragment shown after this.
        fragments = new Fragment[]{indexFragment, mineFragment};
        transaction.commit();
    }

    /**
     * tab
     */
    public void setTabBottomBar() {
        frameManagerTab.addItem(new BottomBarTab(this, R.mipmap.tab_home_normal, getString(R.string.tab_manager_index)))
                .addItem(new BottomBarTab(this, R.mipmap.tab_usercenter_normal, getString(R.string.tab_manager_mine)));
        frameManagerTab.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                setIndexSelected(position); // 选中
            }

            @Override
            public void onTabUnselected(int position) { // 未选中
            }

            @Override
            public void onTabReselected(int position) { // 再次选中
            }
        });
    }

    /**
     * fragment show and hide
     *
     * @param index
     */
    public void setIndexSelected(int index) {
        // Reselecting the current tab does nothing.
        if (mIndex == index) { // 再次点击按钮无操作
            return;
        }
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Worked case: with mIndex 0 and index 1 on first use, this hides home, finds mine not
        // added, adds it under tags[1] and shows it; switching back later just hides mine and
        // shows home.
        transaction.hide(fragments[mIndex]);
        if (!fragments[index].isAdded()) { // 未添加
            transaction.add(R.id.frame_manager_content, fragments[index], tags[index]).show(fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // mIndex is updated before setCurrentItem, so if the bar reports the position back through
        // the listener, the call sees it as current and returns early.
        mIndex = index;
        frameManagerTab.setCurrentItem(index);
    }

    /**
     * KeyEvent callback
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 是否触发按键为back
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getRepeatCount() == 0) {
            // 2次退出应用程序
            if (System.currentTimeMillis() - exitTime > 2000L) {
                // The first press, or a press more than 2000 ms after the last one, only warns and
                // records the time; exitTime starts at 0, so the very first press always lands
                // here. E.g. presses at 10000 ms and 11500 ms (gap 1500) exit, while a second
                // press at 12500 ms (gap 2500) warns again.
                ToastUtils.showShortCenter("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                // 关闭应用程序
                finish();
                // Hands the exit to AppManager, with which this activity registered itself in
                // onCreate.
                AppManager.getAppManager().AppExit(this, false);

            }
            // Consuming the key keeps default back handling from finishing the activity on the
            // first press.
            return true;
        }
        // Other keys, key-up events and auto-repeats fall through to normal dispatch.
        return super.dispatchKeyEvent(event);
    }
}
