/*
 * Shows one of four paged lists of team records, chosen by the "pageType" intent extra, in a
 * pull-to-refresh RecyclerView that loads more rows as the user scrolls down. For types 2, 3 and
 * 4, initView asks EnforceMainActivity for a condition set. Its callback stores that set in the
 * static teamCondition, builds one radio tab per mType entry in initRadioFilter, and picks the
 * first option of each filter in initFilter, which then starts the first fetch. The filter fields
 * and currPage are state shared with getTeamLawData, which reads them to build every request. The
 * tabs, the filter pop-ups, pull-to-refresh and onResume set currPage back to 1 before refetching,
 * so the response handler replaces the rows instead of appending to them. Tapping a row opens a
 * detail screen with values taken from that row.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.enforce.EnforceMainActivity;
import com.android.daqsoft.large.line.tube.enforce.entity.ConditionEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamConditionEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamLawEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamLawTypeEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.travelagency.TravelTemplateDetailActivity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.AlwaysMarqueeTextView;
import com.example.tomasyb.baselib.widget.CenterDrawableTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 导游执法
 */
public class GuideEnforceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.guide_enforce_title_back)
    ImageView guideEnforceTitleBack;
    @BindView(R.id.guide_enforce_title_name)
    AlwaysMarqueeTextView guideEnforceTitleName;
    @BindView(R.id.guide_enforce_search)
    EditText guideEnforceSearch;
    @BindView(R.id.guide_enforce_search_cancel)
    TextView guideEnforceSearchCancel;
    @BindView(R.id.enforce_title_search)
    ImageView enforceTitleSearch;
    @BindView(R.id.enforce_title_add)
    ImageView enforceTitleAdd;
    @BindView(R.id.guide_enforce_index_title_rl)
    RelativeLayout guideEnforceIndexTitleRl;
    @BindView(R.id.guide_enforce_search_ll)
    LinearLayout guideEnforceSearchLl;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.enforce_index_tour)
    CenterDrawableTextView enforceIndexTour;
    @BindView(R.id.enforce_index_label)
    CenterDrawableTextView enforceIndexLabel;
    @BindView(R.id.enforce_index_distance)
    CenterDrawableTextView enforceIndexDistance;
    @BindView(R.id.enforce_index_status)
    CenterDrawableTextView enforceIndexStatus;
    @BindView(R.id.enforce_index_filter)
    LinearLayout enforceIndexFilter;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.swipe_guide_enforce_index)
    SwipeRefreshLayout swipeGuideEnforceIndex;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.guide_enforce_index_list)
    RecyclerView guideEnforceIndexList;
    /**
     * Built over teamLawList itself, so the response handlers change that list in place and then
     * call notifyDataSetChanged instead of handing the adapter new data.
     */
    private BaseQuickAdapter<TeamLawEntity, BaseViewHolder> mAdapter;

    /**
     * Page number sent with each request, counting from 1. While it is 1, a successful response
     * clears the list first; above 1 the new rows are appended to the end.
     */
    int currPage = 1;
    /**
     * Rows currently shown. It is cleared only when page 1 loads successfully, so a failed refresh
     * leaves the old rows in place.
     */
    List<TeamLawEntity> teamLawList = new ArrayList<>();

    /**
     * skey of the chosen sub-type. It is set to the first sub-type whenever a tab is chosen, and
     * changed by the tour pop-up (label 0).
     */
    String type = "";
    String sort = "";
    /**
     * Read from the intent in initView and defaults to 2. It selects the title, the visible
     * filters, the request sent, the row layout and the screen a row click opens.
     */
    int pageType = 2; // 执法类型：1为偏离路线 2为被执法 3为团队行程 4为行程模板

    RadioButton rbtnGround;

    /**
     * Sub-type options of the checked tab, shown by the tour pop-up. It is replaced each time a
     * tab is checked, so the pop-up always lists the current tab's options.
     */
    List<ConditionEntity> typeList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this screen and kept until the next condition
     * callback overwrites it. It stays null until the first callback arrives, which is why every
     * click handler checks it before opening a pop-up.
     */
    public static TeamConditionEntity teamCondition;
    /**
     * Request parameters, all empty strings until initRadioFilter and initFilter pick their first
     * options. Only the status pop-up (label 2) changes lawState, and only the type 3 request
     * sends it.
     */
    String year = "", mType = "", status = "", days = "", lawState = "";
    /**
     * Stays true until initFilter has made its first fetch. onResume (type 2) and onCheckedChanged
     * skip fetching while it is true, which avoids duplicate requests during setup.
     */
    public boolean isFirst = true;


    /**
     * The adapter is created before the type-specific branches run, so mAdapter exists before any
     * callback or onResume calls getTeamLawData and touches it.
     */
    @Override
    public void initView() {
        swipeGuideEnforceIndex.setOnRefreshListener(this);   // 刷新监听
        // A missing extra falls back to 2, the enforced-team list.
        pageType = getIntent().getIntExtra("pageType", 2);
        initAdapter();

        if (pageType == 2) {
            guideEnforceTitleName.setText("被执法");
            rgType.setVisibility(View.VISIBLE);  // 显示团队导游切换栏
            enforceIndexFilter.setVisibility(View.VISIBLE); // 显示筛选列表
            rgType.setOnCheckedChangeListener(this);
            // The callback must run initRadioFilter before initFilter, because initFilter starts
            // the fetch and that fetch reads type and mType, which initRadioFilter sets.
            EnforceMainActivity.getTeamLawCondition(new EnforceMainActivity.DataConditionBack() {
                @Override
                public void dataBack(TeamConditionEntity teamConditionEntity) {
                    teamCondition = teamConditionEntity;
                    initRadioFilter();
                    initFilter();
                }
            });
        } else if (pageType == 1) {
            // No condition set is requested here, so initFilter never runs and isFirst stays true.
            // This list loads only through onResume's fetch, with every filter field still empty.
            guideEnforceTitleName.setText("偏离路线");
            rgType.setVisibility(View.GONE);  // 隐藏团队导游切换栏
            enforceIndexFilter.setVisibility(View.GONE); // 隐藏筛选列表
        } else if (pageType == 3) {
            guideEnforceTitleName.setText("团队行程");
            rgType.setVisibility(View.VISIBLE);  // 显示团队导游切换栏
            enforceIndexFilter.setVisibility(View.VISIBLE); // 显示筛选列表
            rgType.setOnCheckedChangeListener(this);
            // Type 3 is the only type that shows the extra status filter. It is fed by
            // getLawState() of the condition set loaded here.
            EnforceMainActivity.getTravelCondition(new EnforceMainActivity.DataConditionBack() {
                @Override
                public void dataBack(TeamConditionEntity teamConditionEntity) {
                    teamCondition = teamConditionEntity;
                    initRadioFilter();
                    initFilter();
                }
            });
        } else if (pageType == 4) {
            guideEnforceTitleName.setText("行程模板");
            rgType.setVisibility(View.VISIBLE);  // 显示团队导游切换栏
            enforceIndexFilter.setVisibility(View.VISIBLE); // 显示筛选列表
            rgType.setOnCheckedChangeListener(this);
            // The condition set for type 4 supplies getDays(), which initFilter and the label
            // pop-up use in place of getStates().
            EnforceMainActivity.getTravelTeamCondition(new EnforceMainActivity.DataConditionBack() {
                @Override
                public void dataBack(TeamConditionEntity teamConditionEntity) {
                    teamCondition = teamConditionEntity;
                    initRadioFilter();
                    initFilter();
                }
            });
        }
    }

    /**
     * 初始化rbtn筛选条件；
     */
    public void initRadioFilter() {
        //这里是动态加载布局
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each tab gets an equal share of the display width. For example, a 1080 px display with 3
        // tabs gives 360 px per button, and all buttons share one LayoutParams. With no mType
        // entries, the tour filter and the tabs are hidden, and type and mType stay empty.
        if (ObjectUtils.isNotEmpty(teamCondition) && ObjectUtils.isNotEmpty(teamCondition.getmType()) && teamCondition.getmType().size() > 0) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth() / teamCondition.getmType().size();
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, RadioGroup.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < teamCondition.getmType().size(); i++) {
                RadioButton btn_add = (RadioButton) inflater.inflate(R.layout.item_type_filter_radio, null);
                btn_add.setLayoutParams(layoutParams);
                btn_add.setText(teamCondition.getmType().get(i).getName());
                btn_add.setTag(teamCondition.getmType().get(i).getSkey());
                // The button id is set to its index, which lets onCheckedChanged use checkedId
                // directly as an index into getmType().
                btn_add.setId(i);
                if (i == 0) {
                    btn_add.setChecked(true);
                } else {
                    btn_add.setChecked(false);
                }
                rgType.addView(btn_add);
            }
            // Defaults to the first tab and its first sub-type. This requires the first tab's type
            // list to hold at least one entry, because get(0) is called on it.
            typeList = teamCondition.getmType().get(0).getType();
            mType = teamCondition.getmType().get(0).getSkey();
            teamCondition.getmType().get(0).getType().get(0).setSelect(true);
            enforceIndexTour.setText(teamCondition.getmType().get(0).getType().get(0).getName());
            type = teamCondition.getmType().get(0).getType().get(0).getSkey();
        } else {
            enforceIndexTour.setVisibility(View.GONE);
            rgType.setVisibility(View.GONE);
        }
    }

    public void initFilter() {
        // Preselects the first year, plus the first day-count (type 4) or state (other types).
        // This requires teamCondition to be set and these lists to be non-empty. The select flags
        // mark which entry the pop-ups show as chosen.
        year = teamCondition.getYear().get(0).getSkey();
        teamCondition.getYear().get(0).setSelect(true);
        enforceIndexDistance.setText(teamCondition.getYear().get(0).getName());
        if (pageType == 4) {
            days = teamCondition.getDays().get(0).getSkey();
            teamCondition.getDays().get(0).setSelect(true);
            enforceIndexLabel.setText(teamCondition.getDays().get(0).getName());
        } else {
            status = teamCondition.getStates().get(0).getSkey();
            teamCondition.getStates().get(0).setSelect(true);
            enforceIndexLabel.setText(teamCondition.getStates().get(0).getName());
        }
        // The status filter is shown only for type 3, the only request that sends lawState.
        if (pageType == 3) {
            enforceIndexStatus.setVisibility(View.VISIBLE);
        } else {
            enforceIndexStatus.setVisibility(View.GONE);
        }
        // The first fetch for types 2 to 4 happens here, with currPage still at its starting value
        // of 1. isFirst is cleared only afterwards.
        getTeamLawData();
        isFirst = false;
    }

    /**
     * Each filter view passes a label code to ShowWindowFilter, which uses it to choose which
     * field to write. Tour is 0 and writes type; label is 1 and writes days or status; distance is
     * 3 and writes year; status is 2 and writes lawState.
     */
    @OnClick({R.id.guide_enforce_title_back, R.id.enforce_index_tour, R.id.enforce_index_label, R.id.enforce_index_distance, R.id.enforce_index_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guide_enforce_title_back:
                finish();
                break;
            case R.id.enforce_index_tour:
                if (ObjectUtils.isNotEmpty(teamCondition)) {
                    // Passes typeList, the checked tab's sub-types, rather than a list read fresh
                    // from teamCondition.
                    ShowWindowFilter(enforceIndexTour, typeList, 0);
                }
                break;
            case R.id.enforce_index_label:
                if (ObjectUtils.isNotEmpty(teamCondition)) {
                    if (pageType == 4) {
                        ShowWindowFilter(enforceIndexLabel, teamCondition.getDays(), 1);
                    } else {
                        ShowWindowFilter(enforceIndexLabel, teamCondition.getStates(), 1);
                    }
                }
                break;
            case R.id.enforce_index_distance:
                if (ObjectUtils.isNotEmpty(teamCondition)) {
                    ShowWindowFilter(enforceIndexDistance, teamCondition.getYear(), 3);
                }
                break;
            case R.id.enforce_index_status:
                if (ObjectUtils.isNotEmpty(teamCondition)) {
                    ShowWindowFilter(enforceIndexStatus, teamCondition.getLawState(), 2);
                }
                break;
        }
    }

    public void initAdapter() {
        guideEnforceIndexList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<TeamLawEntity, BaseViewHolder>(R.layout.item_enforce_index_list, teamLawList) {

            @Override
            protected void convert(BaseViewHolder helper, TeamLawEntity item) {

                // Stays 0 when teamType matches none of the keys below, so setImageResource
                // receives 0.
                int img = 0;

                // Template rows (type 4) show the template name, day count and departure city, and
                // hide the team-code and travel lines used by the other types.
                if (pageType == 4) {
                    helper.setVisible(R.id.item_enforce_index_travel_ll, false);
                    helper.setVisible(R.id.item_enforce_index_code_ll, false);
                    helper.setVisible(R.id.item_enforce_tv_days, true);
                    helper.setText(R.id.item_enforce_index_name, item.getTEMP_NAME());
                    helper.setText(R.id.item_enforce_tv_days, "行程天数  " + item.getDAYS() + "  出发成都市  " + item.getDEPARTURE_CITY_NAME());
                } else {
                    helper.setText(R.id.item_enforce_index_name, item.getLineName());
                    helper.setText(R.id.item_enforce_index_code, item.getTeamNo());

                    if (pageType == 2) {
                        // An isLaw value of 1 shows the enforced tag. Any other value shows the
                        // not-enforced tag.
                        if (1 == item.getIsLaw()) {
                            helper.setBackgroundRes(R.id.item_enforce_index_status, R.mipmap.gld_yjs);
                            helper.setText(R.id.item_enforce_index_status, "已执法");
                        } else {
                            helper.setBackgroundRes(R.id.item_enforce_index_status, R.mipmap.zf_zf_tag_weizhifa);
                            helper.setText(R.id.item_enforce_index_status, "未执法");
                        }
                        // exceptionTypeName is split on commas into chips, so "A,B" yields two
                        // chips. A new layout manager and adapter are attached on every bind of
                        // the row.
                        if (ObjectUtils.isNotEmpty(item.getExceptionTypeName())) {
                            RecyclerView item_enforce_index_type_list = helper.getView(R.id.item_enforce_index_type_list);
                            item_enforce_index_type_list.setLayoutManager(new LinearLayoutManager(GuideEnforceActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            List<String> stringList = new ArrayList<>();
                            stringList = Arrays.asList(item.getExceptionTypeName().split(","));

                            item_enforce_index_type_list.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_enforce_exception_list, stringList) {
                                @Override
                                protected void convert(BaseViewHolder helper, String item) {
                                    helper.setText(R.id.item_enforce_exception_name, item);
                                    // Only the exact text "正常" gets the normal colours. Every
                                    // other chip gets the abnormal colours.
                                    if (item.equals("正常")) {
                                        helper.setTextColor(R.id.item_enforce_exception_name, getResources().getColor(R.color.exception_normal));
                                        helper.setBackgroundColor(R.id.item_enforce_exception_name, getResources().getColor(R.color.exception_normal_bg));
                                    } else {
                                        helper.setTextColor(R.id.item_enforce_exception_name, getResources().getColor(R.color.exception_un_normal));
                                        helper.setBackgroundColor(R.id.item_enforce_exception_name, getResources().getColor(R.color.exception_un_normal_bg));
                                    }
                                }
                            });
                        }
                    } else if (pageType == 1) {
                        // Off-route rows hide the exception chip list and always show the same
                        // off-route tag.
                        helper.setVisible(R.id.item_enforce_index_type_list, false);
                        helper.setBackgroundRes(R.id.item_enforce_index_status, R.mipmap.gld_zxz);
                        helper.setText(R.id.item_enforce_index_status, "偏离路线");
                    } else if (pageType == 3) {
                        // Team-itinerary rows show the state code converted into a label by
                        // matchState.
                        helper.setText(R.id.item_enforce_index_status, matchState(item.getState()));
                    }

                    // Each known teamType key chooses a tag icon by exact string match. Keys
                    // outside the eleven listed leave img at 0.
                    if (item.getTeamType().equals("teamType_1")) {
                        img = R.mipmap.common_tag_sw;
                    } else if (item.getTeamType().equals("teamType_2")) {
                        img = R.mipmap.common_tag_cj;
                    } else if (item.getTeamType().equals("teamType_3")) {
                        img = R.mipmap.common_tag_fe;
                    } else if (item.getTeamType().equals("teamType_4")) {
                        img = R.mipmap.common_tag_ft;
                    } else if (item.getTeamType().equals("teamType_5")) {
                        img = R.mipmap.common_tag_ga;
                    } else if (item.getTeamType().equals("teamType_6")) {
                        img = R.mipmap.common_tag_zyxgn;
                    } else if (item.getTeamType().equals("teamType_7")) {
                        img = R.mipmap.common_tag_zyxcj;
                    } else if (item.getTeamType().equals("teamType_8")) {
                        img = R.mipmap.common_tag_djsn;
                    } else if (item.getTeamType().equals("teamType_9")) {
                        img = R.mipmap.common_tag_djrj;
                    } else if (item.getTeamType().equals("teamType_10")) {
                        img = R.mipmap.common_tag_qw;
                    } else if (item.getTeamType().equals("teamType_11")) {
                        img = R.mipmap.common_tag_djqn;
                    }
                    helper.setImageResource(R.id.item_enforce_index_label, img);
                    // The travel line shows the record's creating user for types 1 to 3.
                    helper.setText(R.id.item_enforce_index_travel, item.getCreateUser());
                }
            }
        };
        // Template rows open the template detail with getID() as "tourteamId". All other rows open
        // the team detail with the numeric id as a string, plus name, team number and agency.
        // TravelType is 2 for type 3 and 0 otherwise.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (pageType == 4) {
                    TeamLawEntity teamLawEntity = (TeamLawEntity) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("tourteamId", teamLawEntity.getID());
                    ActivityUtils.startActivity(TravelTemplateDetailActivity.class, bundle);
                } else {
                    TeamLawEntity teamLawEntity = (TeamLawEntity) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("tourteamId", teamLawEntity.getId() + "");
                    bundle.putString("teamName", teamLawEntity.getName());
                    bundle.putString("teamNo", teamLawEntity.getTeamNo());
                    bundle.putString("travelAgency", teamLawEntity.getTravelAgency());
                    if (pageType == 3) {
                        bundle.putInt("TravelType", 2);
                    } else {
                        bundle.putInt("TravelType", 0);
                    }
                    ActivityUtils.startActivity(GuideTeamTravelDetailsActivity.class, bundle);
                }
            }
        });
        //设置滑动到底部加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before fetching. The response handler appends the rows because
                // currPage is no longer 1; a failed page gives the number back.
                currPage = currPage + 1;
                getTeamLawData();
            }
        });
        // The adapter is attached after its click and load-more listeners are set.
        guideEnforceIndexList.setAdapter(mAdapter);
    }

    /**
     * Turns the refresh spinner on, then sends one of three requests with a page size of 10. All
     * three responses are handled the same way, and onFinish turns the spinner off whether the
     * request succeeds or fails.
     */
    public void getTeamLawData() {
        swipeGuideEnforceIndex.setRefreshing(true);
        if (pageType == 3) {
            // The type 3 request is the only one that sends lawState and status together. Its
            // second argument is left empty.
            RetrofitHelper.getApiService()
                    .getTravelEnforceOtherList(year, "", type, mType, 10, currPage, lawState, status)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<TeamLawEntity>() {
                        @Override
                        public void onSuccess(BaseResponse<TeamLawEntity> response) {
                            // Success means code 0 with at least one row. Other responses fall
                            // into the two branches below.
                            if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                                // Load-more stays enabled while the server's page is below its
                                // total. For example, page 2 of 5 keeps it on, and page 5 of 5
                                // ends it.
                                if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.setEnableLoadMore(true);
                                } else {
                                    mAdapter.loadMoreEnd();
                                    mAdapter.setEnableLoadMore(false);
                                }
                                frameNoData.setVisibility(View.GONE);
                                guideEnforceIndexList.setVisibility(View.VISIBLE);
                                // Page 1 replaces the list, which is what refresh, filter and tab
                                // changes rely on after setting currPage to 1.
                                if (currPage == 1) {
                                    teamLawList.clear();
                                }
                                teamLawList.addAll(response.getDatas());
                                mAdapter.notifyDataSetChanged();
                            } else if (response.getCode() != 0 && currPage > 1) {
                                ToastUtils.showShortCenter(response.getMessage());
                                currPage--;
                                mAdapter.loadMoreFail();
                            } else {
                                // Otherwise this is a first-page error or an empty response. The
                                // empty view replaces the list, and a toast appears only when the
                                // code is non-zero.
                                if (response.getCode() != 0) {
                                    ToastUtils.showShortCenter(response.getMessage());
                                }
                                frameNoData.setVisibility(View.VISIBLE);
                                guideEnforceIndexList.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                            // A later page that did not load is asked for again by the next
                            // load-more, and the rows shown stay.
                            if (currPage > 1) {
                                currPage--;
                                mAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            swipeGuideEnforceIndex.setRefreshing(false);
                        }
                    });
        } else if (pageType == 4) {
            // The type 4 request sends days in place of status and sends no lawState. Its fourth
            // argument is left empty.
            RetrofitHelper.getApiService()
                    .getTeamEnforceOtherList(year, type, mType, "", 10, currPage, days)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<TeamLawEntity>() {
                        @Override
                        public void onSuccess(BaseResponse<TeamLawEntity> response) {
                            if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                                if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.setEnableLoadMore(true);
                                } else {
                                    mAdapter.loadMoreEnd();
                                    mAdapter.setEnableLoadMore(false);
                                }
                                frameNoData.setVisibility(View.GONE);
                                guideEnforceIndexList.setVisibility(View.VISIBLE);
                                if (currPage == 1) {
                                    teamLawList.clear();
                                }
                                teamLawList.addAll(response.getDatas());
                                mAdapter.notifyDataSetChanged();
                            } else if (response.getCode() != 0 && currPage > 1) {
                                ToastUtils.showShortCenter(response.getMessage());
                                currPage--;
                                mAdapter.loadMoreFail();
                            } else {
                                if (response.getCode() != 0) {
                                    ToastUtils.showShortCenter(response.getMessage());
                                }
                                frameNoData.setVisibility(View.VISIBLE);
                                guideEnforceIndexList.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                            // A network failure on a later page rolls back currPage just like a
                            // server error. A failure on page 1 leaves the current rows and
                            // visibility unchanged.
                            if (currPage > 1) {
                                currPage--;
                                mAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            swipeGuideEnforceIndex.setRefreshing(false);
                        }
                    });
        } else {
            // Types 1 and 2 send pageType as a string in the first argument. This is also the only
            // branch that shows the progress bar from ProgressUtils.
            RetrofitHelper.getApiService()
                    .getGuideEnforceOtherList("" + pageType, type, currPage, 10, "", status, year, mType)
                    .compose(ProgressUtils.applyProgressBar(this, true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<TeamLawEntity>() {
                        @Override
                        public void onSuccess(BaseResponse<TeamLawEntity> response) {
                            if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                                if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.setEnableLoadMore(true);
                                } else {
                                    mAdapter.loadMoreEnd();
                                    mAdapter.setEnableLoadMore(false);
                                }
                                frameNoData.setVisibility(View.GONE);
                                guideEnforceIndexList.setVisibility(View.VISIBLE);
                                if (currPage == 1) {
                                    teamLawList.clear();
                                }
                                teamLawList.addAll(response.getDatas());
                                mAdapter.notifyDataSetChanged();
                            } else if (response.getCode() != 0 && currPage > 1) {
                                ToastUtils.showShortCenter(response.getMessage());
                                currPage--;
                                mAdapter.loadMoreFail();
                            } else {
                                if (response.getCode() != 0) {
                                    ToastUtils.showShortCenter(response.getMessage());
                                }
                                frameNoData.setVisibility(View.VISIBLE);
                                guideEnforceIndexList.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                            if (currPage > 1) {
                                currPage--;
                                mAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            swipeGuideEnforceIndex.setRefreshing(false);
                        }
                    });
        }
    }

    /**
     * Opens a choice window anchored to titleText. The callback receives the chosen position,
     * records that option's skey in the field selected by label, and refetches.
     */
    public void ShowWindowFilter(CenterDrawableTextView titleText, List<ConditionEntity> dataList, int label) {
        if (ObjectUtils.isNotEmpty(dataList) && dataList.size() > 0) {
            // Marks the filter title as selected while its window is open.
            titleText.setSelected(true);
            WindowUtils.ListChooseWindowEnforce(titleText, dataList, new WindowUtils.WindowBack() {
                @Override
                public void windowBack(int postion) {
                    LogUtils.e(postion);
                    // All select flags are cleared before the chosen one is set, so exactly one
                    // option is flagged. These flags live in the shared condition lists, so the
                    // choice is kept when the window reopens.
                    for (ConditionEntity item : dataList) {
                        item.setSelect(false);
                    }
                    dataList.get(postion).setSelect(true);
                    if (label == 0) {
                        type = dataList.get(postion).getSkey();
                    } else if (1 == label) {
                        if (pageType == 4) {
                            days = dataList.get(postion).getSkey();
                        } else {
                            status = dataList.get(postion).getSkey();
                        }
                    } else if (2 == label) {
                        // Converts the skey to a String by concatenation before storing it in
                        // lawState.
                        lawState = dataList.get(postion).getSkey() + "";
                    } else if (3 == label) {
                        year = dataList.get(postion).getSkey();
                    }
                    titleText.setText(dataList.get(postion).getName());
                    // Refetches right away with the new filter value, from the first page.
                    currPage = 1;
                    getTeamLawData();
                }
            });
        } else {
            // An empty or missing option list opens no window and only shows a toast.
            ToastUtils.showShortCenter("数据异常，请稍后再试");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_enforce;
    }

    @Override
    public void initPresenter() {

    }

    // 刷新监听。
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1, which replaces the rows when the request succeeds.
        currPage = 1;
        getTeamLawData();
    }

    /**
     * Type 2 skips the first resume, because initFilter fetches once the condition set arrives.
     * Later resumes, and every resume for the other types, reload page 1. Load-more stays disabled
     * until the response turns it back on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pageType == 2) {
            if (!isFirst) {
                currPage = 1;
                mAdapter.setEnableLoadMore(false);
                getTeamLawData();
            }
        } else {
            currPage = 1;
            mAdapter.setEnableLoadMore(false);
            getTeamLawData();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId works as an index because initRadioFilter set each button's id to its
        // position. The new tab's sub-type flags are cleared and its first sub-type is chosen,
        // which again requires that list to be non-empty.
        if (ObjectUtils.isNotEmpty(teamCondition)) {
            for (ConditionEntity item : teamCondition.getmType().get(checkedId).getType()) {
                item.setSelect(false);
            }
            teamCondition.getmType().get(checkedId).getType().get(0).setSelect(true);
            enforceIndexTour.setText(teamCondition.getmType().get(checkedId).getType().get(0).getName());
            type = teamCondition.getmType().get(checkedId).getType().get(0).getSkey();
            typeList = teamCondition.getmType().get(checkedId).getType();
            mType = teamCondition.getmType().get(checkedId).getSkey();
        }
        // Before initFilter has finished, isFirst is still true, so checking the first button
        // while the buttons are being built does not start a second request alongside the one
        // initFilter makes. A new tab starts from the first page.
        if (!isFirst) {
            // A tab change always reloads page 1. Both the tab's skey (mType) and its first
            // sub-type (type) change together before the request is sent.
            currPage = 1;
            getTeamLawData();
        }
    }

    // 匹配-1-未提交2-已提交3-已出团-4已结束5已撤销-6待预审7退审8待盖章9已盖章10发回重报11待撤销
    private String matchState(String state) {
        // Uses exact string matching, so for example "3" maps to 已出团. A code such as "03" or "12"
        // falls through to the empty label.
        if (state.equals("1")) {
            return "未提交";
        } else if (state.equals("2")) {
            return "已提交";
        } else if (state.equals("3")) {
            return "已出团";
        } else if (state.equals("4")) {
            return "已结束";
        } else if (state.equals("5")) {
            return "已撤销";
        } else if (state.equals("6")) {
            return "待预审";
        } else if (state.equals("7")) {
            return "退审";
        } else if (state.equals("8")) {
            return "待盖章";
        } else if (state.equals("9")) {
            return "已盖章";
        } else if (state.equals("10")) {
            return "发回重报";
        } else if (state.equals("11")) {
            return "待撤销";
        } else {
            return "";
        }
    }
}
