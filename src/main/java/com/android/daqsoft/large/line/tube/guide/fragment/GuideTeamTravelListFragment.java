/*
 * Shows a paged, pull-to-refresh list of team records fetched from the guide enforcement list API,
 * filtered by a search text and a status code. initView builds the adapter and loads page one, and
 * the swipe gesture, setmStatas and the adapter's load-more callback all go through getData.
 * getData posts the request on an IO thread and hands the result to setData on the main thread.
 * mPage is shared state: a refresh resets it to 1 and each successful response advances it by one,
 * so the next load-more asks for the following page. Tapping a row opens the details activity with
 * that row's id and team number.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelDetailsActivity;
import com.android.daqsoft.large.line.tube.guide.entity.GuideTeamListEty;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GuideTeamTravelListFragment extends BaseFragment {

    @BindView(R.id.guide_rv)
    RecyclerView mRv;
    @BindView(R.id.guide_va)
    ViewAnimator mVa;
    @BindView(R.id.swipeLayout_guide)
    SwipeRefreshLayout swipeLayout;
    /**
     * Built in initAdapter; getData touches it directly, so no load may start before initAdapter
     * has run.
     */
    private BaseQuickAdapter<GuideTeamListEty, BaseViewHolder> mAdapter;
    /**
     * Empty search text and status "3" are what the first load sends until setmStatas replaces
     * them.
     */
    private String mSearch = "";
    private String mStatas = "3";
    /**
     * One-based number of the next page to request; setData advances it after every successful
     * response.
     */
    private int mPage = 1;

    public static GuideTeamTravelListFragment getInstance(String title) {
        return new GuideTeamTravelListFragment();
    }

    /**
     * Replaces both filters and reloads from the first page, so rows from the old filter are
     * replaced rather than appended to.
     */
    public void setmStatas(String mStatas, String mSearch) {
        this.mSearch = mSearch;
        mPage = 1;
        this.mStatas = mStatas;
        getData(true);
    }

    //初始化View的代码写在initView()
    @Override
    protected void initView() {
        // The order matters because getData uses mAdapter and swipeLayout, which initAdapter sets
        // up.
        initAdapter();
        getData(true);
    }

    private void initAdapter() {
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no rows; setData fills it later through setNewData or addData.
        mAdapter = new BaseQuickAdapter<GuideTeamListEty, BaseViewHolder>(R.layout.item_guide_team_route_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, GuideTeamListEty item) {
                // Maps the state code to a label: 4 gets "已结束" with its own tag background, 2 gets
                // "已提交", 9 gets "已盖章", and any other value, such as 3, falls through to "已出团";
                // every state but 4 shares the same background.
                if (item.getState() == 4) {
                    helper.setText(R.id.item_enforce_notice_report_status, "已结束");
                    helper.setBackgroundRes(R.id.item_enforce_notice_report_status, R.mipmap.zf_zf_tag_yizhifa);
                } else if (item.getState() == 2) {
                    helper.setText(R.id.item_enforce_notice_report_status, "已提交");
                    helper.setBackgroundRes(R.id.item_enforce_notice_report_status, R.mipmap.zf_zf_tag_weizhifa);
                } else if (item.getState() == 9) {
                    helper.setText(R.id.item_enforce_notice_report_status, "已盖章");
                    helper.setBackgroundRes(R.id.item_enforce_notice_report_status, R.mipmap.zf_zf_tag_weizhifa);
                } else {
                    helper.setText(R.id.item_enforce_notice_report_status, "已出团");
                    helper.setBackgroundRes(R.id.item_enforce_notice_report_status, R.mipmap.zf_zf_tag_weizhifa);
                }
                helper.setText(R.id.item_team_stats_name, item.getName());
                helper.setText(R.id.tv_name, item.getLineName());
                helper.setText(R.id.tv_tour_id, item.getTeamNo());
                helper.setText(R.id.tv_team_name, item.getCreateUser());
            }
        };

        // Fetches the next page without resetting mPage, so the new rows are appended after the
        // current ones.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Concatenating with an empty string turns the id into text, so an id of 57 is
                // sent as "57".
                GuideTeamListEty ety = (GuideTeamListEty) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("tourteamId", "" + ety.getId());
                bundle.putString("teamNo", ety.getTeamNo());
                ActivityUtils.startActivity(GuideTeamTravelDetailsActivity.class, bundle);
            }
        });
        mAdapter.openLoadAnimation(3);
        mRv.setAdapter(mAdapter);
    }

    /**
     * A refresh resets the page, turns load-more off so a scroll cannot request a later page while
     * page one is loading, and shows the spinner. Load-more is turned back on only in the success
     * or error callback.
     */
    public void getData(final boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
            mAdapter.setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        // Page size is fixed at "10"; setData compares against the same 10 to decide whether more
        // pages exist. The request ends with the view.
        mDisposables.add(RetrofitHelper.getApiService().getGuideEnforceList(mSearch, mStatas, "10", mPage + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<GuideTeamListEty>>() {
                    @Override
                    public void accept(BaseResponse<GuideTeamListEty> response) throws Exception {
                        // A refresh always sets isRefresh for setData, so an empty first page
                        // shows the empty child instead of leaving stale rows visible.
                        setData(isRefresh, response.getDatas());
                        if (isRefresh) {
                            mAdapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failed refresh switches the animator to the empty child; a failed next
                        // page keeps the pages already showing.
                        if (isRefresh) {
                            mVa.setDisplayedChild(1);
                            mAdapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                }));
    }

    /**
     * Example: a refresh that returns 10 rows moves mPage from 1 to 2, shows child 0, replaces the
     * rows and calls loadMoreComplete, so the next scroll asks for page 2. A refresh that returns
     * 4 rows also moves mPage to 2 but calls loadMoreEnd, because 4 is below the page size. A null
     * list counts as size 0.
     */
    private void setData(boolean isRefresh, List data) {
        // Advances even when the page is empty; the size check below then ends load-more, so no
        // request is made for the skipped page number.
        mPage++;

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size > 0) {
                mVa.setDisplayedChild(0);
                mAdapter.setNewData(data);
            } else {
                // The adapter keeps its earlier rows here, and only the animator switches to the
                // empty child.
                mVa.setDisplayedChild(1);
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A page shorter than the size of 10 sent in getData is taken as the last one.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_teamtraveldetail;
    }

    /**
     * Left empty: this fragment calls the API service directly instead of going through a
     * presenter.
     */
    @Override
    public void initPresenter() {

    }
}
