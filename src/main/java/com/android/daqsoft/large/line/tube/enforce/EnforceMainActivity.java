/*
 * Hosts the enforcement home screen, where a bottom radio group switches among three fragments
 * kept in one frame. Two back presses in quick succession exit the app, and the enter or search
 * key starts a search on the first tab. On start the screen requests permissions, checks for
 * updates, shows the first tab, preloads the law-result list and starts location. Static helpers
 * fetch condition data, store it in the static teamCondition or lawResultList, and pass it to a
 * callback, so other screens can share one copy. onResume refreshes whichever of the first two
 * tabs is visible.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.CommUtils;
import com.android.daqsoft.large.line.tube.common.LocationUtils;
import com.android.daqsoft.large.line.tube.enforce.entity.ConditionEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamConditionEntity;
import com.android.daqsoft.large.line.tube.enforce.fragment.EnforceNoticeFragment;
import com.android.daqsoft.large.line.tube.enforce.fragment.TeamTravelFragment;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.fragment.MineFragment;
import com.android.daqsoft.large.line.tube.version.VersionCheck;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EnforceMainActivity extends BaseActivity {

    /**
     * Indexed by tab position: 0 travel, 1 notice, 2 mine; setIndexSelected and the tab listener
     * both depend on this order.
     */
    Fragment[] fragments;
    TeamTravelFragment travelFragment;
    EnforceNoticeFragment noticeFragment;
    MineFragment mineFragment;
    @BindView(R.id.frame_enforce_content)
    FrameLayout frameEnforceContent;
    @BindView(R.id.frame_enforce_tab)
    RadioGroup frameEnforceTab;
    /**
     * Index of the fragment currently shown; it starts at 0 to match the fragment that
     * initFragment adds first.
     */
    private int mIndex = 0;
    /**
     * Time of the last back press in milliseconds; 0 means there has been none, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_enforce_main;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        CommUtils.requestPermissions(this);
        VersionCheck.checkUpdate(this);
        setTabBottomBar();
        initFragment();
        // Passing null only fills the static lawResultList; there is no callback to notify.
        getTeamLawResult(null);
        LocationUtils.startLocation();
    }

    public void initFragment() {
        travelFragment = new TeamTravelFragment();
        noticeFragment = new EnforceNoticeFragment();
        mineFragment = new MineFragment();
        fragments = new Fragment[]{travelFragment, noticeFragment, mineFragment};
        // Only the first fragment is added here; each of the others is added the first time its
        // tab is chosen.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction
                .add(R.id.frame_enforce_content, travelFragment);
        transaction.commit();
        // Since mIndex already equals 0, this call returns at once; the travel fragment is already
        // showing from the add above.
        setIndexSelected(0);

    }

    //加载底部栏的点击事件
    public void setTabBottomBar() {
        frameEnforceTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_enforce_index:
                        setIndexSelected(0);
                        break;
                    case R.id.rbtn_enforce_notice:
                        setIndexSelected(1);
                        break;
                    case R.id.rbtn_enforce_mine:
                        setIndexSelected(2);
                        break;
                }
            }
        });
    }

    //改变fragment的地方
    public void setIndexSelected(int index) {
        // Choosing the tab that is already shown does nothing, so the same fragment is never
        // hidden and shown in one transaction.
        if (mIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding instead of removing keeps each fragment's state across tab switches.
        ft.hide(fragments[mIndex]);
        // A fragment added in this transaction is also shown; one that was already added only
        // needs to be unhidden.
        if (!fragments[index].isAdded()) {
            ft.add(R.id.frame_enforce_content, fragments[index]).show(fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
        mIndex = index;
    }


    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event of a press counts, so holding the key does not exit; the
            // up event and repeats go to the default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // Example: presses 1.5 s apart exit the app, while presses 3 s apart show the hint
                // again and restart the window.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtils.showShortCenter("再按一次退出");
                    exitTime = System.currentTimeMillis();
                } else {
                    this.finish();
                    AppManager.getAppManager().AppExit(this, false);
                }
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            // The search runs on the key's up event and only while the travel tab is shown; the
            // event still goes on to the default handling.
            if (event.getAction() == KeyEvent.ACTION_UP && mIndex == 0) {
                travelFragment.search();
            }
        }
        return super.dispatchKeyEvent(event);
    }



    public static void getTeamLawCondition(final DataConditionBack dataBack){
        RetrofitHelper.getApiService().getTeamLawCondition().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<TeamConditionEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<TeamConditionEntity> t) {
                        // The data is stored and delivered only when the code is 0, the data is
                        // non-empty and a callback was given; otherwise teamCondition keeps its
                        // earlier value.
                        if(t.getCode()== 0&&ObjectUtils.isNotEmpty(t.getData())&&dataBack!=null){
                            teamCondition=t.getData();
                            dataBack.dataBack(t.getData());
                        }
                    }
                });
    }



    public static void getTravelCondition(final DataConditionBack dataBack){
        RetrofitHelper.getApiService().getTeamTravelCondition().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<TeamConditionEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<TeamConditionEntity> t) {
                        if(t.getCode()== 0&&ObjectUtils.isNotEmpty(t.getData())&&dataBack!=null){
                            // Same rule as getTeamLawCondition; all three condition fetches write
                            // the same teamCondition, so the last response to arrive wins.
                            teamCondition=t.getData();
                            dataBack.dataBack(t.getData());
                        }
                    }
                });

    }


    public static void getTravelTeamCondition(final DataConditionBack dataBack){
        RetrofitHelper.getApiService().getTeamTravelTeamCondition().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<TeamConditionEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<TeamConditionEntity> t) {
                        if(t.getCode()== 0&&ObjectUtils.isNotEmpty(t.getData())&&dataBack!=null){
                            teamCondition=t.getData();
                            dataBack.dataBack(t.getData());
                        }
                    }
                });
    }

    /**
     * Each successful getTeamLawResult replaces this list rather than refilling it, so code
     * holding an earlier reference keeps the old list.
     */
    public static List<ConditionEntity> lawResultList = new ArrayList<>();

    public static void getTeamLawResult(final DataBack dataBack){
        RetrofitHelper.getApiService().getTeamLawResult().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ConditionEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<ConditionEntity> t) {
                        // Unlike the condition fetches, the list is stored even without a
                        // callback; a callback, if one is given, receives the new list.
                        if(t.getCode()== 0&&ObjectUtils.isNotEmpty(t.getDatas())&&t.getDatas().size()>0){
                            lawResultList.clear();
                            lawResultList=t.getDatas();
                            if(ObjectUtils.isNotEmpty(dataBack)){
                                dataBack.dataBack(lawResultList);
                            }
                        }
                    }
                });
    }




    /**
     * Callback for the three condition fetches, called on the main thread with the response data.
     */
    public interface DataConditionBack {
        public void dataBack(TeamConditionEntity data);
    }

    /**
     * Callback for getTeamLawResult, which passes it the stored list typed as Object.
     */
    public interface DataBack {
        public void dataBack(Object data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only the visible tab, and only when its isFirst flag is false; the third tab
        // is never refreshed here.
        if (mIndex == 0 && !travelFragment.isFirst) {
            travelFragment.refreshData();
        } else if (1 == mIndex && !noticeFragment.isFirst) {
            noticeFragment.refreshData();
        }
    }

    /**
     * Holds the data from whichever condition fetch succeeded most recently; it is null until one
     * does.
     */
    public static TeamConditionEntity teamCondition;

}
