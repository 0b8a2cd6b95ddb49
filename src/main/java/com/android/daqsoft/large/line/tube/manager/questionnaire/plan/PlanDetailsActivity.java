/*
 * Shows one plan. The plan code and title come from intent extras. Location rows are added as list
 * headers from one request, and the plan's questionnaires are listed below in pages. questionList
 * backs the adapter: getData clears or appends to it and then refreshes the adapter, and the click
 * handler indexes into it. pageNo selects the page getData fetches; load-more increments it and
 * pull-to-refresh resets it to 1. Load-more stays off until a response reports further pages.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.plan;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionDetailsEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionPlanDetailsEntity;
import com.android.daqsoft.large.line.tube.web.WebActivity;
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
import java.util.Arrays;
import java.util.List;

/**
 * 计划详情：计划的调查地点及录入数量（列表头部），下面是计划已录入的问卷
 */
public class PlanDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.plan_details_title)
    HeadView planDetailsTitle;
    @BindView(R.id.plan_details_list)
    RecyclerView planDetailsList;
    @BindView(R.id.plan_details_refresh)
    SwipeRefreshLayout planDetailsRefresh;

    /**
     * 审核状态 claimsman_2..5 对应的角标
     */
    private static final List<String> AUDIT_STATUS = Arrays.asList("claimsman_2", "claimsman_3", "claimsman_4", "claimsman_5");
    /**
     * Index-aligned with AUDIT_STATUS. For example, "claimsman_3" has index 1 and shows gld_shtg.
     * Both lists must keep the same length and order.
     */
    private static final int[] AUDIT_IMAGE = {R.mipmap.gld_dsh, R.mipmap.gld_shtg, R.mipmap.gld_tj, R.mipmap.gld_fj};
    /**
     * 计划code
     */
    String code = "";
    /**
     * The 1-based page passed to getQuestionDetails. getData reads it at call time.
     */
    int pageNo = 1;
    /**
     * Passed to the adapter by reference, so changes here appear only after notifyDataSetChanged.
     */
    List<QuestionDetailsEntity> questionList = new ArrayList<>();
    BaseQuickAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_details;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // A missing extra makes code null and replaces the "" default.
        code = getIntent().getStringExtra("code");
        planDetailsTitle.setTitle(getIntent().getStringExtra("title"));
        planDetailsRefresh.setOnRefreshListener(this);
        // The adapter must exist before the next line and before getAddress's callback adds header
        // rows to it.
        initAdapter();
        // Load-more stays off until the first page reports that more pages exist.
        adapter.setEnableLoadMore(false);
        // The header request and the first page request run at the same time and don't depend on
        // each other.
        getAddress();
        getData();
    }

    public void initAdapter() {
        planDetailsList.setLayoutManager(new LinearLayoutManager(this));
        // The row layout is shared with other lists, so the label, address and supervisor views
        // are hidden here on every bind.
        adapter = new BaseQuickAdapter<QuestionDetailsEntity, BaseViewHolder>(R.layout.item_plan_scenic_list, questionList) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionDetailsEntity item) {
                helper.setText(R.id.item_question_audit_name, item.getQuestionnaireName());
                // A null or empty code shows "暂无".
                helper.setText(R.id.item_question_audit_code, "问卷编号：" + (ObjectUtils.isNotEmpty(item.getQuestionnaireCode()) ? item.getQuestionnaireCode() : "暂无"));
                helper.setText(R.id.item_question_audit_time, "调查时间：" + item.getSurveyTime());
                helper.setText(R.id.item_question_audit_surveyor, "调查人员：" + item.getClaimsman());
                helper.setVisible(R.id.item_question_audit_label, false);
                helper.setVisible(R.id.item_question_audit_address, false);
                helper.setVisible(R.id.item_question_audit_supervisor, false);
                // A null or unknown status gives -1 and hides the badge. Visibility is set on
                // every bind because rows are recycled.
                int index = AUDIT_STATUS.indexOf(item.getAuditStatus());
                helper.setVisible(R.id.item_question_plan_status, index >= 0);
                if (index >= 0) {
                    helper.setImageResource(R.id.item_question_plan_status, AUDIT_IMAGE[index]);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "问卷详情");
                // The detail URL is HTML_URL, then the questionnaire code, then "&type=1&url=" and
                // BASE_URL.
                bundle.putString("url", URLConstants.HTML_URL + questionList.get(position).getQuestionnaireCode() + "&type=1&url=" + URLConstants.BASE_URL);
                ActivityUtils.startActivity(WebActivity.class, bundle);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request is sent, so getData fetches the next page.
                pageNo++;
                getData();
            }
        });
        planDetailsList.setAdapter(adapter);
    }

    /**
     * 计划的调查地点，作为列表头部只取一次
     */
    public void getAddress() {
        // Requested once from initView and not paged. Refresh does not call it again, so header
        // rows are not duplicated.
        RetrofitHelper.getApiService().getQuestionSupervisorInfoList("supervisorPlanInfoList", "", code, 100, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<QuestionPlanDetailsEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<QuestionPlanDetailsEntity> response) {
                        // A successful empty result adds no rows and shows no message. A non-zero
                        // code shows the server message.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas())) {
                            for (QuestionPlanDetailsEntity address : response.getDatas()) {
                                // The row is inflated against the list so its layout params apply,
                                // but it is not attached. addHeaderView attaches it.
                                View row = LayoutInflater.from(PlanDetailsActivity.this).inflate(R.layout.item_plan_details_address, planDetailsList, false);
                                ((TextView) row.findViewById(R.id.item_plan_details_address)).setText(address.getAddress());
                                ((TextView) row.findViewById(R.id.item_plan_details_count)).setText("已录入" + address.getTotal() + "份");
                                adapter.addHeaderView(row);
                            }
                        } else if (response.getCode() != 0) {
                            ToastUtils.showShortCenter(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 计划的问卷，分页
     */
    public void getData() {
        // Fixed page size 10 for the current pageNo and plan code.
        RetrofitHelper.getApiService().getQuestionDetails("", "", 0, 10, pageNo, 0, code)
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<QuestionDetailsEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<QuestionDetailsEntity> response) {
                        // Stops the refresh spinner whenever a response reaches onSuccess,
                        // whatever its code.
                        planDetailsRefresh.setRefreshing(false);
                        // Clearing on page 1 makes a refresh replace the list instead of appending
                        // to it.
                        if (pageNo == 1) {
                            questionList.clear();
                        }
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas())) {
                            // On page 2 of 3, load-more is marked complete and enabled. On page 3
                            // of 3, loadMoreEnd stops further requests. An empty result with code
                            // 0 leaves the load-more state as it was.
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                            questionList.addAll(response.getDatas());
                        } else if (response.getCode() != 0) {
                            ToastUtils.showShortCenter(response.getMessage());
                        }
                        // Redraws the whole list, including the case where it was cleared.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Only the page number is reset; the header rows stay.
        pageNo = 1;
        getData();
    }
}
