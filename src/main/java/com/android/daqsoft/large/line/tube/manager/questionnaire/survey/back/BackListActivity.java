/*
 * Shows a paged, searchable list of questionnaires from one of two list endpoints, chosen by the
 * "type" intent extra: 0 picks "retreatList" and 1 picks "crippledList". getRetreatData fills
 * retreatList, which the adapter shares, ten rows per page. onResume, pull-to-refresh, the search
 * key and closing search all reset currPage and name before calling it, while load-more increments
 * currPage. Tapping a row opens its detail page in WebActivity. In type 0 the edit button calls
 * getQuestionData, which caches the template and only then calls editQuestion, which opens
 * SurveyActivity with the saved answers.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.back;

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
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.SurveyActivity;
import com.android.daqsoft.large.line.tube.web.WebActivity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 退卷列表
 */
public class BackListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.question_back_list_back)
    ImageView questionBackListBack;
    @BindView(R.id.question_back_list_title)
    TextView questionBackListTitle;
    @BindView(R.id.question_back_list_search)
    EditText questionBackListSearch;
    @BindView(R.id.question_back_list_search_close)
    ImageView questionBackListSearchClose;
    @BindView(R.id.question_back_list_search_ll)
    LinearLayout questionBackListSearchLl;
    @BindView(R.id.question_back_list_search_icon)
    ImageView questionBackListSearchIcon;
    @BindView(R.id.question_back_list_recycler)
    RecyclerView questionBackListRecycler;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.question_back_refresh)
    SwipeRefreshLayout questionBackRefresh;

    /**
     * Search keyword sent with every list request; the search key sets it from the field, and
     * closing search sets it back to empty.
     */
    String name = "";
    /**
     * One-based page index sent with each list request; page 1 replaces the list contents, while
     * any higher page appends to them.
     */
    int currPage = 1;
    /**
     * Backing list handed to the adapter, so changes here show up after notifyDataSetChanged.
     */
    List<RetreatEntity> retreatList = new ArrayList<>();
    BaseQuickAdapter adapter = null;
    /**
     * Only 0 and 1 are handled; any other value leaves url and reasonTitle empty and hides nothing
     * in the rows.
     */
    int type = 0;//0退卷，1废卷
    String reasonTitle = "";
    /**
     * Endpoint path passed as the first argument of getRetreatQuestion.
     */
    String url = "";
    /**
     * Sent with every list request; getStringExtra gives null when the extra is absent.
     */
    String code = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_back_list;
    }

    @Override
    public void initView() {
        // A missing extra falls back to 0, the first list.
        type = getIntent().getIntExtra("type", 0);
        code = getIntent().getStringExtra("code");
        if (type == 0) {
            questionBackListTitle.setText("退卷");
            reasonTitle = "退卷原因：";
            url = "retreatList";

        } else if (type == 1) {
            url = "crippledList";
            questionBackListTitle.setText("废卷");
            reasonTitle = "废卷原因：";
        }
        questionBackRefresh.setOnRefreshListener(this);
        // The adapter must exist before onResume, which calls setEnableLoadMore on it.
        initAdapter();
    }

    @Override
    public void initPresenter() {

    }

    public void initAdapter() {
        questionBackListRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<RetreatEntity, BaseViewHolder>(R.layout.item_question_back_list, retreatList) {
            @Override
            protected void convert(BaseViewHolder holder, RetreatEntity item) {
                holder.setText(R.id.item_question_back_name, item.getQuestionnaireName());
                holder.setText(R.id.item_question_back_address, "调查地点：" + item.getAddress());
                holder.setText(R.id.item_question_back_supervisor, "督导人员：" + item.getSupervisor());
                holder.setText(R.id.item_question_back_surveyor, "调查人员：" + item.getClaimsman());
                holder.setText(R.id.item_question_back_time, "调查时间：" + item.getSurveyTime());
                holder.setText(R.id.item_question_back_code, "问卷编号：" + item.getQuestionnaireCode());
                holder.setText(R.id.item_question_back_reason, reasonTitle + item.getRemake());
                // Maps the item's import-type key to a label icon; a key not listed here sets no
                // icon.
                if ("surveyImportType_1".equals(item.getSkey())) {
                    holder.setImageResource(R.id.item_question_back_label, R.mipmap.gld_jq);
                } else if ("surveyImportType_2".equals(item.getSkey())) {
                    holder.setImageResource(R.id.item_question_back_label, R.mipmap.gld_lxs);
                } else if ("surveyImportType_3".equals(item.getSkey())) {
                    holder.setImageResource(R.id.item_question_back_label, R.mipmap.gld_jd);
                } else if ("surveyImportType_5".equals(item.getSkey())) {
                    holder.setImageResource(R.id.item_question_back_label, R.mipmap.gld_njl);
                } else if ("surveyImportType_6".equals(item.getSkey())) {
                    holder.setImageResource(R.id.item_question_back_label, R.mipmap.gld_jyz);
                } else if ("surveyImportType_7".equals(item.getSkey())) {
                    holder.setImageResource(R.id.item_question_back_label, R.mipmap.gld_jc);
                } else if ("surveyImportType_8".equals(item.getSkey())) {
                    holder.setImageResource(R.id.item_question_back_label, R.mipmap.gld_hcz);
                } else if ("surveyImportType_4".equals(item.getSkey())) {
                    holder.setImageResource(R.id.item_question_back_label, R.mipmap.gld_qilxqy);
                }
                // The edit button appears only in the first list; the second list hides it.
                if (type == 0) {
                    holder.setVisible(R.id.item_question_back_edit, true);
                    // Only a status of 1 makes the edit button clickable; any other status shows
                    // it greyed out and clears the listener a recycled row may carry.
                    if (item.getStatus() == 1) {
                        holder.setBackgroundRes(R.id.item_question_back_edit, R.drawable.shape_main_20);
                        holder.setOnClickListener(R.id.item_question_back_edit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getQuestionData(item.getTemplateId(), item.getQuestionnaireCode());
                            }
                        });
                    } else {
                        holder.setBackgroundRes(R.id.item_question_back_edit, R.drawable.shape_gray_20);
                        holder.setOnClickListener(R.id.item_question_back_edit, null);
                    }
                } else if (type == 1) {
                    holder.setVisible(R.id.item_question_back_edit, false);
                }
                holder.setOnClickListener(R.id.item_question_back_list_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "问卷详情");
                        // The URL is HTML_URL, then the questionnaire code, then "&type=1&url="
                        // and BASE_URL appended in that order.
                        bundle.putString("url", URLConstants.HTML_URL + item.getQuestionnaireCode() + "&type=1&url=" + URLConstants.BASE_URL);
                        LogUtils.e(URLConstants.HTML_URL + item.getQuestionnaireCode() + "&type=1&url=" + URLConstants.BASE_URL);
                        ActivityUtils.startActivity(WebActivity.class, bundle);
                    }
                });
            }
        };
        questionBackListRecycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request, so a failed or empty page still leaves
                // currPage one higher until the next reset.
                currPage++;
                getRetreatData(false);
            }
        });

    }

    /**
     * Fetches the template by its id and, on HTTP 200, stores the raw body in SPUtils under that
     * id before calling editQuestion, so the cache is filled before the survey screen opens. Other
     * status codes show a toast, a network failure only logs, and an IOException while reading the
     * body is printed and stops the chain.
     */
    public void getQuestionData(String naire_id, String code) {
        RetrofitHelper.getApiService().getQuestionData(naire_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String s = response.body().string();
                        SPUtils.getInstance().put(naire_id, s);
                        editQuestion(code);
                    } else {
                        ToastUtils.showShortCenter("问卷信息异常，请稍后再试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.e(t.toString());
                LogUtils.e("网络请求失败");
            }
        });
    }

    /**
     * 获取列表数据
     */
    public void getRetreatData(boolean isRefresh) {
        // isRefresh only decides whether a progress dialog is shown; the page, keyword and
        // endpoint come from the fields.
        if (isRefresh) {
            ProgressUtils.showProgress(BackListActivity.this);
        }
        RetrofitHelper.getApiService().getRetreatQuestion(url, 10, currPage, name, code)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<RetreatEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<RetreatEntity> response) {
                        questionBackRefresh.setRefreshing(false);
                        if (response.getCode() == 0) {
                            // An empty first page shows the no-data frame; a later page that
                            // fails or comes back empty keeps the loaded rows.
                            if (ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                                // With more pages left, for example page 2 of 3, load-more is
                                // re-enabled; on page 3 of 3 the adapter is told the list has
                                // ended.
                                if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                    adapter.loadMoreComplete();
                                    adapter.setEnableLoadMore(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                frameNoData.setVisibility(View.GONE);
                                questionBackListRecycler.setVisibility(View.VISIBLE);
                                // Page 1 clears the old rows so a refresh or new search replaces
                                // the list instead of appending to it.
                                if (currPage == 1) {
                                    questionBackRefresh.setRefreshing(false);
                                    retreatList.clear();
                                }
                                retreatList.addAll(response.getDatas());
                                adapter.notifyDataSetChanged();
                            } else if (currPage > 1) {
                                adapter.loadMoreEnd();
                            } else {
                                frameNoData.setVisibility(View.VISIBLE);
                                questionBackListRecycler.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-zero response code shows the server message, then follows the
                            // same empty-page rules as above.
                            ToastUtils.showShortCenter(response.getMessage());
                            if (currPage > 1) {
                                adapter.loadMoreEnd();
                            } else {
                                frameNoData.setVisibility(View.VISIBLE);
                                questionBackListRecycler.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the swipe spinner whatever the outcome, including error paths that
                        // skip onSuccess.
                        questionBackRefresh.setRefreshing(false);
                    }
                });
    }

    @OnClick({R.id.question_back_list_back, R.id.question_back_list_search_close, R.id.question_back_list_search_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_back_list_back:
                finish();
                break;
            // Closing search hides the bar, clears the keyword and reloads page 1 with the
            // progress dialog.
            case R.id.question_back_list_search_close:
                questionBackListSearchLl.setVisibility(View.GONE);
                questionBackListSearchIcon.setVisibility(View.VISIBLE);
                questionBackListTitle.setVisibility(View.VISIBLE);
                currPage = 1;
                name = "";
                getRetreatData(true);
                break;
            // Opening search only swaps the title for the search bar; no request runs until a key
            // press at 302.
            case R.id.question_back_list_search_icon:
                questionBackListSearchLl.setVisibility(View.VISIBLE);
                questionBackListSearchIcon.setVisibility(View.GONE);
                questionBackListTitle.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Fires once per press on key release, for Enter or Search anywhere in the activity, and
        // consumes the event so it goes no further.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) && event.getAction() == KeyEvent.ACTION_UP) {
            name = questionBackListSearch.getText().toString().trim();
            currPage = 1;
            getRetreatData(true);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRefresh() {
        currPage = 1;
        // No progress dialog here, because the swipe layout already shows its own spinner.
        getRetreatData(false);
    }

    /**
     * Loads the saved answers for a questionnaire code. Only an HTTP 200 response whose JSON code
     * is 0 and whose data object is non-empty opens SurveyActivity with type 2. Any parse problem
     * is caught and logged, so nothing opens: a missing key, or a templateId that is not an
     * integer string.
     */
    public void editQuestion(String code) {
        RetrofitHelper.getApiService().editQuestion(code, "phone").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String s = response.body().string();
                        LogUtils.e(s);
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getInt("code") == 0) {
                            if (ObjectUtils.isNotEmpty(jsonObject.getJSONObject("data"))) {
                                JSONObject responseObject = jsonObject.getJSONObject("data");
                                // templateId comes as a string and is parsed to an int for the
                                // "id" extra.
                                int naire_id = Integer.parseInt(responseObject.getString("templateId"));
                                String questionnaireCode = responseObject.getString("code");
                                String picture = responseObject.getString("picturePath");
                                // The answers are read from data.data.answer and passed on
                                // unparsed as the "value" extra.
                                String data = responseObject.getJSONObject("data").getString("answer");
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 2);
                                bundle.putString("value", data);
                                bundle.putInt("id", naire_id);
                                bundle.putString("picture", picture);
                                bundle.putString("code", questionnaireCode);
                                ActivityUtils.startActivity(SurveyActivity.class, bundle);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.e(t.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        currPage = 1;
        // Load-more stays off until a response with more pages turns it back on at 243.
        adapter.setEnableLoadMore(false);
        // Each return to the screen reloads from page 1, so the list shows changes made in the
        // survey screen.
        getRetreatData(true);
    }
}
