/*
 * Shows travel-agency complaints in three status tabs, reusing the enforcement module's list item
 * layout and detail screen. Selecting a tab, pulling to refresh and resuming the screen all lead
 * to getComplaintData, which sends the tab index as the status filter. getComplaintData refills
 * complaintList, the same list the adapter was built on, so clearing and refilling it and then
 * calling notifyDataSetChanged is how new rows appear. The ViewAnimator shows the list as child 0
 * and the fallback view as child 1. initView has to run before onResume, because onResume uses
 * mAdapter.
 */
package com.android.daqsoft.large.line.tube.travelagency;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.enforce.EnforceComplaintDetailActivity;
import com.android.daqsoft.large.line.tube.enforce.entity.ComplaintEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.SnackbarUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//举报投诉界面(复用执法模块投诉列表)
public class ComplaintManagerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Created in initAdapter and null until then; getComplaintData's success path and onResume
     * both depend on initView having run first.
     */
    BaseQuickAdapter mAdapter = null;
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place rather than
     * replaced, which keeps the adapter seeing the current rows.
     */
    List<ComplaintEntity> complaintList = new ArrayList<>();
    @BindView(R.id.tab_top)
    CommonTabLayout mTabLayoutTop;
    /**
     * Position of the selected tab, sent to the server as the status query; 0 is 待受理, 1 is 办理中 and
     * 2 is 已结案, following the order of mTitles.
     */
    private int status = 0;
    /**
     * The list request last made; a newer one drops it, so only the current tab's answer is shown.
     */
    private Disposable complaintRequest;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"待受理", "办理中", "已结案"};
    @BindView(R.id.complaint_va)
    ViewAnimator mVa;
    @BindView(R.id.enforce_compliant_list)
    RecyclerView enforceCompliantList;
    @BindView(R.id.swipe_enforce_complaint)
    SwipeRefreshLayout swipeEnforceComplaint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_manager;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // Adds one TabEntity per title in array order, so a tab's position equals its index in
        // mTitles and the status value that is sent.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayoutTop.setTabData(mTabEntities);
        mTabLayoutTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // For example, tapping 已结案 gives position 2, so the request carries "2".
                status = position;
                getComplaintData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        swipeEnforceComplaint.setOnRefreshListener(this);
        initAdapter();
    }


    @OnClick({R.id.guide_enforce_title_back, R.id.guide_enforce_title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guide_enforce_title_back:
                finish();
                break;
            case R.id.guide_enforce_title_name:
                break;
        }
    }

    @Override
    public void onRefresh() {
        getComplaintData();
    }

    /**
     * Loads the list for the current status. Reached from onResume, tab selection and
     * pull-to-refresh; a request still running is disposed, and the result replaces the whole list.
     */
    public void getComplaintData() {
        // The spinner is turned on for every caller, not only pull-to-refresh, and both result
        // callbacks turn it off again.
        swipeEnforceComplaint.setRefreshing(true);

        if (complaintRequest != null) {
            complaintRequest.dispose();
        }
        // The call runs on the IO scheduler and delivers on the main thread, so both callbacks may
        // touch views; the arguments are the stored resourceCode, the fixed type "travel" and the
        // status as a string.
        complaintRequest = RetrofitHelper.getApiService().getComplaintList(SPUtils.getInstance().getString("resourceCode"),"travel", status + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse<ComplaintEntity>>() {
            @Override
            public void accept(BaseResponse<ComplaintEntity> response) throws Exception {
                swipeEnforceComplaint.setRefreshing(false);
                // Success needs code 0 and a non-empty list. An empty answer with code 0 falls
                // into the else branch and shows child 1 without a toast, which hides the old rows
                // without clearing them.
                if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                    mVa.setDisplayedChild(0);
                    complaintList.clear();
                    complaintList.addAll(response.getDatas());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Only a failure reported by the server shows its message.
                    if (response.getCode() != 0) {
                        ToastUtils.showShortCenter(response.getMessage());
                    }
                    mVa.setDisplayedChild(1);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing errors switch to the fallback view without any message.
                mVa.setDisplayedChild(1);
                swipeEnforceComplaint.setRefreshing(false);
            }
        });

    }

    public void initAdapter() {
        enforceCompliantList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<ComplaintEntity, BaseViewHolder>(R.layout.item_enforce_notice_complain_list, complaintList) {
            @Override
            protected void convert(BaseViewHolder helper, ComplaintEntity item) {

                helper.setText(R.id.item_enforce_notice_report_name, item.getReasonDetail());

                // A row with a remark shows the result block with the remark and the date; a row
                // without one shows only the date, in the separate time field.
                if (ObjectUtils.isNotEmpty(item.getRemark())) {
                    helper.setVisible(R.id.item_enforce_notice_complaint_result_ll, true);
                    helper.setVisible(R.id.item_enforce_notice_complain_time, false);
                    // Characters 0 to 4 cover the four-character label 处理意见 ahead of the colon, so
                    // only the label takes the main color.
                    helper.setText(R.id.item_enforce_notice_complain_result, SnackbarUtils.setContentTextColor("处理意见：" + item.getRemark(), getResources().getColor(R.color.main), 0, 4));
                    helper.setText(R.id.item_enforce_notice_complain_result_time, item.getComplaintDate());
                } else {
                    helper.setVisible(R.id.item_enforce_notice_complaint_result_ll, false);
                    helper.setVisible(R.id.item_enforce_notice_complain_time, true);
                    helper.setText(R.id.item_enforce_notice_complain_time, item.getComplaintDate());
                }

            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's query code is passed to the detail screen under the key "code".
                ComplaintEntity item = (ComplaintEntity) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("code", item.getQuerycode());

                ActivityUtils.startActivity(EnforceComplaintDetailActivity.class, bundle);
            }
        });
        enforceCompliantList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Load-more is switched off because the request has no paging parameters and replaces the
        // whole list; this line fails if initAdapter has not yet created mAdapter.
        mAdapter.setEnableLoadMore(false);
        // Reloading on every resume refreshes the list when the user returns from the detail
        // screen.
        getComplaintData();
    }
}
