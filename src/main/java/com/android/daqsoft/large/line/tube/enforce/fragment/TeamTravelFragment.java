/*
 * Shows a paged, filterable list of tour teams for law enforcement, and opens a detail, report or
 * enforcement screen for the tapped row or scanned QR code. initView builds the adapter, then asks
 * EnforceMainActivity for the filter conditions. When they arrive, it builds the main-type radio
 * tabs, picks the first option of every filter and loads page 1. The filter fields (type, mType,
 * status, lawState, year, search) and currPage are shared by every request path. Each change to a
 * filter, search, tab, pull-to-refresh, visibility or event resets currPage to 1 before calling
 * getTeamLawData. Load-more increments currPage instead.
 */
package com.android.daqsoft.large.line.tube.enforce.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.enforce.EnforceAddActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceAddNextActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceMainActivity;
import com.android.daqsoft.large.line.tube.enforce.EnforceReportDetailsActivity;
import com.android.daqsoft.large.line.tube.enforce.entity.ConditionEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamConditionEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamLawEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamLawTypeEntity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelDetailsActivity;
import com.android.daqsoft.large.line.tube.guide.entity.GuideTeamMsgEty;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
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
import com.google.zxing.Result;

import io.agora.yzxing.ActivityScanerCode;
import io.agora.yzxing.OnRxScanerListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that acts as its own pull-to-refresh listener and as the checked-change listener of the
 * main-type radio group.
 */
public class TeamTravelFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.enforce_index_filter)
    LinearLayout enforceIndexFilter;
    @BindView(R.id.enforce_index_tour)
    CenterDrawableTextView enforceIndexTour;
    @BindView(R.id.enforce_index_label)
    CenterDrawableTextView enforceIndexLabel;
    @BindView(R.id.enforce_index_distance)
    CenterDrawableTextView enforceIndexDistance;
    @BindView(R.id.enforce_index_status)
    CenterDrawableTextView enforceIndexStatus;
    @BindView(R.id.enforce_index_title_rl)
    RelativeLayout enforceIndexTitleRl;
    @BindView(R.id.enforce_search)
    EditText enforceSearch;
    @BindView(R.id.enforce_search_cancel)
    TextView enforceSearchCancel;
    @BindView(R.id.enforce_search_ll)
    LinearLayout enforceSearchLl;
    @BindView(R.id.enforce_title_add)
    ImageView enforceTitleAdd;
    @BindView(R.id.enforce_title_code)
    ImageView enforceTitleCode;
    @BindView(R.id.enforce_title_name)
    AlwaysMarqueeTextView enforceTitleName;
    @BindView(R.id.enforce_title_search)
    ImageView enforceTitleSearch;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.enforce_index_list)
    RecyclerView mRv;
    @BindView(R.id.swipe_enforce_index)
    SwipeRefreshLayout swipeEnforceIndex;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;

    /**
     * Query parameters sent by getTeamLawData; empty strings until the condition callback fills
     * them from the first option of each filter.
     */
    String search = "";
    String type = "";
    String sort = "";
    String mType = "";
    String status = "";
    /**
     * Always sent as "all"; no code here changes it.
     */
    String listType = "all";
    /**
     * One-based page index: reset to 1 for a fresh load and incremented by the load-more listener.
     */
    int currPage = 1;
    private BaseQuickAdapter<TeamLawEntity, BaseViewHolder> mAdapter;
    /**
     * Backing list handed to the adapter; it is mutated in place and followed by
     * notifyDataSetChanged, so it must not be replaced.
     */
    List<TeamLawEntity> teamLawList = new ArrayList<>();
    List<String> exceptionTypeList = new ArrayList<>();
    /**
     * Sub-type options of the currently selected main-type tab; feeds the tour filter popup.
     */
    List<ConditionEntity> typeList = new ArrayList<>();

    String lawState = "";
    String year = "";
    /**
     * Static, so it is shared by all instances; written by the condition callback in initView and
     * read by the filter and tab handlers.
     */
    public static TeamConditionEntity teamCondition;

    @Override
    protected void initView() {
        // The adapter is created before the conditions are requested because initFilter ends in
        // refreshData, which uses mAdapter.
        swipeEnforceIndex.setOnRefreshListener(this);
        EventBus.getDefault().register(this);
        rgType.setOnCheckedChangeListener(this);
        initAdapter();

        EnforceMainActivity.getTeamLawCondition(new EnforceMainActivity.DataConditionBack() {
            @Override
            public void dataBack(TeamConditionEntity teamCondition) {
                // The callback stores the conditions first because initRadioFilter and initFilter
                // read them through the static field.
                TeamTravelFragment.teamCondition = teamCondition;

                initRadioFilter();
                initFilter();
            }
        });

    }
