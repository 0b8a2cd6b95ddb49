/*
 * Shows one team trip under five tabs, each backed by its own fragment; all five are built in
 * initView and shown or hidden in one frame. initView reads the team id, number, name, isLaw and
 * TravelType from the launching intent and keeps them in fields that the public getters hand out.
 * Only the first fragment is added at start. onTabSelect adds each other fragment the first time
 * its tab is picked and afterwards only hides and shows, with mIndex naming the visible one. When
 * TravelType is 0 the title bar gets a QR menu that fetches the front-end address and opens the
 * code window.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.guide.entity.ZxingBean;
import com.android.daqsoft.large.line.tube.guide.fragment.GuideTeamTravelDetailFragment;
import com.android.daqsoft.large.line.tube.guide.fragment.GuideTravelDetailComplaintFragment;
import com.android.daqsoft.large.line.tube.guide.fragment.GuideTravelDetailEvaluateFragment;
import com.android.daqsoft.large.line.tube.guide.fragment.GuideTravelDetailNoteFragment;
import com.android.daqsoft.large.line.tube.guide.fragment.GuideTravelDetailReportFragment;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 团队行程详情：行程、执法记录、举报、投诉、评价五个页签（hide/show切换）。
 * TravelType 0 导游 / 1 执法人员 / 2 旅行社；导游查看时标题栏有“二维码”（行程单二维码、评价二维码）。
 */
public class GuideTeamTravelDetailsActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.guide_team_travel_details_title)
    HeadView guideTeamTravelDetailsTitle;
    @BindView(R.id.segment_guide_team_travel_details)
    SegmentTabLayout segmentGuideTeamTravelDetails;

    private String[] titles = {"行程", "执法", "举报", "投诉", "评价"};
    private Fragment[] fragments;
    /**
     * Index of the visible fragment; it starts at 0 because initView adds only fragments[0].
     */
    private int mIndex = 0;

    private String mTeamId;
    private String teamNo;
    private int isLaw;
    private int travelType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_team_travel_details;
    }

    @Override
    public void initView() {
        // Every sender puts tourteamId as a String (the QR path puts every scanned pair as a String);
        // isLaw and TravelType are ints, 0 when absent.
        mTeamId = getIntent().getStringExtra("tourteamId");
        teamNo = getIntent().getStringExtra("teamNo");
        String teamName = getIntent().getStringExtra("teamName");
        isLaw = getIntent().getIntExtra("isLaw", 0);
        travelType = getIntent().getIntExtra("TravelType", 0);

        // Falls back to the generic title when teamName is null or empty.
        guideTeamTravelDetailsTitle.setTitle(ObjectUtils.isNotEmpty(teamName) ? teamName : "行程详情");
        // Only TravelType 0 gets the QR menu; other types keep a plain title bar.
        if (travelType == 0) {
            guideTeamTravelDetailsTitle.setMenuText("二维码");
            guideTeamTravelDetailsTitle.setMenuHidden(true);
            guideTeamTravelDetailsTitle.setMenuListener(new HeadView.OnMenuListener() {
                @Override
                public void onClickMenu(View view) {
                    showZxingCode();
                }
            });
        }

        // Built in tab order, so a tab position indexes both titles and fragments.
        fragments = new Fragment[]{GuideTeamTravelDetailFragment.getInstance(""), GuideTravelDetailNoteFragment.getInstance(""),
                GuideTravelDetailReportFragment.getInstance(""), GuideTravelDetailComplaintFragment.getInstance(""),
                GuideTravelDetailEvaluateFragment.getInstance("")};
        getSupportFragmentManager().beginTransaction().add(R.id.frame_guide_team_travel_details, fragments[0]).commit();
        segmentGuideTeamTravelDetails.setTabData(titles);
        segmentGuideTeamTravelDetails.setOnTabSelectListener(this);
    }

    /**
     * A tab's fragment is added the first time it is picked and only hidden afterwards, so each
     * loads once and keeps its rows.
     */
    @Override
    public void onTabSelect(int position) {
        // From tab 0 to tab 2 the first time: hide 0, add 2. Back to 0: hide 2 and show 0, which
        // is already added.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(fragments[mIndex]);
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            transaction.add(R.id.frame_guide_team_travel_details, fragments[position]);
        }
        transaction.commit();
        // Updated after committing so that the next switch hides this fragment.
        mIndex = position;
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * The evaluation code links to a page of the front-end site, whose address the server gives.
     */
    private void showZxingCode() {
        // The request runs on an io thread and its result comes back on the main thread, where the
        // popup and toasts are shown.
        addDisposable(RetrofitHelper.getApiService().getZxingUrl()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZxingBean>() {
                    @Override
                    public void accept(ZxingBean bean) throws Exception {
                        // A code of 0 means success; any other code shows the server's message.
                        if (bean.getCode() == 0) {
                            WindowUtils.ZxingCodeWindow(bean.getData(), guideTeamTravelDetailsTitle, mTeamId, teamNo, null);
                        } else {
                            ToastUtils.showShortCenter(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the request, including a network error, gets the same
                        // generic toast.
                        ToastUtils.showShortCenter("网络异常，请稍后重试");
                    }
                }));
    }

    /**
     * The getters hand out the intent values read in initView; the strings are null and the ints 0
     * if they are read before it runs.
     */
    public String getmTeamId() {
        return mTeamId;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public int getIsLaw() {
        return isLaw;
    }

    public int getTravelType() {
        return travelType;
    }

    @Override
    public void initPresenter() {

    }
}
