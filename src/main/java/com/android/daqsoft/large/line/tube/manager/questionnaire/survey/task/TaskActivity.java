/*
 * Shows a paged, searchable list of questionnaire tasks, each row with counts and buttons that
 * open survey lists for that task. pageNo and name are shared state. Every load (resume,
 * pull-to-refresh, search submit, search close, reaching the list end) sets them and calls
 * getData, which asks for page pageNo of 10 items filtered by name. The response handler either
 * replaces questionList on page 1 or appends to it. It then redraws the adapter and switches
 * between the list and the no-data frame. The adapter is built in initView and must exist before
 * onResume, which turns off its load-more before each reload.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.task;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.back.BackListActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionListEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine.SurveyListActivity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnRefreshListener lets the swipe gesture reset paging through onRefresh.
 */
public class TaskActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.task_back)
    ImageView taskBack;
    @BindView(R.id.task_title)
    TextView taskTitle;
    @BindView(R.id.task_search)
    EditText taskSearch;
    @BindView(R.id.task_search_close)
    ImageView taskSearchClose;
    @BindView(R.id.task_search_ll)
    LinearLayout taskSearchLl;
    @BindView(R.id.task_search_icon)
    ImageView taskSearchIcon;
    @BindView(R.id.task_recycler)
    RecyclerView taskRecycler;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.task_refresh)
    SwipeRefreshLayout taskRefresh;
    /**
     * Handed to the adapter by reference. getData changes it in place and then calls
     * notifyDataSetChanged, so swapping in a new list object would leave the adapter showing the
     * old one.
     */
    List<QuestionListEntity> questionList = new ArrayList<>();
    BaseQuickAdapter adapter = null;
    /**
     * One-based page index sent with each request. onLoadMoreRequested increments it before
     * fetching, while refresh, search, search close and resume reset it to 1.
     */
    int pageNo = 1;
    /**
     * Starts empty and changes only in the key handler and on search close. A refresh or a next
     * page therefore keeps the current search text.
     */
    String name = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    /**
     * Registers the refresh listener and builds the adapter. No data is loaded here; the first
     * load comes from onResume.
     */
    @Override
    public void initView() {
        taskTitle.setText("任务情况");
        taskRefresh.setOnRefreshListener(this);
        initAdapter();
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Uses a vertical LinearLayoutManager and one BaseQuickAdapter over questionList, with a
     * single row layout per task.
     */
    public void initAdapter() {
        taskRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<QuestionListEntity, BaseViewHolder>(R.layout.item_question_task_list, questionList) {
            @Override
            protected void convert(BaseViewHolder holder, final QuestionListEntity item) {
                holder.setText(R.id.item_survey_name, item.getName());
                holder.setText(R.id.item_survey_finish, "已录入" + item.getTotal());
                holder.setText(R.id.item_survey_start_time, "开始时间：" + item.getStartTime());
                holder.setText(R.id.item_survey_end_time, "结束时间：" + item.getEndTime());
                holder.setText(R.id.item_survey_audit, "" + item.getSubmit());
                holder.setText(R.id.item_survey_back, "" + item.getRetreat());
                holder.setText(R.id.item_survey_error, "" + item.getAbolish());
                holder.setText(R.id.item_survey_pass, "" + item.getAudited());

                // The four row buttons differ only by target and type extra. Audit opens
                // SurveyListActivity with type 1 and pass with type 2. Back opens BackListActivity
                // with type 0 and error with type 1. All four pass the row's code.
                holder.setOnClickListener(R.id.item_survey_task_audit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("code", item.getCode());
                        ActivityUtils.startActivity(SurveyListActivity.class, bundle);
                    }
                });

                holder.setOnClickListener(R.id.item_survey_task_pass, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putString("code", item.getCode());
                        ActivityUtils.startActivity(SurveyListActivity.class, bundle);
                    }
                });

                holder.setOnClickListener(R.id.item_survey_task_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bundle.putString("code", item.getCode());
                        ActivityUtils.startActivity(BackListActivity.class, bundle);
                    }
                });

                holder.setOnClickListener(R.id.item_survey_task_error, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", item.getCode());
                        bundle.putInt("type", 1);
                        ActivityUtils.startActivity(BackListActivity.class, bundle);
                    }
                });
            }
        };

        // pageNo is advanced before the request, so getData fetches the next page. If that page
        // has no rows, onSuccess calls loadMoreEnd.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getData(false);
            }
        });

        taskRecycler.setAdapter(adapter);
    }

    /**
     * ifShowDialog controls only the progress dialog. Resume, search and search close pass true;
     * pull-to-refresh and load-more pass false, since those gestures show their own indicators.
     */
    public void getData(boolean ifShowDialog){
        if(ifShowDialog){
            ProgressUtils.showProgress(TaskActivity.this);
        }
        // Requests page pageNo with page size 10, an empty third argument and the current name.
        // The work runs on the IO scheduler and the callbacks on the main thread, where the view
        // updates below must happen.
        RetrofitHelper.getApiService().getQuestionListData(pageNo, 10, "", name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<QuestionListEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<QuestionListEntity> dataBaseResponse) {
                        // Any non-zero code, a null data list or an empty one on the first page
                        // fall through to the no-data view.
                        if (dataBaseResponse.getCode() == 0 && ObjectUtils.isNotEmpty(dataBaseResponse.getDatas()) && dataBaseResponse.getDatas().size() > 0) {
                            // For example, with currPage 2 and totalPage 3, load-more stays on for
                            // page 3. Once currPage reaches 3, loadMoreEnd stops further requests.
                            if (dataBaseResponse.getPage().getCurrPage() < dataBaseResponse.getPage().getTotalPage()) {
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                            frameNoData.setVisibility(View.GONE);
                            taskRecycler.setVisibility(View.VISIBLE);
                            // Only a first-page response clears the list, so a refresh replaces
                            // the rows while load-more appends to them.
                            if (pageNo == 1) {
                                taskRefresh.setRefreshing(false);
                                questionList.clear();
                            }
                            questionList.addAll(dataBaseResponse.getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (dataBaseResponse.getCode() != 0) {
                                ToastUtils.showShortCenter(dataBaseResponse.getMessage());
                            }
                            // A later page that fails or comes back empty keeps the loaded rows.
                            if (pageNo > 1) {
                                adapter.loadMoreEnd();
                            } else {
                                frameNoData.setVisibility(View.VISIBLE);
                                taskRecycler.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Stops the swipe indicator, which the no-data branch of onSuccess does not
                    // stop itself.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        taskRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * These three ids are the only ones wired to this method by the binding class, each through a
     * debounced listener.
     */
    @OnClick({R.id.task_back, R.id.task_search_icon, R.id.task_search_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_back:

                finish();
                break;
            // Opening search only swaps which header views are visible. No request is made until a
            // key submits the text.
            case R.id.task_search_icon:
                taskSearchLl.setVisibility(View.VISIBLE);
                taskSearchIcon.setVisibility(View.GONE);
                taskTitle.setVisibility(View.GONE);
                break;
            // Resets to page 1 with an empty name and reloads. The EditText keeps its text, so the
            // next submit sends whatever is still typed.
            case R.id.task_search_close:
                taskSearchLl.setVisibility(View.GONE);
                taskSearchIcon.setVisibility(View.VISIBLE);
                taskTitle.setVisibility(View.VISIBLE);
                pageNo = 1;
                name = "";
                getData(true);
                break;
        }
    }

    // Releasing the enter or search key runs a search with the typed text
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-up is handled; key-down for these keys still goes to super. The check applies
        // to every key event in the window, not only those from the search field.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) && event.getAction() == KeyEvent.ACTION_UP) {
            name = taskSearch.getText().toString().trim();
            pageNo = 1;
            getData(true);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

    /**
     * Keeps the current name, so it reloads the filtered first page without the progress dialog.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Load-more is turned off before the reload of page 1 on every resume, and only a response
        // with more pages turns it back on.
        adapter.setEnableLoadMore(false);
        // Reloading on each resume also updates the counts after the user returns from a list
        // opened by a row button.
        pageNo = 1;
        getData(true);
    }
}
