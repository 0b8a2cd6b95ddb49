/*
 * Shows a pull-to-refresh, paged list of team notes for the host detail activity. initView builds
 * the adapter and starts the first load; a swipe calls getData(true) and the adapter's load-more
 * callback calls getData(false). Each request reads the team id and travel type from the host
 * activity. The response goes through setData, which advances the shared page counter, fills or
 * extends the adapter and tells it whether more pages remain. The ViewAnimator shows the list as
 * child 0 and the empty or failed state as child 1.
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
import com.android.daqsoft.large.line.tube.enforce.EnforceReportDetailsActivity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelDetailsActivity;
import com.android.daqsoft.large.line.tube.guide.entity.DetailNote;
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

public class GuideTravelDetailNoteFragment extends BaseFragment {
    @BindView(R.id.guide_rv)
    RecyclerView mRv;
    @BindView(R.id.guide_va)
    ViewAnimator mVa;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private BaseQuickAdapter<DetailNote, BaseViewHolder> mAdapter;

    /**
     * Next page to request: reset to 1 on refresh and advanced by setData after each successful
     * response.
     */
    private int mPage = 1;

    private String mId = "";

    public static GuideTravelDetailNoteFragment getInstance(String id) {
        return new GuideTravelDetailNoteFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_enfor_note;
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
        mAdapter = new BaseQuickAdapter<DetailNote, BaseViewHolder>(R.layout.item_guide_enfor_note, null) {
            @Override
            protected void convert(BaseViewHolder helper, DetailNote item) {
                // Each text falls back to "未知" (unknown) when ObjectUtils reports the value empty.
                helper.setText(R.id.tv_name, "执法人员:" + (ObjectUtils.isNotEmpty(item.getCreateName()) ? item.getCreateName() : "未知"));
                helper.setText(R.id.tv_mechanism, ObjectUtils.isNotEmpty(item.getCreateOrgan()) ? item.getCreateOrgan() : "未知");
                helper.setText(R.id.tv_place, ObjectUtils.isNotEmpty(item.getAddress()) ? item.getAddress() : "未知");

                String result = ObjectUtils.isNotEmpty(item.getResult()) ? item.getResult() : "未知";
                // The result code picks the status label and tag. teamLawResult1 gives normal, and
                // teamLawResult2 gives abnormal. Any other value, including an empty result, shows
                // unknown with the abnormal tag.
                if (result.equals("teamLawResult1")) {
                    //正常
                    helper.setText(R.id.tv_status, "正常");
                    helper.setBackgroundRes(R.id.tv_status, R.mipmap.common_tag_zhengchang);
                } else if (result.equals("teamLawResult2")) {
                    //异常
                    helper.setText(R.id.tv_status, "异常");
                    helper.setBackgroundRes(R.id.tv_status, R.mipmap.common_tag_yichang);
                } else {
                    helper.setText(R.id.tv_status, "未知");
                    helper.setBackgroundRes(R.id.tv_status, R.mipmap.common_tag_yichang);
                }
                helper.setOnClickListener(R.id.tv_see_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The row's id goes to the report details screen as a string extra under
                        // the key id.
                        bundle.putString("id", item.getId() + "");
                        ActivityUtils.startActivity(EnforceReportDetailsActivity.class, bundle);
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

        // Travel type 0 asks for the guide notes and any other value asks for the law notes. The
        // cast requires the host to be GuideTeamTravelDetailsActivity.
        String type = ((GuideTeamTravelDetailsActivity)getActivity()).getTravelType() == 0 ? "appTeamGuide" : "appTeamLaw";

        // The page size "10" must match the size check in setData, or the end of the list is
        // detected wrongly. The request ends with the view.
        mDisposables.add(RetrofitHelper.getApiService()
                .getGuideEnforceDetailNote(type, "10", mPage + "", ((GuideTeamTravelDetailsActivity)getActivity()).getmTeamId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<DetailNote>>() {
                    @Override
                    public void accept(BaseResponse<DetailNote> resp) throws Exception {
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
        // The page advances on every success, even an empty one: a refresh sends page 1 and leaves
        // mPage at 2 for the next load-more.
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

        // Fewer than 10 rows marks the last page. For example, 7 rows ends loading, while exactly
        // 10 keeps it open and the next empty page then ends it. isRefresh is passed on, so a
        // short first page is flagged differently from a short later page.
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
