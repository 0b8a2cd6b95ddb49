/*
 * Shows a paged, searchable list of questionnaires in one of three categories, fetching ten rows
 * per request through the API service. initView reads the "type" and "code" extras, picks the
 * title and the endpoint method name, builds the adapter, then loads page 1. Pull-to-refresh, an
 * Enter key-up and the adapter's load-more callback all call getData again after setting pageNo or
 * keyword. pageNo, keyword, url and code are shared state that every request reads, and getData
 * replaces uploadList on page 1 and appends to it on later pages. Tapping a row opens a web page
 * built from that row's questionnaire code.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.mine;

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
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.RetreatEntity;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷列表页面
 */
public class SurveyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The views below are assigned from the matching ids in the layout by
     * SurveyListActivity_ViewBinding, so none of them can be used before binding.
     */
    @BindView(R.id.survey_list_back)
    ImageView surveyListBack;
    @BindView(R.id.survey_list_title)
    TextView surveyListTitle;
    @BindView(R.id.survey_list_search)
    EditText surveyListSearch;
    @BindView(R.id.survey_list_search_close)
    ImageView surveyListSearchClose;
    @BindView(R.id.survey_list_search_ll)
    LinearLayout surveyListSearchLl;
    @BindView(R.id.survey_list_search_icon)
    ImageView surveyListSearchIcon;
    @BindView(R.id.survey_list_recycler)
    RecyclerView surveyListRecycler;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.refresh_survey_list)
    SwipeRefreshLayout refreshSurveyList;
    /**
     * 0表示已提交 1表示待审核 2表示已通过
     */
    int type = 0;
    /**
     * 当前所在页码
     */
    int pageNo = 1;
    /**
     * 列表集合
     */
    List<RetreatEntity> uploadList = new ArrayList<>();
    /**
     * 标题
     */
    String title = "";
    /**
     * 搜索关键字
     */
    String keyword = "";
    /**
     * 接口拼接的方法名
     */
    String url = "";
    /**
     * 计划code
     */
    String code = "";

    /**
     * Created in initAdapter, which initView runs before the first getData; the request callback
     * uses it, so it must exist before any request is sent.
     */
    BaseQuickAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_survey_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        refreshSurveyList.setOnRefreshListener(this);

        // A missing extra gives 0, the submitted list. A value outside 0 to 2 matches no case, so
        // title and url stay empty strings.
        type = getIntent().getIntExtra("type", 0);
        // getStringExtra returns null when the extra is absent; the value is passed unchanged into
        // every request.
        code = getIntent().getStringExtra("code");

        switch (type) {
            case 0:
                title = "已提交问卷";
                url = "claimsmanAllList";
                break;
            case 1:
                title = "待审核问卷";
                url = "claimsmanNotAuditList";
                break;
            case 2:
                title = "已通过问卷";
                url = "claimsmanAuditList";
                break;

        }
        surveyListTitle.setText(title);

        initAdapter();

        // Load-more stays off until a response reports more pages than the current one; getData
        // turns it on then.
        adapter.setEnableLoadMore(false);

        getData();

    }

    /**
     * 初始化适配器
     */
    public void initAdapter() {
        surveyListRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter renders uploadList itself, so changes to that list show only after
        // notifyDataSetChanged.
        adapter = new BaseQuickAdapter<RetreatEntity, BaseViewHolder>(R.layout.item_plan_scenic_list, uploadList) {
            @Override
            protected void convert(BaseViewHolder helper, RetreatEntity item) {
                helper.setText(R.id.item_question_audit_name, item.getQuestionnaireName());
                helper.setText(R.id.item_question_audit_time, "调查时间：" + item.getSurveyTime());
                helper.setText(R.id.item_question_audit_surveyor, "调查人员：" + item.getClaimsman());
                helper.setText(R.id.item_question_audit_address, "调查地点：" + item.getAddress());
                helper.setText(R.id.item_question_audit_supervisor, "督导人员：" + item.getSupervisor());


                // The label is shown whenever type is non-empty, but the icon is picked by skey.
                // An skey matching none of the eight keys leaves the image the recycled view had
                // before.
                if (ObjectUtils.isNotEmpty(item.getType())) {
                    helper.setVisible(R.id.item_question_audit_label, true);

                    /**
                     * 设置右上角 label
                     */
                    if ("surveyImportType_1".equals(item.getSkey())) {
                        helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_jq);
                    } else if ("surveyImportType_2".equals(item.getSkey())) {
                        helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_lxs);
                    } else if ("surveyImportType_3".equals(item.getSkey())) {
                        helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_jd);
                    } else if ("surveyImportType_5".equals(item.getSkey())) {
                        helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_njl);
                    } else if ("surveyImportType_6".equals(item.getSkey())) {
                        helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_jyz);
                    } else if ("surveyImportType_7".equals(item.getSkey())) {
                        helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_jc);
                    } else if ("surveyImportType_8".equals(item.getSkey())) {
                        helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_hcz);
                    } else if ("surveyImportType_4".equals(item.getSkey())) {
                        helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_qilxqy);
                    }


                } else {
                    helper.setVisible(R.id.item_question_audit_label, false);
                }


                helper.setText(R.id.item_question_audit_code, "问卷编号：" + (ObjectUtils.isNotEmpty(item.getQuestionnaireCode()) ? item.getQuestionnaireCode() : "暂无"));

                // The listener is set again on every bind and captures this row's item. The URL is
                // HTML_URL, then the questionnaire code, then "&type=1&url=" and BASE_URL.
                helper.setOnClickListener(R.id.item_plan_scenic_list_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "问卷详情");
                        bundle.putString("url", URLConstants.HTML_URL + item.getQuestionnaireCode() + "&type=1&url=" + URLConstants.BASE_URL);

                        ActivityUtils.startActivity(WebActivity.class, bundle);
                    }
                });


                // Only the submitted list (type 0) maps each row's audit status to an icon; an
                // unmatched status keeps the previous image. Lists 1 and 2 show one fixed icon on
                // every row.
                ImageView itemQuestionPlanStatus = helper.getView(R.id.item_question_plan_status);
                if (type == 0) {
                    if ("claimsman_2".equals(item.getAuditStatus())) {
                        itemQuestionPlanStatus.setImageResource(R.mipmap.gld_dsh);
                    } else if ("claimsman_3".equals(item.getAuditStatus())) {
                        itemQuestionPlanStatus.setImageResource(R.mipmap.gld_shtg);
                    } else if ("claimsman_4".equals(item.getAuditStatus())) {
                        itemQuestionPlanStatus.setImageResource(R.mipmap.gld_tj);
                    } else if ("claimsman_5".equals(item.getAuditStatus())) {
                        itemQuestionPlanStatus.setImageResource(R.mipmap.gld_fj);
                    }
                } else if (type == 1) {
                    itemQuestionPlanStatus.setImageResource(R.mipmap.gld_dsh);
                } else if (type == 2) {
                    itemQuestionPlanStatus.setImageResource(R.mipmap.gld_shtg);
                } else {
                    itemQuestionPlanStatus.setVisibility(View.GONE);
                }

            }
        };

        // pageNo is advanced first, so getData asks for the next page and its callback appends
        // instead of replacing.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getData();
            }
        });

        surveyListRecycler.setAdapter(adapter);
    }


    /**
     * 获取问卷列表
     */
    public void getData() {
        // Sends the endpoint name, keyword, page size 10, pageNo and plan code. The progress bar
        // is applied, the call runs on the io scheduler, and the result is handled on the main
        // thread, where the views and uploadList are changed.
        RetrofitHelper.getApiService().getSurveyList(url, keyword, 10, pageNo, code)
                .compose(ProgressUtils.applyProgressBar(SurveyListActivity.this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<RetreatEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<RetreatEntity> response) {

                        // A success needs code 0 and at least one row. Paging goes on while
                        // currPage < totalPage: currPage 2 of 3 re-enables load-more, while
                        // currPage 3 of 3 calls loadMoreEnd.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            } else {
                                //数据全部加载完毕
                                adapter.loadMoreEnd();
                            }
                            frameNoData.setVisibility(View.GONE);
                            surveyListRecycler.setVisibility(View.VISIBLE);
                            // Page 1 covers the first load, a refresh and a new search, so the old
                            // rows are cleared before the new ones are added.
                            if (pageNo == 1) {
                                refreshSurveyList.setRefreshing(false);
                                uploadList.clear();
                            }
                            uploadList.addAll(response.getDatas());
                            adapter.notifyDataSetChanged();
                        } else if (pageNo > 1) {
                            // A later page that fails or comes back empty keeps the loaded rows.
                            if (response.getCode() != 0) {
                                ToastUtils.showShortCenter(response.getMessage());
                            }
                            // Stops the load-more footer from asking for further pages.
                            adapter.loadMoreEnd();
                        } else {
                            // On page 1, an error or an empty result hides the list and shows the
                            // empty frame. Only a non-zero code also shows the server message.
                            refreshSurveyList.setRefreshing(false);
                            if (response.getCode() != 0) {
                                ToastUtils.showShortCenter(response.getMessage());
                                frameNoData.setVisibility(View.VISIBLE);
                                surveyListRecycler.setVisibility(View.GONE);
                            } else {
                                frameNoData.setVisibility(View.VISIBLE);
                                surveyListRecycler.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the refresh spinner on every completion, including the paths in
                        // onSuccess that leave it running.
                        refreshSurveyList.setRefreshing(false);
                    }
                });
    }


    /**
     * The search icon and close button switch between the title and the search box. Closing the
     * box does not clear keyword, so later refreshes still filter by the last search.
     */
    @OnClick({R.id.survey_list_back, R.id.survey_list_search_close, R.id.survey_list_search_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.survey_list_back:
                finish();
                break;
            case R.id.survey_list_search_close:
                surveyListSearchLl.setVisibility(View.GONE);
                surveyListSearchIcon.setVisibility(View.VISIBLE);
                surveyListTitle.setVisibility(View.VISIBLE);
                break;
            case R.id.survey_list_search_icon:
                surveyListSearchLl.setVisibility(View.VISIBLE);
                surveyListSearchIcon.setVisibility(View.GONE);
                surveyListTitle.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Restarts at page 1 with the current keyword and plan code.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }


    /**
     * An Enter key-up that reaches the activity starts a new search from page 1 using the trimmed
     * box text; an empty box clears the filter. The event is still passed to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            pageNo = 1;
            keyword = surveyListSearch.getText().toString().trim();
            getData();
        }
        return super.onKeyUp(keyCode, event);
    }
}
