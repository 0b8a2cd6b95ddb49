/*
 * Lists the guide's own team trips with a state tab strip and a keyword box above a list fragment
 * that the activity adds into its frame in initView. Picking a tab, pressing the keyboard's search
 * action and tapping the search button all go through search(), which hands the chosen tab's state
 * code and the trimmed keyword to the fragment. Only the tab index is kept here; the keyword is
 * read afresh from the box on each search.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.guide.fragment.GuideTeamTravelListFragment;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.widget.HeadView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 出入团信息：导游自己的团队行程，按状态分页签，可按关键字搜索；列表由GuideTeamTravelListFragment加载
 */
public class GuideTeamTravelActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.guide_team_travel_title)
    HeadView guideTeamTravelTitle;
    @BindView(R.id.guide_team_travel_search)
    EditText guideTeamTravelSearch;
    @BindView(R.id.segment_guide_team_travel)
    SegmentTabLayout segmentGuideTeamTravel;

    /**
     * Tab titles and the state codes sent with them, in lifecycle order; the rows of the list use
     * the same codes (2 已提交, 9 已盖章, 3 已出团, 4 已结束), and an empty state asks for all.
     */
    private String[] titles = {"全部", "已提交", "已盖章", "已出团", "已结束"};
    /**
     * Indexed by tab position like titles, so both arrays must keep the same length and order.
     */
    private String[] states = {"", "2", "9", "3", "4"};
    /**
     * Starts on 已出团, the state the fragment loads by default.
     */
    private int stateIndex = 3;
    private GuideTeamTravelListFragment listFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_team_travel;
    }

    @Override
    public void initView() {
        guideTeamTravelTitle.setTitle("出入团信息");
        segmentGuideTeamTravel.setTabData(titles);
        segmentGuideTeamTravel.setCurrentTab(stateIndex);
        segmentGuideTeamTravel.setOnTabSelectListener(this);
        guideTeamTravelSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false and keeps the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        listFragment = GuideTeamTravelListFragment.getInstance("");
        getSupportFragmentManager().beginTransaction().add(R.id.frame_guide_team_travel, listFragment).commit();
    }

    @OnClick(R.id.guide_team_travel_search_btn)
    public void onViewClicked() {
        search();
    }

    private void search() {
        // Needs listFragment from initView. On tab 2 with " abc " typed, this calls
        // setmStatas("9", "abc").
        listFragment.setmStatas(states[stateIndex], guideTeamTravelSearch.getText().toString().trim());
    }

    @Override
    public void onTabSelect(int position) {
        // Stored before search() so that search reads the new tab's state.
        stateIndex = position;
        search();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void initPresenter() {

    }
}
