/*
 * Shows a paged, filterable list of questionnaire plans inside a fragment. initView builds the
 * status filter from a string array, requests the year filter list and loads page 1. The status
 * and year pickers, the search field and swipe refresh each reset pageNo to 1 and call
 * getQuestionPlanList again with the current name, status and year. Results land in planList,
 * which the adapter built in initPlanAdapter renders, and the adapter's load-more callback
 * requests later pages. Network calls run on the io scheduler and deliver their results on the
 * main thread, so list and view changes happen on the UI thread.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.plan;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionPlanEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionTypeEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.YearEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.CenterDrawableTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//计划表
public class PlanActivity extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.question_plan_back)
    ImageView questionPlanBack;
    @BindView(R.id.question_plan_title)
    TextView questionPlanTitle;
    @BindView(R.id.question_plan_search)
    EditText questionPlanSearch;
    @BindView(R.id.question_plan_search_close)
    ImageView questionPlanSearchClose;
    @BindView(R.id.question_plan_search_ll)
    LinearLayout questionPlanSearchLl;
    @BindView(R.id.question_plan_search_icon)
    ImageView questionPlanSearchIcon;
    @BindView(R.id.question_plan_state)
    CenterDrawableTextView questionPlanState;
    @BindView(R.id.question_plan_time)
    CenterDrawableTextView questionPlanTime;
    @BindView(R.id.rg_scenery_filter)
    LinearLayout rgSceneryFilter;
    @BindView(R.id.question_plan_recycler)
    RecyclerView questionPlanRecycler;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.question_plan_refresh)
    SwipeRefreshLayout questionPlanRefresh;
    //计划状态类型
    List<QuestionTypeEntity> statusList = new ArrayList<>();
    //年份
    List<QuestionTypeEntity> yearList = new ArrayList<>();
    //计划列表
    List<QuestionPlanEntity> planList = new ArrayList<>();

    /**
     * Set from the search box in onKeyDown and reset to empty when the search bar is closed.
     */
    String name = "";//计划名称
    /**
     * Key of the selected status entry; it is empty when the first entry is chosen.
     */
    String status = "";//计划状态
    /**
     * Key of the selected year entry; it is empty for the all-years entry.
     */
    String year = "";//年份
    /**
     * The 1-based page to request. Load-more increments it before the request, and a failed or
     * empty later page decrements it again, so it ends up naming the last page actually loaded.
     */
    int pageNo = 1;

    /**
     * Created in initPlanAdapter and null until initView calls it, so nothing may use it earlier.
     */
    BaseQuickAdapter adapter = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_question_plan;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        questionPlanRefresh.setOnRefreshListener(this);//刷新监听
        //计划状态
        String[] statusName = getActivity().getResources().getStringArray(R.array.question_status_tag);
        // Turns each status name into a picker entry. Entry 0 is preselected with an empty key,
        // and every other entry gets its index minus one as its key, so a four-name array yields
        // the keys "", "0", "1" and "2".
        if (ObjectUtils.isNotEmpty(statusName) && statusName.length > 0) {
            for (int i = 0; i < statusName.length; i++) {
                QuestionTypeEntity entity = new QuestionTypeEntity();
                if (i == 0) {
                    entity.setStatus(true);
                    entity.setSkey("");
                } else {
                    entity.setStatus(false);
                    entity.setSkey("" + (i - 1));
                }
                entity.setName(statusName[i]);
                statusList.add(entity);
            }
        }
        // This call is asynchronous. yearList stays empty until its response arrives, independent
        // of the plan request below.
        getQuestionYear();//获取年份
        initPlanAdapter();
        // The adapter must exist before this line runs. Load-more stays off until a successful
        // response reports further pages, at which point getQuestionPlanList switches it on.
        adapter.setEnableLoadMore(false);
        getQuestionPlanList(true);
    }

    //获取审核状态数据
    public void getQuestionAuditStatus() {
        // On code 0 with a non-empty list, replaces the entries built in initView with the
        // server's list. An empty or failed response leaves them untouched.
        RetrofitHelper.getApiService().getQuestionAuditStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<QuestionTypeEntity>(mDisposables) {
                    @Override
                    public void onSuccess(BaseResponse<QuestionTypeEntity> response) {
                        if (response.getCode() == 0) {
                            if (ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                                statusList.clear();
                                statusList.addAll(response.getDatas());
                                LogUtils.e(statusList.toString());
                            }
                        }
                    }
                });
    }

    //获取年份
    public void getQuestionYear() {
        // Sends the stored "code" preference value. On code 0 with data, rebuilds yearList as a
        // preselected 全部 entry followed by one entry per returned year, using the year text as
        // both name and key.
        RetrofitHelper.getApiService().getQuestionYear(SPUtils.getInstance().getString("code"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<YearEntity>(mDisposables) {
                    @Override
                    public void onSuccess(BaseResponse<YearEntity> response) {
                        if (response.getCode() == 0) {
                            if (ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                                yearList.clear();

                                QuestionTypeEntity entity = new QuestionTypeEntity();
                                entity.setName("全部");
                                entity.setSkey("");
                                entity.setStatus(true);
                                yearList.add(entity);
                                for (YearEntity yearEntity : response.getDatas()) {
                                    QuestionTypeEntity typeEntity = new QuestionTypeEntity();
                                    typeEntity.setName(yearEntity.getYear());
                                    typeEntity.setSkey(yearEntity.getYear());
                                    typeEntity.setStatus(false);
                                    yearList.add(typeEntity);
                                }
                                LogUtils.e(yearList.toString());
                            }
                        }
                    }
                });

    }

    //根据名称、状态、年份分页获取计划列表
    public void getQuestionPlanList(boolean isProgress) {
        // Only the initial load, filter changes and searches pass true; refresh and load-more rely
        // on their own spinners.
        if (isProgress) {
            ProgressUtils.showProgress(getActivity());
        }
        // Page size is fixed at 10. name, status, year and pageNo are read when the call is made,
        // so callers must set them first.
        RetrofitHelper.getApiService().getQuestionPlanList(name, status, year, pageNo, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<QuestionPlanEntity>(mDisposables) {
                    @Override
                    public void onSuccess(BaseResponse<QuestionPlanEntity> response) {
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas())
                                && response.getDatas().size() > 0) {
                            // Example: currPage 2 of totalPage 3 keeps load-more on, while
                            // currPage 3 of 3 ends it so the adapter shows its end state.
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                adapter.loadMoreComplete();//完成本次加载更多。
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                            frameNoData.setVisibility(View.GONE);
                            questionPlanRecycler.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list and stops the swipe spinner; later pages
                            // append to what is already shown.
                            if (pageNo == 1) {
                                questionPlanRefresh.setRefreshing(false);
                                planList.clear();
                            }
                            planList.addAll(response.getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            questionPlanRefresh.setRefreshing(false);
                            // A later page keeps the rows shown, steps back and ends its
                            // load-more; only the first page shows the no-data frame.
                            if (pageNo > 1) {
                                pageNo--;
                                adapter.loadMoreFail();
                            } else {
                                questionPlanRecycler.setVisibility(View.GONE);
                                frameNoData.setVisibility(View.VISIBLE);
                            }
                            // A successful but empty response shows no toast; only a non-zero code
                            // shows the server message.
                            if (response.getCode() != 0) {
                                ToastUtils.showShortCenter(response.getMessage());
                            }
                        }
                    }
                });
    }

    public void initPlanAdapter() {
        questionPlanRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Receives planList when constructed. getQuestionPlanList changes that same list in place
        // and then calls notifyDataSetChanged.
        adapter = new BaseQuickAdapter<QuestionPlanEntity, BaseViewHolder>(R.layout.item_question_plan_list, planList) {
            @Override
            protected void convert(BaseViewHolder helper, final QuestionPlanEntity item) {
                helper.setText(R.id.item_question_plan_title, item.getName());
                helper.setText(R.id.item_question_plan_name, "问卷名称：" + item.getQuestionnaireName());
                helper.setText(R.id.item_question_plan_time, "调查时间：" + item.getStartTime() + "-" + item.getEndTime());
                helper.setText(R.id.item_question_plan_mode, "分配方式：" + item.getDistributionType());
                helper.setText(R.id.item_question_plan_count, "总计划数：" + item.getTotal());
                helper.setText(R.id.item_question_plan_finish, "" + item.getEntering());
                helper.setText(R.id.item_question_plan_pass, "" + item.getAudits());
                helper.setText(R.id.item_question_plan_useless, "" + item.getCrippled());
                helper.setText(R.id.item_question_plan_efficiently, item.getPassing() + "%");

                // Rows are recycled, so the badge is made visible first and hidden again only for
                // a status other than 0, 1 or 2.
                helper.setVisible(R.id.item_question_plan_status,true);
                if (item.getStaus() == 0) {
                    helper.setText(R.id.item_question_plan_status,"未开始");
                    helper.setBackgroundRes(R.id.item_question_plan_status,R.mipmap.gld_wks);
                }else if (item.getStaus()==1){
                    helper.setText(R.id.item_question_plan_status,"进行中");
                    helper.setBackgroundRes(R.id.item_question_plan_status,R.mipmap.gld_zxz);
                }else if (item.getStaus()==2){
                    helper.setText(R.id.item_question_plan_status,"已结束");
                    helper.setBackgroundRes(R.id.item_question_plan_status,R.mipmap.gld_yjs);
                }else {
                    helper.setVisible(R.id.item_question_plan_status,false);
                }

                //计划类型
                if ("surveyImportType_1".equals(item.getSkey())) {
                    helper.setImageResource(R.id.item_question_plan_label, R.mipmap.gld_jq);
                } else if ("surveyImportType_2".equals(item.getSkey())) {
                    helper.setImageResource(R.id.item_question_plan_label, R.mipmap.gld_lxs);
                } else if ("surveyImportType_3".equals(item.getSkey())) {
                    helper.setImageResource(R.id.item_question_plan_label, R.mipmap.gld_jd);
                } else if ("surveyImportType_5".equals(item.getSkey())) {
                    helper.setImageResource(R.id.item_question_plan_label, R.mipmap.gld_njl);
                } else if ("surveyImportType_6".equals(item.getSkey())) {
                    helper.setImageResource(R.id.item_question_plan_label, R.mipmap.gld_jyz);
                } else if ("surveyImportType_7".equals(item.getSkey())) {
                    helper.setImageResource(R.id.item_question_plan_label, R.mipmap.gld_jc);
                } else if ("surveyImportType_8".equals(item.getSkey())) {
                    helper.setImageResource(R.id.item_question_plan_label, R.mipmap.gld_hcz);
                } else if ("surveyImportType_4".equals(item.getSkey())) {
                    helper.setImageResource(R.id.item_question_plan_label, R.mipmap.gld_qilxqy);
                }

                // The button label depends on the role code stored in preferences: ROLE_SUPERVISOR
                // gets one label, and any other or missing code gets the other. The click target
                // below is the same in both cases.
                if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("code"))&&"ROLE_SUPERVISOR".equals(SPUtils.getInstance().getString("code"))){
                    helper.setText(R.id.item_question_plan_distribution,"调查员分配");
                }else {
                    helper.setText(R.id.item_question_plan_distribution,"督导员分配");
                }

                helper.setOnClickListener(R.id.item_question_plan_distribution, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The chooser receives the plan's numeric id, whereas the detail screen
                        // below receives its code as a string plus its name as the title.
                        bundle.putInt("id",item.getId());
                        ActivityUtils.startActivity(ChooseSupervisorActivity.class,bundle);
                    }
                });

                // The title and content areas open the same detail screen with identical extras.
                helper.setOnClickListener(R.id.item_question_plan_title_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", item.getCode() + "");
                        bundle.putString("title", item.getName());
                        ActivityUtils.startActivity(PlanDetailsActivity.class, bundle);
                    }
                });
                helper.setOnClickListener(R.id.item_question_plan_content_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", item.getCode() + "");
                        bundle.putString("title", item.getName());
                        ActivityUtils.startActivity(PlanDetailsActivity.class, bundle);
                    }
                });
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before requesting; the failure branch of getQuestionPlanList
                // undoes this step.
                pageNo += 1;
                getQuestionPlanList(false);
            }
        });
        questionPlanRecycler.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * One handler serves the five bound click targets and dispatches on the view id.
     */
    @OnClick({R.id.question_plan_back, R.id.question_plan_search_close, R.id.question_plan_search_icon, R.id.question_plan_state, R.id.question_plan_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_plan_back:
                getActivity().finish();
                break;
            // Closing search restores the title, clears the text and the name filter, and reloads
            // from page 1 with the progress dialog.
            case R.id.question_plan_search_close:
                questionPlanSearchLl.setVisibility(View.GONE);
                questionPlanSearchIcon.setVisibility(View.VISIBLE);
                questionPlanTitle.setVisibility(View.VISIBLE);
                questionPlanSearch.setText("");
                pageNo = 1;
                name = "";
                getQuestionPlanList(true);
                break;
            // Opening search only swaps which views are visible; no request is made until
            // onKeyDown.
            case R.id.question_plan_search_icon:
                questionPlanSearchLl.setVisibility(View.VISIBLE);
                questionPlanSearchIcon.setVisibility(View.GONE);
                questionPlanTitle.setVisibility(View.GONE);
                break;
            // Marks this filter button selected and the other not, then opens the picker over
            // statusList. The callback reselects exactly one entry, copies its key into status,
            // shows its name and reloads page 1.
            case R.id.question_plan_state:
                questionPlanState.setSelected(true);
                questionPlanTime.setSelected(false);
                WindowUtils.ListChooseWindow(questionPlanState, statusList, new WindowUtils.WindowBack() {
                    @Override
                    public void windowBack(int position) {
                        LogUtils.e(position);
                        for (QuestionTypeEntity entity : statusList) {
                            entity.setStatus(false);
                        }
                        statusList.get(position).setStatus(true);
                        status = statusList.get(position).getSkey();
                        questionPlanState.setText(statusList.get(position).getName());
                        pageNo = 1;
                        getQuestionPlanList(true);
                    }
                });
                break;
            // Follows the same flow as the status picker, but uses yearList and writes year. The
            // list is empty if the year request has not succeeded yet.
            case R.id.question_plan_time:
                questionPlanState.setSelected(false);
                questionPlanTime.setSelected(true);
                WindowUtils.ListChooseWindow(questionPlanTime, yearList, new WindowUtils.WindowBack() {
                    @Override
                    public void windowBack(int position) {
                        LogUtils.e(position);
                        for (QuestionTypeEntity entity : yearList) {
                            entity.setStatus(false);
                        }
                        yearList.get(position).setStatus(true);
                        year = yearList.get(position).getSkey();
                        questionPlanTime.setText(yearList.get(position).getName());
                        pageNo = 1;
                        getQuestionPlanList(true);
                    }
                });
                break;
        }
    }

    /**
     * Not an override. It takes the trimmed search text as the name filter, reloads from page 1
     * with progress and always returns true.
     */
    public boolean onKeyDown() {
        name = questionPlanSearch.getText().toString().trim();
        pageNo = 1;
        getQuestionPlanList(true);
        return true;
    }

    /**
     * Swipe refresh reloads page 1 with the current filters and without the progress dialog.
     * onSuccess stops the spinner in both of its branches for page 1.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getQuestionPlanList(false);
    }
}
