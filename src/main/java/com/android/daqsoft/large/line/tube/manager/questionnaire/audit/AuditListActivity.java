/*
 * Lists questionnaires awaiting audit inside a fragment, filtered by a horizontal row of types and
 * an optional name search, and loaded ten per page with pull-to-refresh and load-more. The fields
 * type, name and pageNo are the shared query state: every filter change, refresh, resume or
 * successful audit sets pageNo back to 1 before calling getQuestionNotAudit, while load-more
 * increments it. An audit starts from a row's audit button or from the batch submit control, goes
 * through auditWindow and, for any option except the first, reasonWindow, and ends in
 * auditSupervisor. A successful audit posts message 0 to handler, which reloads page 1. Batch mode
 * (isBatch) and the per-row choose flags decide which codes the batch submit sends, and a stored
 * "code" preference decides whether batch mode is offered at all.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.audit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.AuditStatusEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionTypeEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.RetreatEntity;
import com.android.daqsoft.large.line.tube.web.WebActivity;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AuditListActivity extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.question_audit_back)
    ImageView questionAuditBack;
    @BindView(R.id.question_audit_title)
    TextView questionAuditTitle;
    @BindView(R.id.question_audit_batch)
    TextView questionAuditBatch;
    @BindView(R.id.question_audit_search_close)
    ImageView questionAuditSearchClose;
    @BindView(R.id.question_audit_search)
    EditText questionAuditSearch;
    @BindView(R.id.question_audit_search_ll)
    LinearLayout questionAuditSearchLl;
    @BindView(R.id.question_audit_search_icon_right)
    ImageView questionAuditSearchIconRight;
    @BindView(R.id.question_audit_search_icon)
    ImageView questionAuditSearchIcon;
    @BindView(R.id.question_audit_type_recycler)
    RecyclerView questionAuditTypeRecycler;
    @BindView(R.id.question_audit_recycler)
    RecyclerView questionAuditRecycler;
    @BindView(R.id.question_audit_refresh)
    SwipeRefreshLayout questionAuditRefresh;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.question_audit_ll)
    LinearLayout questionAuditLl;
    @BindView(R.id.question_audit_choose_all_ll)
    LinearLayout questionAuditChooseAllLl;
    @BindView(R.id.item_question_audit_choose_all)
    TextView itemQuestionAuditChooseAll;
    @BindView(R.id.question_audit_choose_all_rl)
    RelativeLayout questionAuditChooseAllRl;
    @BindView(R.id.question_audit_choose_all)
    ImageView questionAuditChooseAll;

    //需要审核的问卷类型
    List<QuestionTypeEntity> typeList = new ArrayList<>();
    //需要审核的问卷集合
    List<RetreatEntity> auditList = new ArrayList<>();

    /**
     * Assigned by initQuestionPlanTypeAdapter and initQuestionNotAuditAdapter, which initView
     * calls. The request callbacks, onResume and the click handlers all call these adapters
     * without a null check, so they assume initView has already run.
     */
    BaseQuickAdapter typeAdapter = null;
    BaseQuickAdapter adapter = null;

    //问卷类型
    String type = "";
    //查询名称
    String name = "";
    //页数
    int pageNo = 1;

    //是否批量
    boolean isBatch = false;
    //是否全选
    boolean isChooseAll = false;

    /**
     * Filled in initView from the question_audit_tag string array. auditWindow and reasonWindow
     * index it by the position the popup returns, and the chosen element is sent to the server as
     * the operate value.
     */
    String[] operateArrays = null;

    //审核成功后将页数重置，刷新数据
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                pageNo = 1;
                getQuestionNotAudit(true);
            }
        }
    };

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // This must come before any audit popup can be answered, because both window callbacks
        // read this array by position.
        operateArrays = getActivity().getResources().getStringArray(R.array.question_audit_tag);
        //刷新
        questionAuditRefresh.setOnRefreshListener(this);
        //设置批量审核
        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("code"))) {
            // A non-empty stored "code" hides the batch button and uses the right-hand search
            // icon. Otherwise the batch button and the left-hand icon are shown. The close-search
            // case in onViewClicked repeats this same test so it restores the matching icon.
            questionAuditBatch.setVisibility(View.GONE);
            questionAuditSearchIconRight.setVisibility(View.VISIBLE);
            questionAuditSearchIcon.setVisibility(View.GONE);
        } else {
            questionAuditBatch.setVisibility(View.VISIBLE);
            questionAuditSearchIconRight.setVisibility(View.GONE);
            questionAuditSearchIcon.setVisibility(View.VISIBLE);
        }

        //初始化需要审核的问卷类型
        initQuestionPlanTypeAdapter();
        //获取需要审核的问卷类型
        getQuestionPlanType();
        //初始化需要审核的问卷列表
        initQuestionNotAuditAdapter();
    }

    //获取需要审核的问卷类型
    public void getQuestionPlanType() {
        // The request runs on the io scheduler and delivers on the main thread, so the callback
        // can touch views directly. Registering the observer with mDisposables ties it to the
        // disposables the base class holds.
        RetrofitHelper.getApiService().getQuestionPlanTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<QuestionTypeEntity>(mDisposables) {
                    @Override
                    public void onSuccess(BaseResponse<QuestionTypeEntity> data) {
                        //成功回调
                        if (data.getCode() == 0 && ObjectUtils.isNotEmpty(data.getDatas()) && data.getDatas().size() > 0) {
                            // The type list is rebuilt on each success. A synthetic first entry
                            // flagged as selected is put in front of the server entries, so it is
                            // highlighted on first display. This method does not change the type
                            // field.
                            questionAuditTypeRecycler.setVisibility(View.VISIBLE);
                            typeList.clear();
                            // No skey is set on this entry here. Choosing it later assigns
                            // whatever its getSkey returns to the type field.
                            QuestionTypeEntity allEntity = new QuestionTypeEntity();
                            allEntity.setName("全部");
                            allEntity.setStatus(true);
                            typeList.add(allEntity);
                            typeList.addAll(data.getDatas());
                            typeAdapter.notifyDataSetChanged();
                        } else {
                            // An empty or failed response hides the whole type row. Whatever
                            // typeList held before is left as it was.
                            questionAuditTypeRecycler.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //初始化需要审核的问卷类型
    public void initQuestionPlanTypeAdapter() {
        questionAuditTypeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new BaseQuickAdapter<QuestionTypeEntity, BaseViewHolder>(R.layout.item_question_audit_type, typeList) {
            @Override

            protected void convert(BaseViewHolder helper, QuestionTypeEntity item) {
                helper.setText(R.id.item_question_type, item.getName());
                TextView typeName = helper.getView(R.id.item_question_type);
                // The status flag drives both the selected state of the text and the visibility of
                // the underline. Both branches set both values because view holders are recycled
                // and could otherwise keep an earlier row's look.
                if (item.isStatus()) {
                    typeName.setSelected(true);
                    helper.setVisible(R.id.item_question_type_line, true);
                } else {
                    typeName.setSelected(false);
                    helper.setVisible(R.id.item_question_type_line, false);
                }

                //选择问卷类型
                helper.setOnClickListener(R.id.item_question_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重置状态
                        for (QuestionTypeEntity type : typeList) {
                            // Every entry is cleared before the tapped one is set, so after a tap
                            // exactly one entry is selected.
                            type.setStatus(false);
                        }
                        item.setStatus(true);
                        // The loop variable named type has gone out of scope by this line, so this
                        // assigns the fragment's type field that the list query sends. The page is
                        // reset because the filter has changed.
                        type = item.getSkey();
                        typeAdapter.notifyDataSetChanged();
                        pageNo = 1;
                        getQuestionNotAudit(true);
                    }
                });
            }
        };
        questionAuditTypeRecycler.setAdapter(typeAdapter);
    }

    //获取需要审核的问卷列表
    public void getQuestionNotAudit(boolean isShow) {
        // isShow only controls the blocking progress dialog. Pull-to-refresh and load-more pass
        // false because they have their own indicators.
        if (isShow)
            ProgressUtils.showProgress(getActivity());
        // The query sends the current type and name, the page number, a fixed page size of 10, and
        // the stored "code" preference.
        RetrofitHelper.getApiService().getQuestionNotAuditList(type, name, pageNo, 10, SPUtils.getInstance().getString("code"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<RetreatEntity>(mDisposables) {
                    @Override
                    public void onSuccess(BaseResponse<RetreatEntity> data) {
                        //成功回调
                        if (data.getCode() == 0 && ObjectUtils.isNotEmpty(data.getDatas()) && data.getDatas().size() > 0) {
                            //加载处理
                            if (data.getPage().getCurrPage() < data.getPage().getTotalPage()) {
                                // More pages exist only while currPage is below totalPage. For
                                // example, page 2 of 3 completes the load and keeps load-more
                                // enabled, while page 3 of 3 calls loadMoreEnd so no further
                                // request is made.
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                            //设置数据
                            frameNoData.setVisibility(View.GONE);
                            questionAuditRecycler.setVisibility(View.VISIBLE);

                            //加载第一页则刷新
                            if (pageNo == 1) {
                                // The first page replaces the list instead of appending to it.
                                // This covers filter changes, refreshes and post-audit reloads
                                // alike, and it also stops the refresh spinner.
                                questionAuditRefresh.setRefreshing(false);
                                auditList.clear();
                            }
                            // Later pages are appended to the rows already shown. Because the
                            // adapter was built over auditList itself, the notify call is enough
                            // to show them.
                            auditList.addAll(data.getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty or failed first page hides the list and shows the no-data
                            // frame; a later page keeps the rows shown, steps back and ends its
                            // load-more. A toast appears only for a non-zero code, so a plain
                            // empty list stays silent.
                            questionAuditRefresh.setRefreshing(false);
                            if (pageNo > 1) {
                                // The decrement undoes the increment made in onLoadMoreRequested,
                                // so the next load-more asks for the same page again instead of
                                // skipping it.
                                pageNo--;
                                adapter.loadMoreFail();
                            } else {
                                questionAuditRecycler.setVisibility(View.GONE);
                                frameNoData.setVisibility(View.VISIBLE);
                            }
                            if (data.getCode() != 0)
                                ToastUtils.showShortCenter(data.getMessage());
                        }
                    }
                });
    }

    //初始化需要审核的问卷列表
    public void initQuestionNotAuditAdapter() {
        questionAuditRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are drawn from auditList. A name longer than 10 characters shows its first 8
        // characters followed by "...": a 12-character name shows 8 characters plus the ellipsis,
        // while a 10-character name is shown whole.
        adapter = new BaseQuickAdapter<RetreatEntity, BaseViewHolder>(R.layout.item_question_audit_list, auditList) {
            @Override
            protected void convert(BaseViewHolder helper, RetreatEntity item) {
                //问卷名称
                if (item.getQuestionnaireName().length() > 10)
                    helper.setText(R.id.item_question_audit_name, item.getQuestionnaireName().substring(0, 8) + "...");
                else
                    helper.setText(R.id.item_question_audit_name, item.getQuestionnaireName());
                //问卷编号
                helper.setText(R.id.item_question_audit_code, "问卷编号：" + item.getQuestionnaireCode());
                //调查地点
                helper.setText(R.id.item_question_audit_address, "调查地点：" + item.getAddress());
                //调查时间
                helper.setText(R.id.item_question_audit_time, "调查时间：" + item.getSurveyTime());
                //督导人员
                helper.setText(R.id.item_question_audit_supervisor, "督导人员：" + item.getSupervisor());
                //调查人员
                helper.setText(R.id.item_question_audit_surveyor, "调查人员：" + item.getClaimsman());

                // The label is made visible first because holders are recycled. Each known skey
                // then picks an icon, and any other skey, including null, takes the final branch
                // and hides the label.
                helper.setVisible(R.id.item_question_audit_label, true);
                if ("surveyImportType_1".equals(item.getSkey()))
                    helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_jq);
                else if ("surveyImportType_2".equals(item.getSkey()))
                    helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_lxs);
                else if ("surveyImportType_3".equals(item.getSkey()))
                    helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_jd);
                else if ("surveyImportType_5".equals(item.getSkey()))
                    helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_njl);
                else if ("surveyImportType_6".equals(item.getSkey()))
                    helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_jyz);
                else if ("surveyImportType_7".equals(item.getSkey()))
                    helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_jc);
                else if ("surveyImportType_8".equals(item.getSkey()))
                    helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_hcz);
                else if ("surveyImportType_4".equals(item.getSkey()))
                    helper.setImageResource(R.id.item_question_audit_label, R.mipmap.gld_qilxqy);
                else
                    helper.setVisible(R.id.item_question_audit_label, false);

                ImageView img = helper.getView(R.id.item_question_audit_choose);

                // The choose icon is shown only in batch mode, but its image is always set from
                // the row's choose flag. Switching batch mode therefore needs only a notify, and
                // earlier choices reappear.
                if (!isBatch) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                }
                //是否选择
                if (item.isChoose()) {
                    img.setImageResource(R.mipmap.gl_choose_hover);
                } else {
                    img.setImageResource(R.mipmap.gl_choose);
                }
                //批量选择
                helper.setOnClickListener(R.id.item_plan_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the row body flips the choose flag even when batch mode is off
                        // and the icon is hidden. Those hidden choices still count when the batch
                        // submit collects codes.
                        if (item.isChoose()) {
                            item.setChoose(false);
                        } else {
                            item.setChoose(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                //点击审核按钮
                helper.setOnClickListener(R.id.item_question_audit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A single row's audit sends just that row's questionnaire code.
                        auditWindow(v, item.getQuestionnaireCode());
                    }
                });
                //展示问卷详情
                helper.setOnClickListener(R.id.item_audit_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "问卷详情");
                        // The detail page URL is built by concatenation: HTML_URL, then the
                        // questionnaire code, then a type of 0, then BASE_URL as a url parameter.
                        bundle.putString("url", URLConstants.HTML_URL + item.getQuestionnaireCode() + "&type=0&url=" + URLConstants.BASE_URL);
                        ActivityUtils.startActivity(WebActivity.class, bundle);
                    }
                });
            }
        };
        //上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request. The failure branch of
                // getQuestionNotAudit steps it back.
                pageNo++;
                getQuestionNotAudit(false);
            }
        });
        questionAuditRecycler.setAdapter(adapter);
    }

    //提交审核
    public void auditSupervisor(String operate, String reason, String code) {
        // The progress bar is attached with compose ahead of the schedulers. code may be a single
        // questionnaire code or the comma-joined list built by the batch submit.
        RetrofitHelper.getApiService().auditQuestionSupervisor(reason, operate, code, SPUtils.getInstance().getString("code"))
                .compose(ProgressUtils.applyProgressBar(getActivity(), true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AuditStatusEntity>(mDisposables) {
                    @Override
                    public void onSuccess(BaseResponse<AuditStatusEntity> data) {
                        //成功回调
                        if (data.getCode() == 0 && ObjectUtils.isNotEmpty(data.getData())) {
                            ToastUtils.showShortCenter(data.getData().getMsg());
                            // A successful audit does not reload directly. It posts message 0, and
                            // handler resets the page and reloads. A non-zero code or empty data
                            // only shows the server message.
                            handler.sendEmptyMessage(0);
                        } else {
                            ToastUtils.showShortCenter(data.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.question_audit_back, R.id.question_audit_batch, R.id.question_audit_search_close, R.id.question_audit_search, R.id.question_audit_search_icon_right, R.id.question_audit_search_icon,
            R.id.question_audit_choose_all_ll, R.id.item_question_audit_choose_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_question_audit_choose_all:
                //获取选中的问卷编号
                String code = "";
                // Every chosen row among those loaded is joined with commas. Chosen codes A and B
                // give "A,B", and if nothing is chosen the string stays empty and a toast asks the
                // user to select questionnaires.
                for (RetreatEntity item : auditList) {
                    if (item.isChoose()) {
                        if (!ObjectUtils.isNotEmpty(code)) {
                            code = item.getQuestionnaireCode();
                        } else {
                            code = code + "," + item.getQuestionnaireCode();
                        }
                    }
                }
                //弹出审核框
                if (ObjectUtils.isNotEmpty(code))
                    auditWindow(itemQuestionAuditChooseAll, code);
                else
                    ToastUtils.showShortCenter("请选择需要审核的问卷");
                // The choose-all flag and icon are reset whether or not the popup opened. The
                // rows' own choose flags stay set until the list reloads or they are toggled.
                isChooseAll = false;
                questionAuditChooseAll.setImageResource(R.mipmap.gl_choose);
                break;
            case R.id.question_audit_back:
                getActivity().finish();
                break;
            case R.id.question_audit_batch:
                // Entering batch mode labels the button as done and shows the choose-all bar.
                // Leaving it restores the label and hides the bar. Both paths notify so each row
                // redraws its choose icon.
                if (!isBatch) {
                    isBatch = true;
                    questionAuditBatch.setText("完成");
                    adapter.notifyDataSetChanged();
                    questionAuditChooseAllRl.setVisibility(View.VISIBLE);
                } else {
                    isBatch = false;
                    questionAuditBatch.setText("批量管理");
                    adapter.notifyDataSetChanged();
                    questionAuditChooseAllRl.setVisibility(View.GONE);
                }
                break;
            case R.id.question_audit_choose_all_ll:
                // Choose-all only marks rows already loaded into auditList. Rows from pages
                // fetched later arrive with whatever choose value the server data carries.
                if (!isChooseAll) {
                    isChooseAll = true;
                    questionAuditChooseAll.setImageResource(R.mipmap.gl_choose_hover);
                    for (RetreatEntity item : auditList) {
                        item.setChoose(true);
                    }
                } else {
                    isChooseAll = false;
                    questionAuditChooseAll.setImageResource(R.mipmap.gl_choose);
                    for (RetreatEntity item : auditList) {
                        item.setChoose(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.question_audit_search_close:
                //关闭问卷搜索/编号搜索
                questionAuditSearchLl.setVisibility(View.GONE);
                // The same stored-code test as initView decides which search icon comes back.
                if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("code"))) {
                    questionAuditSearchIconRight.setVisibility(View.VISIBLE);
                } else {
                    questionAuditSearchIcon.setVisibility(View.VISIBLE);
                }
                questionAuditTitle.setVisibility(View.VISIBLE);
                // Clearing the text and the name reloads page 1 without the name filter. The type
                // filter is kept.
                questionAuditSearch.setText("");
                name = "";
                pageNo = 1;
                getQuestionNotAudit(true);
                break;
            case R.id.question_audit_search_icon:
                //打开问卷搜索/编号搜索
                questionAuditSearchLl.setVisibility(View.VISIBLE);
                questionAuditSearchIcon.setVisibility(View.GONE);
                questionAuditTitle.setVisibility(View.GONE);
                break;
            case R.id.question_audit_search_icon_right:
                //打开问卷搜索/编号搜索
                questionAuditSearchLl.setVisibility(View.VISIBLE);
                questionAuditSearchIconRight.setVisibility(View.GONE);
                questionAuditTitle.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reloads page 1 without the dialog, since the swipe spinner is already showing;
        // the success or failure branch stops it.
        pageNo = 1;
        getQuestionNotAudit(false);
    }

    //输入搜索
    public boolean onKeyDown() {
        // This takes no key event and overrides nothing. It reads the trimmed search text as the
        // name filter, reloads page 1 with the dialog, and always returns true.
        name = questionAuditSearch.getText().toString().trim();
        pageNo = 1;
        getQuestionNotAudit(true);
        return true;
    }

    /**
     * Position 0 from the popup submits at once with an empty reason, using operateArrays[0]. Any
     * other position opens the reason popup, passing that position along as the status.
     */
    public void auditWindow(View view, final String code) {
        WindowUtils.QuestionAuditWindow(view, new WindowUtils.WindowBack() {
            @Override
            public void windowBack(int position) {
                LogUtils.e(position);
                if (position == 0) {
                    auditSupervisor(operateArrays[position], "", code);
                } else {
                    reasonWindow(view, position, code);
                }
            }
        });
    }

    /**
     * The reason popup gets the status chosen in auditWindow. Its callback's position, not that
     * status, picks the operate value, and the entered text is sent as the reason.
     */
    public void reasonWindow(View view, int status, final String code) {
        WindowUtils.QuestionAuditReasonWindow(view, status, new WindowUtils.WindowDataBack() {
            @Override
            public void windowBack(int position, String content) {
                auditSupervisor(operateArrays[position], content, code);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load-more is switched off before the page-1 reload. A successful response turns it back
        // on only when more pages exist, which avoids a load-more firing during the reload.
        adapter.setEnableLoadMore(false);
        // Reloads each time the screen resumes from page 1, with the current type and name.
        pageNo = 1;
        getQuestionNotAudit(true);
    }

    @Override
    protected int getLayoutResource() {
        // The layout returned here is expected to contain every view bound with BindView above.
        return R.layout.activity_question_audit_list;
    }
}
