/*
 * Shows the server's survey plans as a paged, searchable list and stores plans, plan addresses and
 * questionnaire bodies in SPUtils so they can be read without a network. When online, onResume,
 * pull-to-refresh, search and load-more each set pageNo and name and then call getData. getData
 * passes the reply to refreshData, which updates questionList, the adapter's load-more state and
 * the cached "plan" JSON. When isFirst is set, refreshData calls getPlanAddress for every listed
 * plan, and each address reply calls getQuestionData for every questionnaire id it holds. When
 * offline at creation, initView instead fills the list from the cached "plan" JSON, and refresh,
 * load-more and the search icon are left unwired or hidden.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.LocationUtils;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionListEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionPlanAddressEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.NetworkUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Backing list handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<QuestionListEntity> questionList = new ArrayList<>();
    @BindView(R.id.question_list_back)
    ImageView questionListBack;
    @BindView(R.id.question_list_title)
    TextView questionListTitle;
    @BindView(R.id.question_list_search)
    EditText questionListSearch;
    @BindView(R.id.question_list_search_close)
    ImageView questionListSearchClose;
    @BindView(R.id.question_list_search_ll)
    LinearLayout questionListSearchLl;
    @BindView(R.id.question_list_search_icon)
    ImageView questionListSearchIcon;
    @BindView(R.id.question_list_recycler)
    RecyclerView questionListRecycler;
    BaseQuickAdapter adapter = null;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.swipe_question_list)
    SwipeRefreshLayout swipeQuestionList;
    /**
     * One-based page requested next; reset to 1 by refresh, search, closing the search and
     * onResume, and increased by load-more.
     */
    int pageNo=1;
    /**
     * Search text sent with every list request; empty at start and again after the search bar is
     * closed.
     */
    String name="";
    /**
     * Gates the address and questionnaire prefetch in refreshData: true at start and after any
     * page beyond 1, cleared by getPlanAddress. So the first page-1 load prefetches, later page-1
     * reloads do not, and each extra page prefetches again for the whole accumulated list.
     */
    public boolean isFirst=true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        LocationUtils.startLocation();
        initAdapter();
        // Connectivity is checked once here, so the refresh listener and search icon are only
        // enabled if the device was online at creation.
        if (NetworkUtils.isConnected()){
            swipeQuestionList.setOnRefreshListener(this );
            questionListSearchIcon.setVisibility(View.VISIBLE);
        }else {
            swipeQuestionList.setRefreshing(false);
            questionListSearchIcon.setVisibility(View.GONE);
            // Offline path reads the list last saved by refreshData under "plan"; if that key is
            // empty, the no-data frame and list keep their layout visibility.
            String plan = SPUtils.getInstance().getString("plan");
            if (ObjectUtils.isNotEmpty(plan)){
                // The TypeToken keeps the generic element type so Gson builds QuestionListEntity
                // objects rather than maps.
                Type type = new TypeToken<List<QuestionListEntity>>(){}.getType();
                List<QuestionListEntity> lists=new Gson().fromJson(plan,type);
                if (ObjectUtils.isNotEmpty(lists)&&lists.size()>0){
                    frameNoData.setVisibility(View.GONE);
                    questionListRecycler.setVisibility(View.VISIBLE);
                    questionList.addAll(lists);
                    adapter.notifyDataSetChanged();
                }else {
                    frameNoData.setVisibility(View.VISIBLE);
                    questionListRecycler.setVisibility(View.GONE);
                }
            }

        }
    }


    public void initAdapter() {
        questionListRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the plan's name, times, four status counts, entered total and a type
        // label.
        adapter = new BaseQuickAdapter<QuestionListEntity, BaseViewHolder>(R.layout.item_question_survey_list, questionList) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionListEntity item) {


                //1:计划名称，一项
                helper.setText(R.id.item_survey_name, item.getName());
                //2:计划结束时间
                helper.setText(R.id.item_survey_end_time, "结束时间：" + item.getEndTime());
                //3：开始时间
                helper.setText(R.id.item_survey_start_time, "开始时间：" + item.getStartTime());
                // Counts are concatenated with an empty string so they reach setText as text.
                helper.setText(R.id.item_survey_audit, item.getSubmit() + "");
                helper.setText(R.id.item_survey_back, item.getRetreat() + "");
                helper.setText(R.id.item_survey_error, item.getAbolish() + "");
                helper.setText(R.id.item_survey_pass, item.getAudited() + "");
                //8：已录入
                helper.setText(R.id.item_survey_finish, "已录入" + item.getTotal());
                // getResouse maps the plan's type name to a label background.
                helper.setBackgroundRes(R.id.item_question_type_label,getResouse(item.getTypeName()));
                helper.setOnClickListener(R.id.item_survey_entry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry button passes the plan code, entered total and plan name on to
                        // SurveyChooseAddressActivity.
                        Bundle bundle =new Bundle();
                        bundle.putString("code",item.getCode());
                        bundle.putInt("total",item.getTotal());
                        LogUtils.e("数量="+item.getTotal());
                        bundle.putString("planname",item.getName());
                        ActivityUtils.startActivity(SurveyChooseAddressActivity.class,bundle);
                    }
                });

            }
        };
        // Load-more is only attached when online at adapter creation; the page is advanced before
        // the request, so the second scroll to the bottom asks for page 3.
        if (NetworkUtils.isConnected()){
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    pageNo++;
                    getData(false);
                }
            });
        }
        questionListRecycler.setAdapter(adapter);
    }

    /**
     * Requests page pageNo in pages of 10 with the current name filter on an IO thread and handles
     * the reply on the main thread; showProgress only decides whether a progress dialog appears,
     * and the swipe spinner is stopped when the request finishes.
     */
    public void getData(boolean showProgress){
        if (showProgress){
            ProgressUtils.showProgress(this);
        }
        RetrofitHelper.getApiService()
                .getQuestionListData(pageNo,10,"1",name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<QuestionListEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<QuestionListEntity> response) {
                        refreshData(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeQuestionList.setRefreshing(false);
                    }
                });
    }

    /**
     * A reply counts as usable only when its code is 0 and its data list is non-empty; anything
     * else ends load-more.
     */
    public void refreshData(BaseResponse<QuestionListEntity> response) {
        if (response.getCode()== 0&& ObjectUtils.isNotEmpty(response.getDatas())
                &&response.getDatas().size()>0){
            // More pages remain while currPage is below totalPage: page 2 of 3 re-enables
            // load-more, page 3 of 3 ends it.
            if (response.getPage().getCurrPage()<response.getPage().getTotalPage()){
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }else {
                adapter.loadMoreEnd();
            }
            frameNoData.setVisibility(View.GONE);
            questionListRecycler.setVisibility(View.VISIBLE);
            // Page 1 replaces the rows; later pages append and set isFirst so their plans are
            // prefetched.
            if (pageNo==1){
                swipeQuestionList.setRefreshing(false);
                questionList.clear();
            }else {
                isFirst=true;
            }
            questionList.addAll(response.getDatas());
            adapter.notifyDataSetChanged();
            Gson gson=new Gson();
            // The whole accumulated list, not just this page, is saved under "plan" for the
            // offline path in initView.
            SPUtils.getInstance().put("plan",gson.toJson(questionList));
            if (isFirst){
                // Iterates questionList, so every loaded row is fetched again, not only the rows
                // of this page.
                for (QuestionListEntity questionListEntity : questionList) {
                    getPlanAddress(questionListEntity.getCode());
                }
            }
        }else {
            adapter.loadMoreEnd();
            // A code of 0 with empty data shows the no-data frame without a toast. Rows already
            // loaded stay in view, unless page 1 came back empty.
            if (response.getCode()!=0){
                ToastUtils.showShortCenter(response.getMessage());
            }
            // && binds before ||, so this reads (pageNo==1 && code==0) || list empty: an error on
            // page 1 with rows from an earlier load keeps those rows, while any reply that leaves
            // the list empty shows the no-data frame.
            if (pageNo==1&&response.getCode()==0||questionList.isEmpty()){
                frameNoData.setVisibility(View.VISIBLE);
                questionListRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a mipmap for a plan type name, defaulting to gld_jq; several listed names and every
     * unlisted name keep that default. name must not be null, since switching on a null String
     * throws NullPointerException.
     */
    public int getResouse(String name){
        int resouse=R.mipmap.gld_jq;
        switch (name){
            case "景区":
                resouse=R.mipmap.gld_jq;
                break;
            case "酒店":
                resouse=R.mipmap.gld_jd;
                break;
            case "旅行社":
                resouse=R.mipmap.gld_lxs;
                break;
            case "加油站":
                resouse=R.mipmap.gld_jyz;
                break;
            case "住宿":
                break;
            case "购物店铺":
                break;
            case "机场":
                resouse=R.mipmap.gld_jc;
                break;
            case "餐饮":
                break;
            case "农家乐":
                resouse=R.mipmap.gld_njl;
                break;
            case "火车站":
                resouse=R.mipmap.gld_hcz;
                break;
            case "交通":
                break;
            case "村寨":
                break;
            case "旅游购物":
                break;
            case "娱乐":
                break;
            default:
                break;
        }
        return resouse;
    }

    @OnClick({R.id.question_list_back, R.id.question_list_search_close,R.id.question_list_search_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_list_back:
                finish();
                break;
            // Closing the search clears the filter and reloads page 1 with a progress dialog.
            case R.id.question_list_search_close:
                questionListSearchLl.setVisibility(View.GONE);
                questionListSearchIcon.setVisibility(View.VISIBLE);
                questionListTitle.setVisibility(View.VISIBLE);
                pageNo=1;
                name="";
                getData(true);
                break;
                // Opening the search only swaps the title for the search bar; no request is made
                // until a key reaches dispatchKeyEvent.
                case R.id.question_list_search_icon:
                questionListSearchLl.setVisibility(View.VISIBLE);
                questionListSearchIcon.setVisibility(View.GONE);
                questionListTitle.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any Enter or Search key released anywhere in the activity runs the search from page 1
        // with the trimmed field text and is consumed; the key-down goes on to the default
        // handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER||event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) && event.getAction() == KeyEvent.ACTION_UP) {
            name=questionListSearch.getText().toString().trim();
            pageNo=1;
            getData(true);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 without the progress dialog, since the swipe spinner is
        // already showing.
        pageNo=1;
        getData(false);
    }

    /**
     * Fetches a plan's addresses with the fixed arguments 100 and 1 and caches them as JSON under
     * the plan code, or an empty string when the reply is not usable; each address's questionnaire
     * id is then passed to getQuestionData.
     */
    public void getPlanAddress(final String code){
        // Cleared before the request so later page-1 reloads skip the prefetch; the loop in
        // refreshData has already passed its check, so all of its rows are still requested.
        isFirst=false;
        RetrofitHelper.getApiService()
                .getPlanInfoAddress(code,100,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<QuestionPlanAddressEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<QuestionPlanAddressEntity> response) {
                        if (response.getCode()==0&&ObjectUtils.isNotEmpty(response.getDatas())&&response.getDatas().size()>0){
                            Gson gson=new Gson();
                            SPUtils.getInstance().put(code,gson.toJson(response.getDatas()));
                            for (QuestionPlanAddressEntity questionPlanAddressEntity : response.getDatas()) {
                                getQuestionData(questionPlanAddressEntity.getQuestionnaireId()+"");
                            }
                        }else {
                            SPUtils.getInstance().put(code,"");
                        }
                    }

                });
    }
    /**
     * Stores the raw questionnaire response text under its id; failures are only logged, leaving
     * any earlier cached text in place.
     */
    public void getQuestionData(final String naire_id){
        RetrofitHelper.getApiService()
                .getQuestionData(naire_id)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            ResponseBody body = response.body();
                            // Unsuccessful responses carry no body
                            if (body == null) {
                                return;
                            }
                            // string() reads the whole body into memory; an IOException while
                            // reading skips the cache write.
                            String string = body.string();
                            SPUtils.getInstance().put(naire_id,string);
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
     * Reloads page 1 on every resume when online; load-more is turned off until the reply decides
     * whether more pages exist.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isConnected()){
            adapter.setEnableLoadMore(false);
            pageNo=1;
            getData(true);
        }
    }
}
