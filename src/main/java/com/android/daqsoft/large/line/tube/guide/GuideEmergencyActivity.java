/*
 * Shows a guide's emergency events as a list split into two tabs, reloading from the server
 * whenever the screen resumes, the user pulls to refresh or a tab is picked. initView reads the
 * stored resourceCode, wires the tab and refresh listeners and builds the adapter over the shared
 * list. Every load goes through getEmergencyData, which sends the selected tab position with
 * resourceCode and refills that same list in place. onResume dereferences adapter, so setAdapter
 * must have run before the first resume.
 */
package com.android.daqsoft.large.line.tube.guide;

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
import com.android.daqsoft.large.line.tube.guide.entity.EmergencyEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 导游模块-应急事件
 */
public class GuideEmergencyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnTabSelectListener {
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
     * Tab labels; the picked position (0 or 1) becomes emergencyIndex and is sent as the index
     * argument of the list request.
     */
    private String[] complaintTitles = {"未处理", "已处理"};

    /**
     * Filled once in initView from the SPUtils key "resourceCode" and sent unchanged with every
     * list request.
     */
    String resourceCode = "";
    BaseQuickAdapter adapter = null;
    /**
     * Backing data of the adapter; it is cleared and refilled rather than replaced, so the adapter
     * built in setAdapter keeps pointing at the live data.
     */
    ArrayList<EmergencyEntity> list = new ArrayList<>();
    /**
     * Selected tab position; onResume and onRefresh reuse it so a reload stays on the current tab.
     */
    int emergencyIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_complaint;
    }

    @Override
    public void initView() {
        guideComplaintTitle.setTitle("应急事件上报");
        resourceCode = SPUtils.getInstance().getString("resourceCode");
        segmentGuideComplaintNotice.setOnTabSelectListener(this);
        segmentGuideComplaintNotice.setTabData(complaintTitles);
        swipeGuideComplaint.setOnRefreshListener(this);
        setAdapter();
    }

    private void setAdapter() {
        guideComplaintList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<EmergencyEntity, BaseViewHolder>(R.layout.item_emergency_event, list) {
            @Override
            protected void convert(BaseViewHolder holder, EmergencyEntity item) {
                // Binds one row; holders are recycled, so every view touched here is set on both
                // branches to avoid showing a previous row's values.
                holder.setText(R.id.item_emergency_name, item.getTeamName());
                holder.setText(R.id.item_emergency_time, item.getEventdate());
                holder.setText(R.id.item_emergency_address, item.getAddress());
                // An empty content field hides the content view instead of leaving a blank line in
                // the row.
                if (ObjectUtils.isNotEmpty(item.getContent())){
                    holder.setText(R.id.item_emergency_content, item.getContent());
                    holder.setVisible(R.id.item_emergency_content,true);
                }else{
                    holder.setVisible(R.id.item_emergency_content,false);
                }
                holder.setText(R.id.item_emergency_status, item.getState());
                // Only an exact state of "已处理" gets the first badge; any other state string gets
                // the second one.
                if (item.getState().equals("已处理")) {
                    holder.setBackgroundRes(R.id.item_emergency_status, R.mipmap.gld_yjs);
                } else {
                    holder.setBackgroundRes(R.id.item_emergency_status, R.mipmap.zf_zf_tag_weizhifa);
                }
                // The listener is set on each bind so a recycled row opens the event it now shows.
                holder.getView(R.id.item_emergency_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Concatenation turns the id into a String, e.g. 42 becomes "42", under
                        // the key "eventId".
                        bundle.putString("eventId", "" + item.getId());
                        ActivityUtils.startActivity(EmergencyDetailActivity.class,bundle);
                    }
                });
            }
        };
        guideComplaintList.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The request carries no page argument, so load-more is switched off.
        adapter.setEnableLoadMore(false);
        // Reloads on each resume, so the list reflects changes made on the detail screen after
        // returning.
        getEmergencyData(emergencyIndex);
    }

    public void getEmergencyData(int index) {
        // Shows the spinner for manual and automatic loads alike; onFinish clears it.
        swipeGuideComplaint.setRefreshing(true);
        // Network work runs on the io scheduler and results come back on the main thread because
        // onSuccess touches views.
        RetrofitHelper.getApiService().getEmergencyList(index, resourceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<EmergencyEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<EmergencyEntity> response) {
                        // Needs code 0 and a non-empty list. Code 0 with no rows shows the no-data
                        // frame silently; a non-zero code also toasts the server message. The old
                        // list is left as is but hidden.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            frameNoData.setVisibility(View.GONE);
                            guideComplaintList.setVisibility(View.VISIBLE);
                            list.clear();
                            list.addAll(response.getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (response.getCode() != 0) {
                                ToastUtils.showShortCenter(response.getMessage());
                            }
                            frameNoData.setVisibility(View.VISIBLE);
                            guideComplaintList.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Stops the spinner started in getEmergencyData once the request ends.
                        super.onFinish();
                        swipeGuideComplaint.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        getEmergencyData(emergencyIndex);
    }

    @Override
    public void onTabSelect(int position) {
        // Stores the tab before loading so later refreshes and resumes use it.
        emergencyIndex = position;
        getEmergencyData(emergencyIndex);
    }

    @Override
    public  void onTabReselect(int position){}

}