/**
 * Set to false by the first successful list response.
 */
public boolean isFirst=true;
    /**
     * Builds one radio button per main type, each an equal share of the screen width. The button
     * id is its list index, so onCheckedChanged can use checkedId directly as an index into
     * getmType().
     */
    public void initRadioFilter() {
        LayoutInflater factory = LayoutInflater.from(getActivity());

        if (ObjectUtils.isNotEmpty(teamCondition) && ObjectUtils.isNotEmpty(teamCondition.getmType()) && teamCondition.getmType().size() > 0) {
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // Example: a screen 1080 px wide with 3 main types gives each button 360 px; one
            // params object is reused for all buttons.
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(width / teamCondition.getmType().size(), ViewGroup.LayoutParams.MATCH_PARENT);

            for (int i = 0; i < teamCondition.getmType().size(); i++) {
                final RadioButton radioButton = (RadioButton) factory.inflate(R.layout.item_type_filter_radio, null);
                radioButton.setLayoutParams(lp);
                radioButton.setText(teamCondition.getmType().get(i).getName());
                radioButton.setTag(teamCondition.getmType().get(i).getSkey());
                radioButton.setId(i);
                if (i == 0) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                rgType.addView(radioButton);

            }
            // Defaults follow the first tab: its sub-types become the tour filter list, and its
            // first sub-type is marked selected and sent as type.
            typeList = teamCondition.getmType().get(0).getType();
            mType = teamCondition.getmType().get(0).getSkey();
            teamCondition.getmType().get(0).getType().get(0).setSelect(true);
            enforceIndexTour.setText(teamCondition.getmType().get(0).getType().get(0).getName());
            type = teamCondition.getmType().get(0).getType().get(0).getSkey();
        }else {
            // With no main types there is nothing to switch or filter by type, so both the tab row
            // and the tour filter are hidden.
            enforceIndexTour.setVisibility(View.GONE);
            rgType.setVisibility(View.GONE);
        }


    }

    /**
     * Picks the first entry of the year, states and lawState lists as the default filters, marks
     * it selected for the popups, shows its name on the matching label, then loads page 1. Each
     * list needs at least one entry.
     */
    public void initFilter() {
        year = teamCondition.getYear().get(0).getSkey();
        teamCondition.getYear().get(0).setSelect(true);
        enforceIndexDistance.setText(teamCondition.getYear().get(0).getName());

        status = teamCondition.getStates().get(0).getSkey();
        teamCondition.getStates().get(0).setSelect(true);
        enforceIndexLabel.setText(teamCondition.getStates().get(0).getName());


        lawState = teamCondition.getLawState().get(0).getSkey();
        teamCondition.getLawState().get(0).setSelect(true);

        enforceIndexStatus.setText(teamCondition.getLawState().get(0).getName());

        refreshData();

    }


    /**
     * Sets up the team row adapter and its load-more listener; rows are bound from teamLawList.
     */
    public void initAdapter() {

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new BaseQuickAdapter<TeamLawEntity, BaseViewHolder>(R.layout.item_enforce_index_list, teamLawList) {
            @Override
            protected void convert(BaseViewHolder holder, TeamLawEntity item) {

                holder.setText(R.id.item_enforce_index_name, item.getLineName());
                holder.setText(R.id.item_enforce_index_code, item.getTeamNo());
                // An enforced team (isLaw 1) gets the done badge. Otherwise the badge text invites
                // enforcement, and only state "4" reuses the done background.
                if (1 == item.getIsLaw()) {
                    holder.setBackgroundRes(R.id.item_enforce_index_status, R.mipmap.gld_yjs);
                    holder.setText(R.id.item_enforce_index_status, "已执法");
                } else {
                    if ("4".equals(item.getState())){
                        holder.setBackgroundRes(R.id.item_enforce_index_status, R.mipmap.gld_yjs);
                    }else {
                        holder.setBackgroundRes(R.id.item_enforce_index_status, R.mipmap.zf_zf_tag_weizhifa);
                    }

                    holder.setText(R.id.item_enforce_index_status, "执法");
                }
                // Tapping the title area opens the team details with the team id, number,
                // enforcement flag and state. TravelType 1 is passed on every route to that screen
                // in this fragment.
                holder.setOnClickListener(R.id.item_enforce_title_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("tourteamId", item.getId()+"");
                        bundle.putString("teamNo", item.getTeamNo());
                        bundle.putInt("isLaw", item.getIsLaw());
                        bundle.putString("state", item.getState());
                        bundle.putInt("TravelType", 1);
                        ActivityUtils.startActivity(GuideTeamTravelDetailsActivity.class, bundle);
                    }
                });
                // Tapping the row body goes by status: an enforced team opens its report by lid.
                // An unenforced team in state "3" opens the enforcement form. Any other state only
                // shows a toast.
                holder.setOnClickListener(R.id.item_enforce_index_list_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        if (1 == item.getIsLaw()) {
                            bundle.putString("id", item.getLid() + "");  // 执法报告id
                            ActivityUtils.startActivity(EnforceReportDetailsActivity.class, bundle);
                        } else {
                            if ("3".equals(item.getState())) {
                                bundle.putString("teamId", item.getId() + "");
                                bundle.putInt("type", 1);
                                ActivityUtils.startActivity(EnforceAddNextActivity.class, bundle);
                            } else {
                                ToastUtils.showShortCenter("该行程已结束，不能执法");
                            }
                        }
                    }
                });
                // Maps teamType_1 to teamType_11 to a tag icon; any other value falls through to
                // resource 0.
                holder.setImageResource(R.id.item_enforce_index_label, item.getTeamType().equals("teamType_1") ? R.mipmap.common_tag_sw :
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
                holder.setText(R.id.item_enforce_index_travel, item.getCreateUser());

                // A row whose item has no exception names shows no tags.
                if (ObjectUtils.isNotEmpty(item.getExceptionTypeName())) {
                    RecyclerView itemEnforceIndexTypeList = holder.getView(R.id.item_enforce_index_type_list);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    itemEnforceIndexTypeList.setLayoutManager(layoutManager);

                    // Example: "A,B" splits into two tags, A and B. Only the exact text "正常" gets
                    // the normal colours, and every other tag gets the abnormal ones.
                    String[] strings = item.getExceptionTypeName().split(",");
                    List<String> list = Arrays.asList(strings);
                    itemEnforceIndexTypeList.setAdapter(
                            new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_enforce_exception_list, list) {
                                @Override
                                protected void convert(BaseViewHolder holder, String s) {
                                    holder.setText(R.id.item_enforce_exception_name, s);
                                    if (s.equals("正常")) {
                                        holder.setTextColor(R.id.item_enforce_exception_name, getResources().getColor(R.color.exception_normal));
                                        holder.setBackgroundColor(R.id.item_enforce_exception_name, getResources().getColor(R.color.exception_normal_bg));
                                    } else {
                                        holder.setTextColor(R.id.item_enforce_exception_name, getResources().getColor(R.color.exception_un_normal));
                                        holder.setBackgroundColor(R.id.item_enforce_exception_name, getResources().getColor(R.color.exception_un_normal_bg));

                                    }
                                }
                            }
                    );
                } else {
                    ((RecyclerView) holder.getView(R.id.item_enforce_index_type_list)).setAdapter(null);
                }

            }
        };

        // Each load-more request asks for the next page with the same filters; the result is
        // appended in getTeamLawData.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currPage++;
                getTeamLawData();
            }
        });

        mRv.setAdapter(mAdapter);
    }


    /**
     * Requests one page of 10 teams with the current filters. Page 1 shows the refresh spinner and
     * replaces the list on success, while later pages append. onFinish hides the spinner whatever
     * the outcome.
     */
    public void getTeamLawData() {
        if (currPage == 1)
            swipeEnforceIndex.setRefreshing(true);
        RetrofitHelper.getApiService().getTeamLawList(search, type, sort, mType, status, listType, currPage, 10, lawState, year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DefaultObserver<TeamLawEntity>() {
                            @Override
                            public void onSuccess(BaseResponse<TeamLawEntity> result) {
                                isFirst=false;
                                // Only a zero code with a non-empty data list counts as rows to
                                // show; a failure code or an empty list falls to the else branch.
                                if (result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getDatas()) && result.getDatas().size() > 0) {
                                    // Load-more stays on while the server reports more pages.
                                    // Example: with totalPage 3, pages 1 and 2 keep it on, and
                                    // page 3 ends it.
                                    if (result.getPage().getCurrPage() < result.getPage().getTotalPage()) {
                                        mAdapter.loadMoreComplete();
                                        mAdapter.setEnableLoadMore(true);
                                    } else {
                                        mAdapter.loadMoreEnd();
                                        mAdapter.setEnableLoadMore(false);
                                    }
                                    frameNoData.setVisibility(View.GONE);
                                    mRv.setVisibility(View.VISIBLE);
                                    if (currPage == 1) {
                                        swipeEnforceIndex.setRefreshing(false);
                                        // The list is cleared only when the new first page has
                                        // arrived, so old rows stay visible during a refresh.
                                        teamLawList.clear();
                                    }
                                    teamLawList.addAll(result.getDatas());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    if (result.getCode() != 0)
                                        ToastUtils.showShortCenter(result.getMessage());

                                    // A later page that fails or comes back empty keeps the
                                    // loaded rows.
                                    if (currPage > 1) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        // An empty or failed first page swaps the list for the
                                        // no-data view.
                                        frameNoData.setVisibility(View.VISIBLE);
                                        mRv.setVisibility(View.GONE);
                                    }

                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                swipeEnforceIndex.setRefreshing(false);
                            }
                        });
    }


    /**
     * Handles the filter labels, the search bar toggle, the add button and the QR scan button.
     */
    @OnClick({R.id.enforce_index_distance, R.id.enforce_index_label, R.id.enforce_index_tour, R.id.enforce_index_status,
            R.id.enforce_search_cancel, R.id.enforce_title_add, R.id.enforce_title_code, R.id.enforce_title_search})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.enforce_index_tour:
                if (ObjectUtils.isNotEmpty(teamCondition)) {
                    // A sub-type list with a single entry offers no choice, so a toast is shown
                    // instead of the popup.
                    if (typeList.size() == 1) {
                        ToastUtils.showLong("暂无筛选!");
                        return;
                    }
                    ShowWindowFilter(enforceIndexTour, typeList, 0);

                }


                break;
            case R.id.enforce_index_label:
                if (ObjectUtils.isNotEmpty(teamCondition)) {


                    // The last argument tells ShowWindowFilter which field to set: 0 type, 1
                    // status, 2 lawState, 3 year.
                    ShowWindowFilter(enforceIndexLabel, teamCondition.getStates(), 1);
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
            // Closing search restores the title bar and reloads page 1 with an empty search term.
            case R.id.enforce_search_cancel:
                enforceIndexTitleRl.setVisibility(View.VISIBLE);
                enforceSearchLl.setVisibility(View.GONE);
                currPage = 1;
                search = "";
                getTeamLawData();
                break;
            case R.id.enforce_title_add:
                ActivityUtils.startActivity(EnforceAddActivity.class);
                break;
            case R.id.enforce_title_code:

                ActivityUtils.startActivity(ActivityScanerCode.class);
                // The scan result goes through one of two routes. Text containing either of two
                // fixed URL prefixes is resolved to a guide code over the network. Any other text
                // is read as key=value pairs joined by "&".
                ActivityScanerCode.setScanerListener(new OnRxScanerListener() {
                    @Override
                    public void onSuccess(String type, Result result) {
                        LogUtils.e("你的二维码-->" + result);
                        if (ObjectUtils.isNotEmpty(result)) {

                            if (result.toString().contains("http://t.cn") || result.toString().contains("http://tgauth.12301.cn")) {
                                String[] split = result.toString().split("#");
                                String url = "";

                                // Only text with exactly one "#" yields a lookup URL built from
                                // its fragment; otherwise url stays empty and is still requested.
                                if (split.length == 2) {
                                    url = URLConstants.GUIDE_CARD_URL + "/public/guide/detail.html?qtype=qr&content=" + split[1];
                                }
                                RetrofitHelper.getApiService().getGuideNo(url).enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        try {
                                            String result = response.body().string();
                                            LogUtils.e("二维码扫描结果 == " + result);
                                            // The HTML reply is reduced to plain text, and the
                                            // code is the text between two fixed labels. Example:
                                            // "…label1:G123label2…" gives "G123".
                                            String trim = Html.fromHtml(result).toString();
                                            String s = trim.split("导游证号:")[1];
                                            String code = s.split("导游级别")[0];
                                            LogUtils.e(code);

                                            getEnforceGuideCode(code);

                                        } catch (IOException | NullPointerException | IndexOutOfBoundsException e) {
                                            e.printStackTrace();
                                            ToastUtils.showLongCenter("无法识别的二维码");
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        ToastUtils.showLongCenter("无法识别的二维码");
                                    }
                                });


                            } else {
                                // Example: "teamNo=T1&tourteamId=5" puts teamNo and tourteamId
                                // into the bundle. Fragments that do not split into exactly two
                                // parts, such as "a=b=c", are skipped.
                                String[] split = result.toString().split("&");
                                if (ObjectUtils.isNotEmpty(split) && split.length > 0) {
                                    if (split.length >= 2) {

                                        Bundle bundle = new Bundle();
                                        for (int i = 0; i < split.length; i++) {
                                            String[] split1 = split[i].split("=");
                                            if (ObjectUtils.isNotEmpty(split1) && split1.length == 2)
                                                bundle.putString(split1[0], split1[1]);

                                        }

                                        bundle.putInt("TravelType", 1);
                                        ActivityUtils.startActivity(GuideTeamTravelDetailsActivity.class, bundle);

                                    } else {
                                        // A single fragment with no "&" is not treated as team
                                        // data.
                                        ToastUtils.showLongCenter("无法识别的二维码");
                                    }

                                } else {


                                    ToastUtils.showLongCenter("无法识别的二维码");
                                }
                            }


                        }
                    }

                    @Override
                    public void onFail(String type, String message) {
                        ToastUtils.showLong("无法识别的二维码");
                    }
                });

                break;
            case R.id.enforce_title_search:
                enforceIndexTitleRl.setVisibility(View.GONE);
                enforceSearchLl.setVisibility(View.VISIBLE);
                search();
                break;
        }
    }

    /**
     * Opens a choice popup for one filter. The label code (0 type, 1 status, 2 lawState, 3 year)
     * selects which query field the chosen skey goes into. An empty list shows an error toast
     * instead.
     */
    public void ShowWindowFilter(CenterDrawableTextView view, List<ConditionEntity> dataList, int label) {
        if (ObjectUtils.isNotEmpty(dataList) && dataList.size() > 0) {

            view.setSelected(true);

            WindowUtils.ListChooseWindowEnforce(view, dataList, new WindowUtils.WindowBack() {
                @Override
                public void windowBack(int windowValue) {
                    LogUtils.e(windowValue);
                    // Only the chosen entry stays marked, so the popup shows one selection the
                    // next time it opens.
                    for (ConditionEntity conditionEntity : dataList) {
                        conditionEntity.setSelect(false);
                    }
                    dataList.get(windowValue).setSelect(true);

                    if (label == 0) {
                        type = dataList.get(windowValue).getSkey();
                    } else if (1 == label) {
                        status = dataList.get(windowValue).getSkey();
                    } else if (2 == label) {
                        lawState = dataList.get(windowValue).getSkey() + "";
                    } else if (3 == label) {
                        year = dataList.get(windowValue).getSkey();
                    }
                    view.setText(dataList.get(windowValue).getName());
                    // a changed filter starts again from the first page
                    currPage = 1;
                    getTeamLawData();
                }
            });
        } else {
            ToastUtils.showShortCenter("数据异常，请稍后再试");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_team_travel;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Pull-to-refresh reloads the first page with the current filters.
     */
    @Override
    public void onRefresh() {
        currPage = 1;
        getTeamLawData();
    }

    /**
     * Uses the trimmed text of the search box as the search term and loads its first page.
     */
    public void search() {
        currPage = 1;
        search = enforceSearch.getText().toString().trim();
        getTeamLawData();
    }

    /**
     * Becoming visible again reloads page 1, so the list reflects work done on other screens.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e(hidden + "显示与否");
        if (!hidden) {
            refreshData();

        }
    }


    /**
     * Delivered on the main thread; only the "teamTravelFragment" message triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if (event.getMessage().equals("teamTravelFragment")) {
            refreshData();
        }
    }

    /**
     * Load-more is turned off before page 1 is requested, so a scroll cannot request a later page
     * mid-reload. The first-page response turns it back on only if more pages exist.
     */
    public void refreshData() {
        mAdapter.setEnableLoadMore(false);
        currPage = 1;
        getTeamLawData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, because register runs in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (ObjectUtils.isNotEmpty(teamCondition)) {
            for (ConditionEntity conditionEntity : teamCondition.getmType().get(checkedId).getType()) {
                conditionEntity.setSelect(false);
            }
            teamCondition.getmType().get(checkedId).getType().get(0).setSelect(true);
            enforceIndexTour.setText(teamCondition.getmType().get(checkedId).getType().get(0).getName());
            type = teamCondition.getmType().get(checkedId).getType().get(0).getSkey();
            typeList = teamCondition.getmType().get(checkedId).getType();  //团队执法筛选类型
            mType = teamCondition.getmType().get(checkedId).getSkey();

        }

        // The reload runs even when no conditions have arrived yet.
        currPage = 1;
        getTeamLawData();
    }

    /**
     * Looks up the team for a guide code read from a scanned card, with a progress indicator. A
     * zero code with team info opens the team details, and anything else shows the server message.
     */
    public void getEnforceGuideCode(String code) {
        RetrofitHelper.getApiService().getEnforceGuideCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ProgressUtils.applyProgressBar(getActivity(), true))
                .subscribe(
                        new DefaultObserver<GuideTeamMsgEty>() {
                            @Override
                            public void onSuccess(BaseResponse<GuideTeamMsgEty> result) {
                                LogUtils.e(result.toString());
                                if (result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData()) && ObjectUtils.isNotEmpty(result.getData().getInfo())) {
                                    GuideTeamMsgEty data = result.getData();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tourteamId", data.getInfo().getId() + "");
                                    bundle.putString("teamName", data.getInfo().getLineName());
                                    bundle.putString("teamNo", data.getInfo().getTeamNo());
                                    bundle.putString("travelAgency", data.getInfo().getTravelAgency());
                                    bundle.putInt("TravelType", 1);
                                    ActivityUtils.startActivity(GuideTeamTravelDetailsActivity.class, bundle);
                                } else {
                                    ToastUtils.showLongCenter(result.getMessage());
                                }


                            }


                        });

    }

}
