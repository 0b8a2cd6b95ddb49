/*
 * Shows a list of complaints fetched from the server in a pull-to-refresh RecyclerView, and
 * switches to a no-data frame when nothing comes back. initView wires the refresh listener and
 * builds the adapter over complaintList. Every onResume and every swipe calls getComplaintData,
 * which refills that list in place and notifies the adapter. The list object is shared with the
 * adapter, so it must be refilled rather than reassigned. A row shows either the handling remark
 * with its date or only the complaint date, depending on whether a remark is present.
 */
package com.android.daqsoft.large.line.tube.enforce;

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
import com.android.daqsoft.large.line.tube.enforce.entity.ComplaintEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SnackbarUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 执法投诉列表
 */

public class EnforceComplaintActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.enforce_compliant_list)
    RecyclerView enforceCompliantList;
    @BindView(R.id.swipe_enforce_complaint)
    SwipeRefreshLayout swipeEnforceComplaint;
    @BindView(R.id.enforce_compliant_head)
    HeadView enforceCompliantHead;

    /**
     * Built in initAdapter. onResume dereferences it, so initView must have run before the first
     * resume.
     */
    BaseQuickAdapter mAdapter = null;

    /**
     * Handed to the adapter by reference. getComplaintData clears and refills this same instance,
     * so the adapter sees the new rows without being recreated.
     */
    List<ComplaintEntity> complaintList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_enforce_complaint;
    }

    @Override
    public void initView() {
        enforceCompliantHead.setTitle("游客投诉");
        swipeEnforceComplaint.setOnRefreshListener(this);
        initAdapter();

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Requests the list with fixed arguments on the IO scheduler, with a progress bar applied, and
     * handles the reply on the main thread. Both branches of onSuccess stop the swipe spinner, so
     * a refresh ends whether or not rows arrived.
     */
    public void getComplaintData() {
        RetrofitHelper.getApiService().getComplaintList("", "guide", "0")
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ComplaintEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<ComplaintEntity> t) {

                        // Rows are shown only for code 0 with at least one item. For example, code
                        // 0 with an empty list falls to the else branch and shows the no-data
                        // frame without a toast.
                        if (t.getCode() == 0 && ObjectUtils.isNotEmpty(t.getDatas()) && t.getDatas().size() > 0) {
                            frameNoData.setVisibility(View.GONE);
                            enforceCompliantList.setVisibility(View.VISIBLE);
                            swipeEnforceComplaint.setRefreshing(false);
                            complaintList.clear();
                            complaintList.addAll(t.getDatas());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            swipeEnforceComplaint.setRefreshing(false);
                            // Only a non-zero code surfaces the server message; an empty but
                            // successful reply stays silent.
                            if (t.getCode() != 0) {
                                ToastUtils.showShortCenter(t.getMessage());
                            }
                            frameNoData.setVisibility(View.VISIBLE);
                            enforceCompliantList.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void initAdapter() {
        enforceCompliantList.setLayoutManager(new LinearLayoutManager(this));
        // Binds each ComplaintEntity to a row. Both branches set visibility on every bind because
        // recycled rows keep the state of the previous item.
        mAdapter = new BaseQuickAdapter<ComplaintEntity, BaseViewHolder>(
                R.layout.item_enforce_notice_complain_list, complaintList) {
            @Override
            protected void convert(BaseViewHolder holder, final ComplaintEntity entity) {
                holder.setText(R.id.item_enforce_notice_report_name, entity.getReasonDetail());
                // With a remark, the result block is shown and the standalone time is hidden. The
                // labelled remark goes through SnackbarUtils.setContentTextColor with the main
                // colour and offsets 0 and 4. Without a remark the reverse holds, and the date
                // goes into the standalone time view instead.
                if (ObjectUtils.isNotEmpty(entity.getRemark())) {
                    holder.setVisible(R.id.item_enforce_notice_complaint_result_ll, true);
                    holder.setVisible(R.id.item_enforce_notice_complain_time, false);
                    holder.setText(R.id.item_enforce_notice_complain_result, SnackbarUtils.setContentTextColor("处理意见：" + entity.getRemark()
                            , getResources().getColor(R.color.main), 0, 4));
                    holder.setText(R.id.item_enforce_notice_complain_result_time, entity.getComplaintDate());
                } else {
                    holder.setVisible(R.id.item_enforce_notice_complaint_result_ll, false);
                    holder.setVisible(R.id.item_enforce_notice_complain_time, true);
                    holder.setText(R.id.item_enforce_notice_complain_time, entity.getComplaintDate());
                }
            }
        };
        enforceCompliantList.setAdapter(mAdapter);

    }

    @Override
    public void onRefresh() {
        getComplaintData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Load-more is switched off because each fetch replaces the whole list at once. Fetching
        // here also reloads the data whenever the screen comes back to the foreground.
        mAdapter.setEnableLoadMore(false);
        getComplaintData();
    }
}
