/*
 * Shows a paged list of team enforcement records for the "my" list type, with tab and drop-down
 * filters and a search bar. initView wires the listeners and the list adapter, then asks
 * EnforceMainActivity.getTeamLawCondition for the filter options; its callback stores them in
 * condition, builds the tabs and picks the default filters, then loads page 1. The filter fields
 * (search, type, mType, status, year) and currPage are shared state that getTeamLawData reads on
 * every request. A filter, search or refresh sets currPage back to 1 before fetching, while
 * load-more increments it. isFirst stays true until the first request finishes, so setup does not
 * trigger extra fetches.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.daqsoft.large.line.tube.enforce.entity.ConditionEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamConditionEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamLawEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamLawTypeEntity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelDetailsActivity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.entity.MessageEvent;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own swipe-refresh and radio-group listener; both are registered in initView.
 */
public class EnforceMineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.enforce_title_back)
    ImageView enforceTitleBack;
    @BindView(R.id.enforce_title_name)
    AlwaysMarqueeTextView enforceTitleName;
    @BindView(R.id.enforce_title_code)
    ImageView enforceTitleCode;
    @BindView(R.id.enforce_title_add)
    ImageView enforceTitleAdd;
    @BindView(R.id.enforce_index_title_rl)
    RelativeLayout enforceIndexTitleRl;
    @BindView(R.id.enforce_search)
    EditText enforceSearch;
    @BindView(R.id.enforce_search_cancel)
    TextView enforceSearchCancel;
    @BindView(R.id.enforce_search_ll)
    LinearLayout enforceSearchLl;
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
    @BindView(R.id.enforce_index_list)
    RecyclerView mRv;
    @BindView(R.id.swipe_enforce_index)
    SwipeRefreshLayout swipeEnforceIndex;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.enforce_title_search)
    ImageView enforceTitleSearch;

    /**
     * Backed by teamLawList, which the response handler changes in place before calling
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter<TeamLawEntity, BaseViewHolder> mAdapter;
    /**
     * Query values that getTeamLawData sends on each request; listType stays "my" and the others
     * are filled in by the condition callback, the filters and the search box.
     */
    String search = "", type = "",sort="",mType = "",
            status = "", listType = "my";
    /**
     * Page number, starting at 1: set back to 1 by refresh, filter and search actions, and
     * incremented by load-more.
     */
    int currPage = 1;
    List<TeamLawEntity> teamLawList = new ArrayList<>();
    /**
     * Sub-type options of the currently checked tab; this is the list the tour filter pops up.
     */
    List<ConditionEntity> typeList = new ArrayList<>();
    String year = "";
    /**
     * Null until the condition callback runs; click handlers check it before opening a filter.
     */
    public TeamConditionEntity condition = null;
    /**
     * Cleared in onFinish of a request; while true, onResume and tab changes do not refetch.
     */
    public boolean isFirst = true;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enforce_mine;
    }

    @Override
    public void initView() {
        swipeEnforceIndex.setOnRefreshListener(this);
        enforceTitleBack.setVisibility(View.VISIBLE);
        rgType.setOnCheckedChangeListener(this);
        initAdapter();
        // The options arrive through a callback, so the tabs, the defaults and the first fetch all
        // wait for it. initRadioFilter must run before initFilter because initFilter fetches with
        // the type and mType that initRadioFilter sets.
        EnforceMainActivity.getTeamLawCondition(new EnforceMainActivity.DataConditionBack() {
            @Override
            public void dataBack(TeamConditionEntity conditionEntity) {
                condition = conditionEntity;
                initRadioFilter();
                initFilter();
            }
        });
    }

    /**
     * Builds one radio tab per mType entry, each as wide as the screen divided by the entry count
     * (1080 px with 3 entries gives 360 px per tab), and selects the first tab and its first
     * sub-type as defaults.
     */
    public void initRadioFilter() {
        LayoutInflater inflater = LayoutInflater.from(this);
        if (ObjectUtils.isNotEmpty(condition) && ObjectUtils.isNotEmpty(condition.getmType()) && condition.getmType().size() > 0) {

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width / condition.getmType().size(), ViewGroup.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < condition.getmType().size(); i++) {
                RadioButton rb = (RadioButton) inflater.inflate(
                        R.layout.item_type_filter_radio, null);
                rb.setLayoutParams(params);
                rb.setText(condition.getmType().get(i).getName());
                // The tab's skey goes into the tag, but onCheckedChanged reads the entry by index
                // instead.
                rb.setTag(condition.getmType().get(i).getSkey());
                // The view id equals the list index, and onCheckedChanged relies on this to look
                // up condition.getmType().get(checkedId).
                rb.setId(i);
                if (i == 0) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
                // Adding a pre-checked button to a RadioGroup can report a checked change; isFirst
                // is still true here, so onCheckedChanged does not refetch.
                rgType.addView(rb);
            }

            // Requires the first tab to have at least one sub-type, because get(0) is read from
            // its type list.
            typeList = condition.getmType().get(0).getType();
            mType = condition.getmType().get(0).getSkey();
            condition.getmType().get(0).getType().get(0).setSelect(true);
            enforceIndexTour.setText(condition.getmType().get(0).getType().get(0).getName());
            type = condition.getmType().get(0).getType().get(0).getSkey();
        } else {
            // With no tab data, the tour filter and the tabs are hidden, and type and mType keep
            // their previous values.
            enforceIndexTour.setVisibility(View.GONE);
            rgType.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults year and state to the first entry of each list, marks them selected, shows their
     * names on the buttons, hides the status filter, then loads. Requires non-empty year and
     * states lists.
     */
    public void initFilter() {
        year = condition.getYear().get(0).getSkey();
        condition.getYear().get(0).setSelect(true);
        enforceIndexDistance.setText(condition.getYear().get(0).getName());
        status = condition.getStates().get(0).getSkey();
        condition.getStates().get(0).setSelect(true);
        enforceIndexLabel.setText(condition.getStates().get(0).getName());
        enforceIndexStatus.setVisibility(View.GONE);
        // Load-more stays off until the first response shows whether there are more pages.
        mAdapter.setEnableLoadMore(false);
        getTeamLawData();
    }

    public void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Binds one row: line name, team number, enforced badge, type tag, creator and exception
        // chips, plus two click targets.
        mAdapter = new BaseQuickAdapter<TeamLawEntity, BaseViewHolder>(R.layout.item_enforce_index_list, teamLawList) {
            @Override
            protected void convert(BaseViewHolder helper, TeamLawEntity item) {
                helper.setText(R.id.item_enforce_index_name, item.getLineName());
                helper.setText(R.id.item_enforce_index_code, item.getTeamNo());
                // isLaw equal to 1 shows the "enforced" badge; any other value shows "not
                // enforced".
                if (1 == item.getIsLaw()) {
                    helper.setBackgroundRes(R.id.item_enforce_index_status, R.mipmap.gld_yjs);
                    helper.setText(R.id.item_enforce_index_status, "已执法");
                } else {
                    helper.setBackgroundRes(R.id.item_enforce_index_status, R.mipmap.zf_zf_tag_weizhifa);
                    helper.setText(R.id.item_enforce_index_status, "未执法");
                }
                // The title area opens the team travel details with the team's id, name, number,
                // agency and isLaw; TravelType is always 1 from this screen.
                helper.setOnClickListener(R.id.item_enforce_title_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("tourteamId", item.getId() + "");
                        bundle.putString("teamName", item.getName());
                        bundle.putString("teamNo", item.getTeamNo());
                        bundle.putString("travelAgency", item.getTravelAgency());
                        bundle.putInt("isLaw", item.getIsLaw());
                        bundle.putInt("TravelType", 1);
                        ActivityUtils.startActivity(GuideTeamTravelDetailsActivity.class, bundle);
                    }
                });
                // The row body branches on isLaw: enforced rows open the report by lid, others
                // open the add screen with type 1 and the team id.
                helper.setOnClickListener(R.id.item_enforce_index_list_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        if (1 == item.getIsLaw()) {
                            bundle.putString("id", item.getLid() + "");
                            ActivityUtils.startActivity(EnforceReportDetailsActivity.class, bundle);
                        } else {
                            bundle.putInt("type", 1);
                            bundle.putString("teamId", item.getId() + "");
                            ActivityUtils.startActivity(EnforceAddNextActivity.class, bundle);
                        }
                    }
                });
                // Maps teamType_1 to teamType_11 to a tag icon, and any other value to resource 0.
                // getTeamType must not be null, since equals is called on it.
                helper.setImageResource(R.id.item_enforce_index_label,
                        item.getTeamType().equals("teamType_1") ? R.mipmap.common_tag_sw :
                                item.getTeamType().equals("teamType_2") ? R.mipmap.common_tag_cj :
                                        item.getTeamType().equals("teamType_3") ? R.mipmap.common_tag_fe :
                                                item.getTeamType().equals("teamType_4") ? R.mipmap.common_tag_ft :
                                                        item.getTeamType().equals("teamType_5") ? R.mipmap.common_tag_ga :
                                                                item.getTeamType().equals("teamType_6") ? R.mipmap.common_tag_zyxgn :
                                                                        item.getTeamType().equals("teamType_7") ? R.mipmap.common_tag_zyxcj :
                                                                                item.getTeamType().equals("teamType_8") ? R.mipmap.common_tag_djsn :
                                                                                        item.getTeamType().equals("teamType_9") ? R.mipmap.common_tag_djrj :
                                                                                                item.getTeamType().equals("teamType_10") ? R.mipmap.common_tag_qw :
                                                                                                        item.getTeamType().equals("teamType_11") ? R.mipmap.common_tag_djqn : 0);
                helper.setText(R.id.item_enforce_index_travel, item.getCreateUser());
                // Splits the comma-separated exception names into a horizontal chip list, so "A,B"
                // gives two chips. The chip "正常" (normal) gets the normal colours and every other
                // name gets the abnormal colours.
                if (ObjectUtils.isNotEmpty(item.getExceptionTypeName())) {
                    RecyclerView rv = helper.getView(R.id.item_enforce_index_type_list);
                    rv.setLayoutManager(new LinearLayoutManager(EnforceMineActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    List<String> nameList = new ArrayList<>();
                    nameList = Arrays.asList(item.getExceptionTypeName().split(","));
                    rv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_enforce_exception_list, nameList) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            helper.setText(R.id.item_enforce_exception_name, item);
                            if (item.equals("正常")) {
                                helper.setTextColor(R.id.item_enforce_exception_name, getResources().getColor(R.color.exception_normal));
                                helper.setBackgroundColor(R.id.item_enforce_exception_name, getResources().getColor(R.color.exception_normal_bg));
                            } else {
                                helper.setTextColor(R.id.item_enforce_exception_name, getResources().getColor(R.color.exception_un_normal));
                                helper.setBackgroundColor(R.id.item_enforce_exception_name, getResources().getColor(R.color.exception_un_normal_bg));
                            }
                        }
                    });
                } else {
                    ((RecyclerView) helper.getView(R.id.item_enforce_index_type_list)).setAdapter(null);
                }
            }
        };

        // Requests the next page; since currPage is then above 1, the response appends instead of
        // replacing.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currPage++;
                getTeamLawData();
            }
        });
        mRv.setAdapter(mAdapter);
    }

    //获取数据
    public void getTeamLawData() {
        // Sends the current filters with a page size of 10 under a progress bar; the network call
        // runs on the io scheduler and results come back on the main thread.
        RetrofitHelper.getApiService()
                .getTeamLawList(search, type, sort, mType, status, listType, currPage, 10, "", year)
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<TeamLawEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<TeamLawEntity> response) {
                        // Only a success code with a non-empty list counts as data; an empty first
                        // page switches to the no-data view.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            // Load-more stays on while the current page is below the total. Page 2
                            // of 3 keeps it on, page 3 of 3 ends it.
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                mAdapter.loadMoreComplete();
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd();
                                mAdapter.setEnableLoadMore(false);
                            }
                            //如果在没有数据的界面点击查询，则把打刷新界面重置为原来的位置
                            frameNoData.setVisibility(View.GONE);
                            mRv.setVisibility(View.VISIBLE);

                            // Page 1 replaces the list, for example after a filter change; later
                            // pages are appended to it.
                            if (currPage == 1) {
                                swipeEnforceIndex.setRefreshing(false);
                                teamLawList.clear();
                            }
                            teamLawList.addAll(response.getDatas());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A toast appears only for an error code; an empty success response
                            // shows no message.
                            if (response.getCode() != 0) {
                                ToastUtils.showShortCenter(response.getMessage());
                            }
                            // A later page that fails or comes back empty keeps the loaded rows.
                            if (currPage > 1) {
                                mAdapter.loadMoreEnd();
                            } else {
                                frameNoData.setVisibility(View.VISIBLE);
                                mRv.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isFirst = false;
                        swipeEnforceIndex.setRefreshing(false);
                    }
                });
    }

    /**
     * The four filter buttons pass label codes to ShowWindowFilter: 0 for type, 1 for state, 3 for
     * year and 2 for law state; the status button is hidden in initFilter.
     */
    @OnClick({R.id.enforce_index_tour, R.id.enforce_index_label, R.id.enforce_index_distance, R.id.enforce_index_status, R.id.enforce_search_cancel, R.id.enforce_title_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enforce_index_tour:
                if (ObjectUtils.isNotEmpty(condition)) {
                    ShowWindowFilter(enforceIndexTour, typeList, 0);
                }
                break;
            case R.id.enforce_index_label:
                if (ObjectUtils.isNotEmpty(condition)) {
                    ShowWindowFilter(enforceIndexLabel, condition.getStates(), 1);
                }
                break;
            case R.id.enforce_index_distance:
                if (ObjectUtils.isNotEmpty(condition)) {
                    ShowWindowFilter(enforceIndexDistance, condition.getYear(), 3);
                }
                break;
            case R.id.enforce_index_status:
                if (ObjectUtils.isNotEmpty(condition)) {
                    ShowWindowFilter(enforceIndexStatus, condition.getLawState(), 2);
                }
                break;
            case R.id.enforce_search_cancel:
                // Cancel brings back the title bar, clears the search text value and reloads page
                // 1 without it.
                enforceIndexTitleRl.setVisibility(View.VISIBLE);
                enforceSearchLl.setVisibility(View.GONE);
                currPage = 1;
                search = "";
                getTeamLawData();
                break;
            case R.id.enforce_title_search:
                // Opening the search bar also searches at once with whatever text the box already
                // holds.
                enforceIndexTitleRl.setVisibility(View.GONE);
                enforceSearchLl.setVisibility(View.VISIBLE);
                search();
                break;
        }
    }

    /**
     * Opens a pop-up list under the button. A pick at index i clears every select flag, marks i,
     * stores its skey in the field that label chooses, shows its name and reloads page 1. Label 2
     * only updates the flag and the text. An empty or null list shows a data-error toast instead.
     */
    public void ShowWindowFilter(final CenterDrawableTextView view, final List<ConditionEntity> dataList, final int label) {
        if (ObjectUtils.isNotEmpty(dataList) && dataList.size() > 0) {
            // Marks the anchor button as selected while its list is open; nothing in this method
            // clears it.
            view.setSelected(true);
            WindowUtils.ListChooseWindowEnforce(view, dataList, new WindowUtils.WindowBack() {
                @Override
                public void windowBack(int i) {
                    LogUtils.e(i);
                    for (ConditionEntity data : dataList) {
                        data.setSelect(false);
                    }
                    dataList.get(i).setSelect(true);
                    if (label == 0) {
                        type = dataList.get(i).getSkey();
                    } else if (1 == label) {
                        status = dataList.get(i).getSkey();
                    } else if (2 == label) {
                    } else if (3 == label) {
                        year = dataList.get(i).getSkey();
                    }
                    view.setText(dataList.get(i).getName());
                    currPage = 1;
                    getTeamLawData();
                }
            });
        } else {
            ToastUtils.showShortCenter("数据异常，请稍后再试");
        }
    }

    @Override
    public void onRefresh() {
        // Swipe refresh reloads page 1 with the current filters.
        currPage = 1;
        getTeamLawData();
    }

    //返回
    @OnClick(R.id.enforce_title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every release of the search or enter key runs a search from the current box text; the
        // event is still passed on to the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                && event.getAction() == KeyEvent.ACTION_UP) {
            search();
        }
        return super.dispatchKeyEvent(event);
    }

    //搜索事件
    public void search() {
        currPage = 1;
        search = enforceSearch.getText().toString().trim();
        getTeamLawData();
    }

    /**
     * An EventBus message "teamTravelFragment", delivered on the main thread, reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if (event.getMessage().equals("teamTravelFragment")) {
            refreshData();
        }
    }

    //刷新数据
    public void refreshData() {
        // Turns load-more off until the response decides whether more pages exist, so a stale
        // next-page request is not made mid-reload.
        mAdapter.setEnableLoadMore(false);
        currPage = 1;
        getTeamLawData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads when returning from a detail or add screen, but skips this before the first
        // request has finished.
        if (!isFirst) {
            refreshData();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (ObjectUtils.isNotEmpty(condition)) {
            for (ConditionEntity data : condition.getmType().get(checkedId).getType()) {
                data.setSelect(false);
            }
            condition.getmType().get(checkedId).getType().get(0).setSelect(true);
            enforceIndexTour.setText(condition.getmType().get(checkedId).getType().get(0).getName());
            type = condition.getmType().get(checkedId).getType().get(0).getSkey();
            typeList = condition.getmType().get(checkedId).getType();
            mType = condition.getmType().get(checkedId).getSkey();
        } else {
            ToastUtils.showShortCenter("数据异常，请稍后再试");
        }

        // During setup the initial fetch in initFilter covers loading, so no refresh runs until
        // isFirst is cleared.
        if (!isFirst) {
            refreshData();
        }
    }
}
