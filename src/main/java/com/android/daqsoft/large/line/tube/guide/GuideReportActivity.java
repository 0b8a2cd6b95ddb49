/*
 * Shows the current user's guide reports in two tabs, unhandled and handled, from one shared list
 * that the adapter renders. Opening the screen, switching tabs and pulling to refresh all call
 * getGuideReportData with the selected tab index as the status. Each response either fills the
 * list or swaps in the no-data frame. page and reportIndex are the shared state: page 1 means the
 * list is replaced rather than appended, and both onResume and onTabSelect reset page to 1 before
 * loading. onResume uses the adapter built in initView, so that adapter must exist before the
 * first resume.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.enforce.adapter.EnforceNoticeAdapter;
import com.android.daqsoft.large.line.tube.enforce.entity.GuideReportEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.entity.MultiItemEntity;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GuideReportActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnTabSelectListener {

    @BindView(R.id.guide_complaint_title)
    HeadView guideComplaintTitle;
    @BindView(R.id.segment_guide_complaint_notice)
    SegmentTabLayout segmentGuideComplaintNotice;
    @BindView(R.id.guide_complaint_list)
    RecyclerView guideComplaintList;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.swipe_guide_complaint)
    SwipeRefreshLayout swipeGuideComplaint;
    /**
     * Read from the "type" intent extra, default 0, and passed straight to the adapter; this class
     * makes no other use of it.
     */
    int type = 0;

    /**
     * Tab labels; a tab's position, 0 or 1, becomes reportIndex and is sent as the status of the
     * request.
     */
    private String[] reportTitles = {"未处理", "已处理"};
    EnforceNoticeAdapter adapter = null;
    /**
     * Handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    ArrayList<MultiItemEntity> list = new ArrayList<>();
    int reportIndex = 0;
    /**
     * Page number sent with a fixed page size of 10; when it is 1 the refresh spinner is shown and
     * the list is cleared before new rows are added.
     */
    int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_complaint;
    }

    @Override
    public void initView() {
        guideComplaintTitle.setTitle("我举报的");
        type = getIntent().getIntExtra("type", 0);
        segmentGuideComplaintNotice.setOnTabSelectListener(this);
        segmentGuideComplaintNotice.setTabData(reportTitles);
        swipeGuideComplaint.setOnRefreshListener(this);
        adapter = new EnforceNoticeAdapter(list);
        adapter.setType(type);
        guideComplaintList.setLayoutManager(new LinearLayoutManager(this));
        guideComplaintList.setAdapter(adapter);
        adapter.expandAll();
    }

    @Override
    public void initPresenter() {
    }

    //获取我举报的导游数据
    public void getGuideReportData(int status) {
        // Only the first page shows the spinner; onFinish hides it after every request, whatever
        // the outcome.
        if (page == 1) {
            swipeGuideComplaint.setRefreshing(true);
        }

        RetrofitHelper.getApiService().getGuideReport(status, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<GuideReportEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<GuideReportEntity> response) {
                        // Rows are shown only when code is 0 and datas is non-empty; any other
                        // response, including a successful empty page, falls through to the
                        // no-data frame.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            // Example: currPage 1 of totalPage 3 keeps load-more enabled, while
                            // currPage 3 of 3 marks the end so the adapter stops asking for more.
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                //不是最后一页
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            } else {
                                //是最后一页
                                adapter.loadMoreEnd();
                            }
                            frameNoData.setVisibility(View.GONE);
                            guideComplaintList.setVisibility(View.VISIBLE);

                            // Clearing here, on success, keeps the old rows visible until the
                            // replacement data arrives.
                            if (page == 1) {
                                list.clear();
                            }

                            list.addAll(response.getDatas());
                            adapter.notifyDataSetChanged();

                        } else {
                            // Server errors get a toast with their message; an empty successful
                            // result only shows the no-data frame.
                            if (response.getCode() != 0) {
                                ToastUtils.showShortCenter(response.getMessage());
                            }
                            frameNoData.setVisibility(View.VISIBLE);
                            guideComplaintList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, so the spinner started for page 1 does
                        // not stay on.
                        swipeGuideComplaint.setRefreshing(false);
                    }
                });

    }

    @Override
    public void onRefresh() {
        // Reloads with the current page value, unlike onTabSelect and onResume, which reset it to
        // 1 first.
        getGuideReportData(reportIndex);
    }

    @Override
    public void onTabSelect(int position) {
        reportIndex = position;
        // Resetting to page 1 makes the new tab's results replace the previous tab's rows instead
        // of being appended to them.
        page = 1;
        getGuideReportData(reportIndex);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Load-more is switched off before the first page reloads; the success handler turns it
        // back on when more pages remain.
        adapter.setEnableLoadMore(false);
        page = 1;
        getGuideReportData(reportIndex);
    }
}
