/*
 * Shows three sections of team messages (report, complaint and guide) in one RecyclerView. Its
 * adapter shares the list field, so every load clears or appends to that list and then notifies
 * the adapter. The int field position picks the section (0, 1 or 2). Each entry point routes
 * through it to one of three fetch methods: header clicks, segment tab picks, swipe refresh,
 * load-more, the EventBus message and refreshData. Fetches run on the IO scheduler and deliver on
 * the main thread. Report and guide keep their own page counters, while complaints carry only a
 * status index.
 */
package com.android.daqsoft.large.line.tube.enforce.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.enforce.adapter.EnforceNoticeAdapter;
import com.android.daqsoft.large.line.tube.enforce.entity.ComplaintEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.GuideReportEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.NoticeReportEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.entity.MultiItemEntity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.entity.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to its own segment tabs and swipe layout; initView registers it with both.
 */
public class EnforceNoticeFragment extends BaseFragment implements OnTabSelectListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.enforce_notice_title)
    HeadView enforceNoticeTitle;
    @BindView(R.id.enforce_notice_report_num)
    TextView enforceNoticeReportNum;
    @BindView(R.id.enforce_notice_report_line)
    View enforceNoticeReportLine;
    @BindView(R.id.enforce_notice_complain_num)
    TextView enforceNoticeComplainNum;
    @BindView(R.id.enforce_notice_complain_line)
    View enforceNoticeComplainLine;
    @BindView(R.id.enforce_notice_guide_report_num)
    TextView enforceNoticeGuideReportNum;
    @BindView(R.id.enforce_notice_guide_report_line)
    View enforceNoticeGuideReportLine;
    @BindView(R.id.enforce_notice_report_ll)
    LinearLayout enforceNoticeReportLl;
    @BindView(R.id.enforce_notice_complain_ll)
    LinearLayout enforceNoticeComplainLl;
    @BindView(R.id.enforce_notice_guide_report_ll)
    LinearLayout enforceNoticeGuideReportLl;
    @BindView(R.id.enforce_notice_list)
    RecyclerView enforceNoticeList;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.swipe_enforce_notice)
    SwipeRefreshLayout swipeEnforceNotice;
    @BindView(R.id.segment_enforce_notice)
    SegmentTabLayout segmentEnforceNotice;
    @BindView(R.id.enforce_notice_report)
    TextView enforceNoticeReport;
    @BindView(R.id.enforce_notice_complain)
    TextView enforceNoticeComplain;
    @BindView(R.id.enforce_notice_guide_report)
    TextView enforceNoticeGuideReport;
    /**
     * Labels loaded into the segment control when the complaint section opens; the index of the
     * picked tab is sent as the complaint status.
     */
    private String[] complaintTitles = {"待受理", "办理中", "已结案"};
    /**
     * Labels for the guide section's two status tabs; the picked index becomes the first argument
     * of the guide request.
     */
    private String[] guideReportTitles = {"未处理", "已处理"};
    EnforceNoticeAdapter adapter = null;
    /**
     * Owned here and handed to the adapter at construction. It is only cleared and refilled in
     * place, never reassigned, so the adapter keeps reading this same list.
     */
    ArrayList<MultiItemEntity> list = new ArrayList<MultiItemEntity>();
    /**
     * Selected status tab of each section. It is kept so refreshes reload the same tab, and reset
     * to 0 when that section's header is clicked.
     */
    int complaintIndex = 0;
    int guideReportIndex = 0;
    /**
     * Section shown: 0 report, 1 complaint, 2 guide. Load-more, tab picks, refreshes and the event
     * handler all branch on it.
     */
    int position = 0;
    /**
     * Page numbers start at 1. Load-more raises the counter of the section shown, and each reload
     * of a section starts it again at 1.
     */
    int reportCurrPage = 1;//拉法报备当前页数
    int guideCurrPage = 1;//指导告知单当前页数
    /**
     * Starts true and is set false once initView has started the first report load.
     */
    public boolean isFirst = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_enforce_notice;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the event method can trigger reloads
        // in between.
        EventBus.getDefault().register(this);
        enforceNoticeTitle.setBackHidden(false);
        enforceNoticeTitle.setTitle("消息");
        // The fragment opens on the report section: its header is marked selected, matching
        // position 0 and the report fetch at the end of this method.
        enforceNoticeReport.setSelected(true);
        enforceNoticeReportNum.setSelected(true);
        enforceNoticeReportLine.setVisibility(View.VISIBLE);

        segmentEnforceNotice.setOnTabSelectListener(this);
        swipeEnforceNotice.setOnRefreshListener(this);
        // The adapter is built over the shared list, so later clear/addAll calls plus
        // notifyDataSetChanged are how rows change.
        adapter = new EnforceNoticeAdapter(list);
        enforceNoticeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        enforceNoticeList.setAdapter(adapter);
        // The report and guide sections come in pages of 10; complaints come in one list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // In the complaint section (position 1) the request is ignored. Example: with
                // reports on page 2, a load-more raises reportCurrPage to 3 and fetches it, and
                // the response is appended.
                if (position == 0) {
                    reportCurrPage++;
                    getReportData();
                } else if (position == 2) {
                    guideCurrPage++;
                    getGuideReportData(guideReportIndex);
                }
            }
        });

        adapter.expandAll();
        // First report load; reportCurrPage is already 1 from its initializer, so the response
        // replaces the list.
        getReportData();
        isFirst = false;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Each header click selects its own label, count and underline and clears the other two. It
     * then resets that section's tab or paging and reloads it. The segment tabs are hidden for
     * reports, which send no status.
     */
    @OnClick({R.id.enforce_notice_report_ll, R.id.enforce_notice_complain_ll, R.id.enforce_notice_guide_report_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enforce_notice_report_ll:
                enforceNoticeReport.setSelected(true);
                enforceNoticeReportNum.setSelected(true);
                enforceNoticeReportLine.setVisibility(View.VISIBLE);
                enforceNoticeComplain.setSelected(false);
                enforceNoticeComplainNum.setSelected(false);
                enforceNoticeComplainLine.setVisibility(View.GONE);
                enforceNoticeGuideReport.setSelected(false);
                enforceNoticeGuideReportNum.setSelected(false);
                enforceNoticeGuideReportLine.setVisibility(View.GONE);
                segmentEnforceNotice.setVisibility(View.GONE);
                position = 0;
                reportCurrPage = 1;
                getReportData();
                break;
            case R.id.enforce_notice_complain_ll:
                enforceNoticeReport.setSelected(false);
                enforceNoticeReportNum.setSelected(false);
                enforceNoticeReportLine.setVisibility(View.GONE);
                enforceNoticeComplain.setSelected(true);
                enforceNoticeComplainNum.setSelected(true);
                enforceNoticeComplainLine.setVisibility(View.VISIBLE);
                enforceNoticeGuideReport.setSelected(false);
                enforceNoticeGuideReportNum.setSelected(false);
                enforceNoticeGuideReportLine.setVisibility(View.GONE);
                segmentEnforceNotice.setVisibility(View.VISIBLE);
                // Tab data is swapped before setCurrentTab, so index 0 refers to the first
                // complaint title.
                segmentEnforceNotice.setTabData(complaintTitles);
                complaintIndex = 0;
                getComplaintData(complaintIndex);
                segmentEnforceNotice.setCurrentTab(complaintIndex);
                // position becomes 1 only after the fetch is started; getComplaintData itself does
                // not read position.
                position = 1;
                break;
            case R.id.enforce_notice_guide_report_ll:
                enforceNoticeReport.setSelected(false);
                enforceNoticeReportNum.setSelected(false);
                enforceNoticeReportLine.setVisibility(View.GONE);
                enforceNoticeComplain.setSelected(false);
                enforceNoticeComplainNum.setSelected(false);
                enforceNoticeComplainLine.setVisibility(View.GONE);
                enforceNoticeGuideReport.setSelected(true);
                enforceNoticeGuideReportNum.setSelected(true);
                enforceNoticeGuideReportLine.setVisibility(View.VISIBLE);
                segmentEnforceNotice.setVisibility(View.VISIBLE);
                segmentEnforceNotice.setTabData(guideReportTitles);
                // Here position is set before the fetch. guideCurrPage goes back to 1 so the
                // response replaces the list rather than appending to it.
                position = 2;
                guideReportIndex = 0;
                guideCurrPage = 1;
                getGuideReportData(guideReportIndex);
                segmentEnforceNotice.setCurrentTab(guideReportIndex);
                break;
        }
    }

    /**
     * 投诉受理数据
     *
     * @param index 选中的状态标签下标
     */
    public void getComplaintData(int index) {
        // Complaints have no paging, so the spinner is shown on every call; onFinish below hides
        // it again.
        swipeEnforceNotice.setRefreshing(true);
        // The status index goes out as a decimal string; picking the third tab sends "2". The
        // other two arguments are fixed.
        RetrofitHelper.getApiService().getComplaintList("", "team", index + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ComplaintEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<ComplaintEntity> response) {
                        // A response counts only when code is 0 and datas is non-empty; then the
                        // whole list is replaced.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            frameNoData.setVisibility(View.GONE);
                            enforceNoticeList.setVisibility(View.VISIBLE);
                            list.clear();
                            list.addAll(response.getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code also shows the server message. A code of 0 with no
                            // rows shows only the no-data frame.
                            if (response.getCode() != 0) {
                                ToastUtils.showShortCenter(response.getMessage());
                            }
                            frameNoData.setVisibility(View.VISIBLE);
                            enforceNoticeList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeEnforceNotice.setRefreshing(false);
                    }
                });
    }

    /**
     * 拉法报备
     */
    public void getReportData() {
        // The spinner is shown only for the first page; later pages rely on the adapter's load-more
        // footer.
        if (reportCurrPage == 1) {
            swipeEnforceNotice.setRefreshing(true);
        }
        // Asks for page reportCurrPage with 10 rows per page.
        RetrofitHelper.getApiService().getTeamLawReport(reportCurrPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NoticeReportEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<NoticeReportEntity> response) {
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            // The returned page info decides whether more remain. With totalPage
                            // 3, currPage 2 keeps load-more on, while currPage 3 marks the end and
                            // turns it off.
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.loadMoreEnd();
                                adapter.setEnableLoadMore(false);
                            }
                            frameNoData.setVisibility(View.GONE);
                            enforceNoticeList.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list and later pages append to it.
                            if (reportCurrPage == 1) {
                                list.clear();
                            }
                            list.addAll(response.getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (response.getCode() != 0) {
                                ToastUtils.showShortCenter(response.getMessage());
                            }
                            // A later page that fails or comes back empty keeps the loaded rows.
                            if (reportCurrPage > 1) {
                                adapter.loadMoreEnd();
                            } else {
                                frameNoData.setVisibility(View.VISIBLE);
                                enforceNoticeList.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeEnforceNotice.setRefreshing(false);
                    }
                });
    }

    /**
     * 指导告知单
     *
     * @param index 选中的状态标签下标
     */
    public void getGuideReportData(int index) {
        // Same flow as getReportData, but it pages with guideCurrPage and sends the status index
        // as the first request argument.
        if (guideCurrPage == 1) {
            swipeEnforceNotice.setRefreshing(true);
        }
        RetrofitHelper.getApiService().getTeamLawGuideReport(index, guideCurrPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<GuideReportEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<GuideReportEntity> response) {
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.loadMoreEnd();
                                adapter.setEnableLoadMore(false);
                            }
                            frameNoData.setVisibility(View.GONE);
                            enforceNoticeList.setVisibility(View.VISIBLE);
                            if (guideCurrPage == 1) {
                                list.clear();
                            }
                            list.addAll(response.getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (response.getCode() != 0) {
                                ToastUtils.showShortCenter(response.getMessage());
                            }
                            if (guideCurrPage > 1) {
                                adapter.loadMoreEnd();
                            } else {
                                frameNoData.setVisibility(View.VISIBLE);
                                enforceNoticeList.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeEnforceNotice.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onTabSelect(int position) {
        // The parameter is the tab picked, while this.position picks the section. Case 0 does
        // nothing because the tab bar is hidden in the report section.
        switch (this.position) {
            case 0:
                break;
            case 1:
                // The complaint list is refetched whole for the new status.
                complaintIndex = position;
                getComplaintData(complaintIndex);
                break;
            case 2:
                guideReportIndex = position;
                // A new status starts again from page 1 so its first response replaces the rows of
                // the previous status.
                guideCurrPage = 1;
                getGuideReportData(guideReportIndex);
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh reloads the current section from its first page and keeps the selected
        // status tab.
        if (position == 0) {
            reportCurrPage = 1;
            getReportData();
        } else if (position == 1) {
            getComplaintData(complaintIndex);
        } else if (position == 2) {
            guideCurrPage = 1;
            getGuideReportData(guideReportIndex);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Only a message equal to "EnforceNoticeFragment" triggers a reload. The reload runs on
        // the main thread, as the subscription asks, and repeats onRefresh's steps.
        if (event.getMessage().equals("EnforceNoticeFragment")) {
            if (position == 0) {
                reportCurrPage = 1;
                getReportData();
            } else if (position == 1) {
                getComplaintData(complaintIndex);
            } else if (position == 2) {
                guideCurrPage = 1;
                getGuideReportData(guideReportIndex);
            }
        }
    }

    /**
     * Lets other code reload the current section; it takes the same steps as onRefresh and the
     * event handler.
     */
    public void refreshData() {
        if (position == 0) {
            reportCurrPage = 1;
            getReportData();
        } else if (position == 1) {
            getComplaintData(complaintIndex);
        } else if (position == 2) {
            guideCurrPage = 1;
            getGuideReportData(guideReportIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check lets onDestroy run unchanged even if the fragment was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
