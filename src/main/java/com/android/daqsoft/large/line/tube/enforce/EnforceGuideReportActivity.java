/*
 * Shows a paged list of guide reports, each with its content, informant, phone, time and a handled
 * or unhandled tag. Tapping an item's detail area opens EnforceGuideDetailActivity with that
 * report's id. Every load goes through getGuideReportData, which fetches page currPage at 10 rows
 * per page and merges the rows into guideReportList, the list the adapter renders. onResume and
 * pull-to-refresh reset currPage to 1, while the adapter's load-more callback increments it before
 * fetching. The adapter must exist before any of these paths run, and initView creates it.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.os.Bundle;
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
import com.android.daqsoft.large.line.tube.enforce.entity.GuideReportEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 执法处理-----导游举报处理列表
 *
 */
public class EnforceGuideReportActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.enforce_compliant_head)
    HeadView enforceCompliantHead;
    @BindView(R.id.enforce_compliant_list)
    RecyclerView enforceCompliantList;
    @BindView(R.id.swipe_enforce_complaint)
    SwipeRefreshLayout swipeEnforceComplaint;
    /**
     * Created in initAdapter; onResume and the request callback dereference it, so both rely on
     * initView having run first.
     */
    BaseQuickAdapter mAdapter = null;
    /**
     * Shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    List<GuideReportEntity> guideReportList = new ArrayList<>();
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    /**
     * Page number sent to the server, starting at 1; reset to 1 for a fresh load and incremented
     * for each load-more.
     */
    int currPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enforce_complaint;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        enforceCompliantHead.setTitle("导游举报处理");
        swipeEnforceComplaint.setOnRefreshListener(this);
        initAdapter();
    }

    public void getGuideReportData() {
        // Asks for 10 rows per page; the request runs on the io scheduler and the callback on the
        // main thread.
        RetrofitHelper.getApiService().getTeamGuideReportHandle(currPage, 10)
                .compose(ProgressUtils.<GuideReportEntity>applyProgressBar(this, true)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<GuideReportEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<GuideReportEntity> t) {
                       // A response counts as data only with code 0 and a non-empty list; anything
                       // else takes the empty-state branch.
                       if (t.getCode() == 0 && ObjectUtils.isNotEmpty(t.getDatas()) && t.getDatas().size() > 0) {
                            // Example: on page 2 of 3, load-more stays on; on page 3 of 3, the
                            // adapter marks the end and stops asking for more.
                            if (t.getPage().getCurrPage() < t.getPage().getTotalPage()) {
                                mAdapter.loadMoreComplete();
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                mAdapter.loadMoreEnd();
                                mAdapter.setEnableLoadMore(false);
                            }

                            frameNoData.setVisibility(View.GONE);
                            enforceCompliantList.setVisibility(View.VISIBLE);
                            swipeEnforceComplaint.setRefreshing(false);
                            // later pages are appended to what is already shown
                            if (currPage == 1)
                                guideReportList.clear();
                            guideReportList.addAll(t.getDatas());
                            mAdapter.notifyDataSetChanged();


                        } else {
                            // A successful but empty response shows the no-data frame without a
                            // toast; only a non-zero code shows the server's message.
                            if (t.getCode() != 0)
                                ToastUtils.showShortCenter(t.getMessage());
                            swipeEnforceComplaint.setRefreshing(false);
                            frameNoData.setVisibility(View.VISIBLE);
                            enforceCompliantList.setVisibility(View.GONE);


                        }
                    }
                });
    }

    public void initAdapter() {
        enforceCompliantList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<GuideReportEntity, BaseViewHolder>(R.layout.item_enforce_notice_guide_report_list, guideReportList) {
            @Override
            protected void convert(BaseViewHolder helper, final GuideReportEntity item) {
                helper.setText(R.id.item_enforce_notice_guide_report_title, item.getContent());
                helper.setText(R.id.item_enforce_notice_guide_report_name, item.getInformant());
                helper.setText(R.id.item_enforce_notice_guide_report_phone, item.getPhone());
                helper.setText(R.id.item_enforce_notice_guide_report_time, item.getCreateTime());

                // Only a value of 1 counts as handled; any other value shows the unhandled text
                // and image.
                if (item.getIsHandle() == 1) {
                    helper.setText(R.id.item_enforce_notice_guide_report_status, "已处理");
                    helper.setBackgroundRes(R.id.item_enforce_notice_guide_report_status, R.mipmap.gld_yjs);
                } else {
                    helper.setText(R.id.item_enforce_notice_guide_report_status, "未处理");
                    helper.setBackgroundRes(R.id.item_enforce_notice_guide_report_status, R.mipmap.zf_zf_tag_weizhifa);
                }

                helper.setOnClickListener(R.id.item_enforce_notice_guide_report_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        // The item is captured as final, so each row's listener opens the report
                        // that row was bound with.
                        bundle.putString("id",item.getId());
                        ActivityUtils.startActivity(EnforceGuideDetailActivity.class,bundle);
                    }
                });


            }
        };

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, so currPage already names the
                // page being fetched when the callback checks for page 1.
                currPage++;
                getGuideReportData();
            }
        });
        enforceCompliantList.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // With the page reset to 1, the callback clears the list before adding rows, so the
        // content is replaced instead of appended.
        currPage = 1;
        getGuideReportData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // With load-more turned off during the page-1 reload, the adapter does not call
        // onLoadMoreRequested until the callback turns it back on for a result with more pages.
        mAdapter.setEnableLoadMore(false);
        currPage = 1;
        // Runs on every resume, including the first, so the screen's initial load comes from here
        // rather than from initView.
        getGuideReportData();

    }
}
