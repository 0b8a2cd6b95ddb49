/*
 * Lists complaints against the current guide in three status tabs and reloads the selected tab on
 * resume, on tab select and on pull-to-refresh. getComplaintData sends the stored resource code
 * and the tab position to the API under a progress bar. It then refills the shared `list` shown by
 * an EnforceNoticeAdapter, or shows the no-data frame. The spinner is cleared in onFinish.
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
import com.android.daqsoft.large.line.tube.enforce.entity.ComplaintEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.entity.MultiItemEntity;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GuideComplaintActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnTabSelectListener {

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
     * The position of each title, 0 to 2, is what getComplaintData sends as the index string.
     */
    private String[] complaintTitles = {"待受理", "办理中", "已结案"};
    /**
     * Read once from SPUtils in initView and sent unchanged with every request.
     */
    String resourceCode = "";
    EnforceNoticeAdapter adapter = null;
    ArrayList<MultiItemEntity> list = new ArrayList<>();
    /**
     * The selected tab, kept so that refresh and resume reload the same tab; it starts at 0, the
     * first title.
     */
    int complaintIndex = 0;

    @Override
    public void initView() {
        guideComplaintTitle.setTitle("被投诉");
        resourceCode = SPUtils.getInstance().getString("resourceCode");

        segmentGuideComplaintNotice.setOnTabSelectListener(this);
        segmentGuideComplaintNotice.setTabData(complaintTitles);
        swipeGuideComplaint.setOnRefreshListener(this);

        // The adapter holds the same `list` that onSuccess refills in place.
        adapter = new EnforceNoticeAdapter(list);
        guideComplaintList.setLayoutManager(new LinearLayoutManager(this));
        guideComplaintList.setAdapter(adapter);
        adapter.expandAll();
    }

    public void getComplaintData(int index) {
        // The position becomes a string, so tab 2 is sent as "2", together with the resource code
        // and the fixed "guide" argument.
        RetrofitHelper.getApiService().getComplaintList(resourceCode, "guide", index + "")
                .compose(ProgressUtils.<ComplaintEntity>applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ComplaintEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<ComplaintEntity> response) {
                        // Rows are shown only for a zero code with at least one entry; any other
                        // result shows the no-data frame.
                        if (response.getCode() == 0 &&
                                ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            frameNoData.setVisibility(View.GONE);
                            guideComplaintList.setVisibility(View.VISIBLE);
                            list.clear();
                            list.addAll(response.getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code toasts the server message; a successful but empty
                            // answer stays silent.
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
                        // Nothing in this class switches the spinner on, so only the pull gesture
                        // starts it, and this stops it.
                        swipeGuideComplaint.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        getComplaintData(complaintIndex);
    }

    @Override
    public void onTabSelect(int position) {
        // The index is stored before loading, so a later refresh or resume asks for the same tab.
        complaintIndex = position;
        getComplaintData(complaintIndex);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Load-more is turned off each time the screen resumes, because each request returns the
        // whole tab at once.
        adapter.setEnableLoadMore(false);
        // Reloads the remembered tab whenever the screen comes back.
        getComplaintData(complaintIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_complaint;
    }


}
