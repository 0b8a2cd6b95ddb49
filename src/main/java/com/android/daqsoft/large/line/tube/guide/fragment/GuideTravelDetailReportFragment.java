/*
 * Shows a pull-to-refresh, paged list of report records (content, informant, phone and time) for
 * the team held by the host detail activity. initView builds the adapter and loads page 1; a swipe
 * calls getData(true) and the adapter's load-more callback calls getData(false). Responses pass
 * through setData, which advances the page counter, replaces or extends the rows and marks whether
 * more pages remain. Child 0 of the ViewAnimator holds the list and child 1 the empty or failed
 * state.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.enforce.EnforceGuideDetailActivity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelDetailsActivity;
import com.android.daqsoft.large.line.tube.guide.entity.DetailReport;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GuideTravelDetailReportFragment extends BaseFragment {
    @BindView(R.id.guide_rv)
    RecyclerView mRv;
    @BindView(R.id.guide_va)
    ViewAnimator mVa;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private BaseQuickAdapter<DetailReport, BaseViewHolder> mAdapter;

    /**
     * Next page to request: reset to 1 on refresh and advanced by setData after each successful
     * response, empty or not.
     */
    private int mPage = 1;

    private String mId = "";

    public static GuideTravelDetailReportFragment getInstance(String id) {
        return new GuideTravelDetailReportFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_enfor_report;
    }

    @Override
    protected void initView() {
        // The adapter must exist before getData runs, since a refresh calls
        // mAdapter.setEnableLoadMore at once.
        initAdapter();
        getData(true);
    }

    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        mAdapter = new BaseQuickAdapter<DetailReport, BaseViewHolder>(R.layout.item_guide_enfor_report, null) {
            @Override
            protected void convert(BaseViewHolder helper, DetailReport item) {
                // Content, informant, phone and creation time each fall back to "未知" (unknown)
                // when ObjectUtils reports them empty.
                helper.setText(R.id.tv_name, ObjectUtils.isNotEmpty(item.getContent()) ? item.getContent() : "未知");
                helper.setText(R.id.tv_report_name, ObjectUtils.isNotEmpty(item.getInformant()) ? item.getInformant() : "未知");
                helper.setText(R.id.tv_report_phone, ObjectUtils.isNotEmpty(item.getPhone()) ? item.getPhone() : "未知");
                helper.setText(R.id.tv_report_time, ObjectUtils.isNotEmpty(item.getCreateTime()) ? item.getCreateTime() : "未知");
                helper.setOnClickListener(R.id.tv_see_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The row's id goes to the guide detail screen as a string extra under the
                        // key id.
                        bundle.putString("id", item.getId() + "");
                        ActivityUtils.startActivity(EnforceGuideDetailActivity.class, bundle);
                    }
                });
            }
        };
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
        mRv.setAdapter(mAdapter);
    }

    private void getData(final boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
            // Load-more stays off during a refresh, so a scroll to the bottom can't ask for a
            // later page while the counter has just been reset to 1.
            mAdapter.setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        // The cast assumes the host is GuideTeamTravelDetailsActivity. The page size "10" must
        // match the check in setData. The request ends with the view.
        mDisposables.add(RetrofitHelper.getApiService()
                .getGuideEnforceDetailReport("10", mPage + "", ((GuideTeamTravelDetailsActivity)getActivity()).getmTeamId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<DetailReport>>() {
                    @Override
                    public void accept(BaseResponse<DetailReport> resp) throws Exception {
                        // Both paths go through setData. Afterwards, only a refresh turns
                        // load-more back on and stops the spinner.
                        setData(isRefresh, resp.getDatas());
                        if (isRefresh) {
                            mAdapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed refresh switches to the second child; a failed load-more keeps
                        // the rows already shown.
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

    private void setData(boolean isRefresh, List data) {
        // The page advances on every success: a refresh sends page 1 and leaves mPage at 2, so the
        // first load-more asks for page 2.
        mPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size > 0) {
                mVa.setDisplayedChild(0);
                mAdapter.setNewData(data);
            } else {
                // An empty refresh shows child 1 without clearing the adapter, so rows from an
                // earlier load stay in it behind the empty view.
                mVa.setDisplayedChild(1);
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        // Fewer than 10 rows marks the last page. For example, 4 rows ends loading, while exactly
        // 10 keeps it open until a later short or empty page. isRefresh is passed on, so a short
        // first page is flagged differently from a short later page.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void initPresenter() {

    }
}
