/*
 * Shows a paged list of law-enforcement records the user created, with a text search and a status
 * filter. getTeamLawData requests one page of ten rows for the current search text and currPage,
 * and its callback either replaces the list (page 1) or appends to it, then toggles between the
 * list and the no-data view. Swipe refresh, onResume, an event-bus message, a search and the
 * cancel button all reset currPage to 1 before fetching, while the adapter's load-more listener
 * increments it. teamLawList, currPage and the filter fields are shared state between these paths
 * and the network callback.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.enforce.entity.ConditionEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamLawMineCreateEntity;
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
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnforceMineCreateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.enforce_title_code)
    ImageView enforceTitleCode;
    @BindView(R.id.enforce_title_name)
    AlwaysMarqueeTextView enforceTitleName;
    @BindView(R.id.enforce_title_add)
    ImageView enforceTitleAdd;
    @BindView(R.id.enforce_title_search)
    ImageView enforceTitleSearch;
    @BindView(R.id.enforce_index_tour)
    CenterDrawableTextView enforceIndexTour;
    @BindView(R.id.enforce_index_label)
    CenterDrawableTextView enforceIndexLabel;
    @BindView(R.id.enforce_index_status)
    CenterDrawableTextView enforceIndexStatus;
    @BindView(R.id.enforce_index_distance)
    CenterDrawableTextView enforceIndexDistance;
    @BindView(R.id.enforce_index_filter)
    LinearLayout enforceIndexFilter;
    @BindView(R.id.enforce_index_list)
    RecyclerView mRv;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.swipe_enforce_index)
    SwipeRefreshLayout swipeEnforceIndex;
    @BindView(R.id.enforce_search)
    EditText enforceSearch;
    @BindView(R.id.enforce_search_cancel)
    TextView enforceSearchCancel;
    @BindView(R.id.enforce_search_ll)
    LinearLayout enforceSearchLl;
    @BindView(R.id.enforce_index_title_rl)
    RelativeLayout enforceIndexTitleRl;
    @BindView(R.id.enforce_title_back)
    ImageView enforceTitleBack;
    /**
     * Bound to rg_type; initView hides it.
     */
    @BindView(R.id.rg_type)
    RadioGroup mRgTop;


    /**
     * Query text sent with every request. search sets it from the trimmed search box, and the
     * cancel button empties it.
     */
    String search = "";
    /**
     * Filter choices written by ShowWindowFilter according to its label argument; status holds the
     * chosen condition's sortNo as a string.
     */
    String type = "";
    String sort = "";
    String mType = "";
    String status = "";
    String listType = "my";
    /**
     * 1-based page sent to the server. Each refresh path resets it to 1, the load-more listener
     * increments it before fetching, and onSuccess checks it to decide whether to replace or
     * append rows.
     */
    int currPage = 1;

    private BaseQuickAdapter<TeamLawMineCreateEntity, BaseViewHolder> mAdapter;
    /**
     * Backing list given to the adapter. onSuccess clears or extends it and then calls
     * notifyDataSetChanged so the rows follow.
     */
    List<TeamLawMineCreateEntity> teamLawList = new ArrayList<>();


    @Override
    public void initView() {
        enforceTitleName.setText("我创建的执法");

        // The layout's filter bar and type radio group are hidden on this screen, and the back
        // button is shown.
        enforceIndexFilter.setVisibility(View.GONE);
        mRgTop.setVisibility(View.GONE);

        // Swipe-down gestures now call onRefresh, which reloads page 1.
        swipeEnforceIndex.setOnRefreshListener(this);
        enforceTitleBack.setVisibility(View.VISIBLE);


        // onSuccess, the load-more listener and refreshData all use mAdapter, so the adapter has
        // to be built here before any of them runs.
        initAdapter();

    }

    public void initAdapter() {


        mRv.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BaseQuickAdapter<TeamLawMineCreateEntity, BaseViewHolder>(R.layout.item_enforce_mine_create_list, teamLawList) {
            @Override
            protected void convert(BaseViewHolder helper, TeamLawMineCreateEntity item) {
                helper.setText(R.id.item_enforce_index_name, item.getLineName());
                helper.setText(R.id.item_enforce_index_code, item.getTeamNo());
                // Only an isLaw of 1 gets the enforced badge and text; 0 or any other value shows
                // the not-enforced badge.
                if (1 == item.getIsLaw()) {
                    helper.setBackgroundRes(R.id.item_enforce_index_status, R.mipmap.gld_yjs);
                    helper.setText(R.id.item_enforce_index_status, "已执法");
                } else {
                    helper.setBackgroundRes(R.id.item_enforce_index_status, R.mipmap.zf_zf_tag_weizhifa);
                    helper.setText(R.id.item_enforce_index_status, "未执法");
                }
                helper.setVisible(R.id.item_enforce_index_label, false);
                helper.setText(R.id.item_enforce_index_travel, item.getTravelAgency());

                // Only the exact result code teamLawResult1 counts as normal and gets the normal
                // colours; any other code is shown as abnormal with the other colour pair.
                if (item.getResult().equals("teamLawResult1")) {
                    helper.setText(R.id.item_enforce_result_name, "正常");
                    helper.setTextColor(R.id.item_enforce_result_name, getResources().getColor(R.color.exception_normal));
                    helper.setBackgroundColor(R.id.item_enforce_result_name, getResources().getColor(R.color.exception_normal_bg));
                } else {
                    helper.setText(R.id.item_enforce_result_name, "异常");
                    helper.setTextColor(R.id.item_enforce_result_name, getResources().getColor(R.color.exception_un_normal));
                    helper.setBackgroundColor(R.id.item_enforce_result_name, getResources().getColor(R.color.exception_un_normal_bg));
                }

                // Two tap targets per row: the whole row opens EnforceReportDetailsActivity, while
                // the name text opens EnforceMineCreateDetailsActivity. Both get the item id as a
                // string under the key id.
                helper.setOnClickListener(R.id.item_enforce_mine_create_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + item.getId());
                        ActivityUtils.startActivity(EnforceReportDetailsActivity.class, bundle);
                    }
                });
                helper.setOnClickListener(R.id.item_enforce_index_name,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + item.getId());
                        ActivityUtils.startActivity(EnforceMineCreateDetailsActivity.class, bundle);
                    }
                });


            }
        };
        // Bumps currPage before fetching so the request asks for the next page; for example, after
        // page 2 has loaded, this asks for page 3.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currPage++;
                getTeamLawData();
            }
        });
        mRv.setAdapter(mAdapter);
    }

    public void getTeamLawData() {

        // Fetches one page of ten rows for the current search text and page. A progress bar is
        // shown while the request runs, the request runs on the io scheduler, and the result is
        // delivered on the main thread, where the views below are changed.
        RetrofitHelper.getApiService().getTeamLawMineCreate(search, currPage,
                10)
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new DefaultObserver<TeamLawMineCreateEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<TeamLawMineCreateEntity> response) {

                        // A page counts as loaded only when the code is 0 and the data list is
                        // non-empty.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            // More pages remain while currPage is below totalPage. At page 2 of 3,
                            // load-more stays enabled; at page 3 of 3, the adapter shows its end
                            // state and stops asking.
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                mAdapter.loadMoreComplete();
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd();
                                mAdapter.setEnableLoadMore(false);
                            }
                            frameNoData.setVisibility(View.GONE);
                            mRv.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list, so a refresh or new search drops the old
                            // rows; later pages append to what is already loaded.
                            if (currPage == 1) {
                                swipeEnforceIndex.setRefreshing(false);
                                teamLawList.clear();
                            }
                            teamLawList.addAll(response.getDatas());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page with code 0 shows the no-data view without a toast.
                            // A later page that fails or comes back empty keeps the loaded rows.
                            if (response.getCode() != 0) {
                                ToastUtils.showShortCenter(response.getMessage());
                            }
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
                        // Also stops the swipe spinner here, which covers responses that take the
                        // else branch above, where it is not stopped.
                        swipeEnforceIndex.setRefreshing(false);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Reuses the activity_enforce_mine layout, whose ids the bound fields above refer to.
        return R.layout.activity_enforce_mine;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Handles the filter, search and cancel controls by view id; the back button goes to the
     * no-argument overload below.
     */
    @OnClick({R.id.enforce_title_search, R.id.enforce_index_tour, R.id.enforce_index_label, R.id.enforce_index_status, R.id.enforce_index_distance, R.id.enforce_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enforce_index_distance:
                if (ObjectUtils.isNotEmpty(EnforceMainActivity.teamCondition)) {
                } else {
                    ToastUtils.showShortCenter("数据异常，请稍后再试");
                }
                break;
            case R.id.enforce_index_label:
                if (ObjectUtils.isNotEmpty(EnforceMainActivity.teamCondition)) {
                } else {
                    ToastUtils.showShortCenter("数据异常，请稍后再试");
                }
                break;
            case R.id.enforce_index_status:
                if (ObjectUtils.isNotEmpty(EnforceMainActivity.teamCondition)) {
                    // The status filter opens a popup and passes label 2, so the choice is stored
                    // in status.
                    ShowWindowFilter(enforceIndexStatus, EnforceMainActivity.teamCondition.getStates(), 2);
                } else {
                    ToastUtils.showShortCenter("数据异常，请稍后再试");
                }
                break;
            case R.id.enforce_index_tour:
                if (ObjectUtils.isNotEmpty(EnforceMainActivity.teamCondition)) {
                } else {
                    ToastUtils.showShortCenter("数据异常，请稍后再试");
                }
                break;
            case R.id.enforce_search_cancel:
                // Cancel swaps the title bar back in, clears the query and reloads page 1 with no
                // search text.
                enforceIndexTitleRl.setVisibility(View.VISIBLE);
                enforceSearchLl.setVisibility(View.GONE);
                currPage = 1;
                search = "";
                getTeamLawData();
                break;
            case R.id.enforce_title_search:
                // Only swaps the search bar in; the query is sent later from dispatchKeyEvent.
                enforceIndexTitleRl.setVisibility(View.GONE);
                enforceSearchLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens a choice popup anchored to the given filter view and applies the picked entry. On a
     * pick, every selection flag is reset so only the chosen entry is selected. Its value is
     * stored by label (0 simpleName to mType, 1 skey to type, 2 sortNo to status, 3 skey to sort),
     * the filter view shows its name, and the list is fetched again. An empty or null list only
     * shows a toast.
     */
    public void ShowWindowFilter(final CenterDrawableTextView view, final List<ConditionEntity> dataList, final int label) {
        if (ObjectUtils.isNotEmpty(dataList) && dataList.size() > 0) {
            view.setSelected(true);


            WindowUtils.ListChooseWindowEnforce(view, dataList, new WindowUtils.WindowBack() {
                @Override
                public void windowBack(int index) {
                    LogUtils.e(index);
                    for (ConditionEntity conditionEntity : dataList) {
                        conditionEntity.setSelect(false);
                    }
                    dataList.get(index).setSelect(true);
                    if (label == 0) {
                        mType = dataList.get(index).getSimpleName();
                    } else if (1 == label) {
                        type = dataList.get(index).getSkey();
                    } else if (2 == label) {
                        // A sortNo of 3, for example, is stored as "3".
                        status = "" + dataList.get(index).getSortNo();
                    } else if (3 == label) {
                        sort = dataList.get(index).getSkey();
                    }
                    view.setText(dataList.get(index).getName());
                    getTeamLawData();
                }
            });
        } else {
            ToastUtils.showShortCenter("数据异常，请稍后再试");
        }
    }

    @Override
    public void onRefresh() {
        // Swipe refresh always restarts from page 1, and onSuccess then clears the old rows.
        currPage = 1;
        getTeamLawData();

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Either the search key or the enter key triggers a search, only on key release so that
        // one press searches once. The event is still passed on to the normal key handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                && event.getAction() == KeyEvent.ACTION_UP) {
            search();
        }
        return super.dispatchKeyEvent(event);
    }


    public void search() {
        currPage = 1;
        // Trimmed so leading or trailing spaces are not sent; an empty box searches with an empty
        // string.
        search = enforceSearch.getText().toString().trim();
        getTeamLawData();
    }


    /**
     * Runs on the main thread. Only the message teamTravelFragment reloads the list; other
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if (event.getMessage().equals("teamTravelFragment")) {
            refreshData();
        }
    }

    public void refreshData() {
        // Load-more is switched off before reloading page 1, and onSuccess turns it back on only
        // when more pages remain.
        mAdapter.setEnableLoadMore(false);
        currPage = 1;
        getTeamLawData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes to the front, including its first showing, so
        // returning from a details screen shows fresh rows.
        refreshData();
    }

    /**
     * Back button target; it closes the screen.
     */
    @OnClick(R.id.enforce_title_back)
    public void onViewClicked() {
        finish();
    }
}
