/*
 * Lets the user pick people for a questionnaire plan and save the picks to the server. getUserList
 * fetches candidates 100 per page, filtered by the search text, the plan id from the intent and
 * the stored "code". They are shown in a vertical list with an add/cancel button per row. The
 * chosen users appear in a horizontal strip above it. Both adapters read the shared lists userList
 * and chooseUserList and each entry's isUse flag, so every change updates both adapters. Search,
 * the Enter/Search key and pull-to-refresh all reset to page 1 and reload. Confirming sends the
 * chosen ids to the server and closes the screen when the server reports status 1.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.plan;

import android.annotation.SuppressLint;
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
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.AuditStatusEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionUserEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh listener so that the swipeUser pull gesture reaches onRefresh.
 */
public class ChooseSupervisorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.superviser_back)
    ImageView superviserBack;
    @BindView(R.id.superviser_title)
    TextView superviserTitle;
    @BindView(R.id.superviser_sure)
    TextView superviserSure;
    @BindView(R.id.superviser_choose_recycler)
    RecyclerView superviserChooseRecycler;
    @BindView(R.id.superviser_user_recycler)
    RecyclerView superviserUserRecycler;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.superviser_search)
    EditText superviserSearch;
    @BindView(R.id.superviser_search_icon)
    ImageView superviserSearchIcon;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.swipe_user)
    SwipeRefreshLayout swipeUser;
    /**
     * Search term sent with every request; empty until the user searches or refreshes.
     */
    String name = "";
    /**
     * Plan id taken from the "id" intent extra, or 0 if the extra is missing.
     */
    int planId = 0;
    /**
     * One-based page index. Load-more increments it; search, the Enter key and refresh set it back
     * to 1.
     */
    int currPage = 1;
    /**
     * Backing list of the candidate adapter; the response for page 1 replaces it and later pages
     * are appended.
     */
    List<QuestionUserEntity> userList = new ArrayList<>();
    /**
     * Backing list of the chosen-user strip; savePerson reads its ids in list order.
     */
    List<QuestionUserEntity> chooseUserList = new ArrayList<>();
    BaseQuickAdapter adapter = null;
    BaseQuickAdapter userAdapter = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_supervisor;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        planId = getIntent().getIntExtra("id", 0);
        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("code"))) {
            superviserTitle.setText("选择调查员");
        } else
            superviserTitle.setText("选择督导员");
        swipeUser.setOnRefreshListener(this);
        initUserAdapter();
        initChooseUserAdapter();
        // Load-more stays off until a response reports more pages, which turns it on.
        adapter.setEnableLoadMore(false);
        // Shows a progress indicator before the first request starts.
        ProgressUtils.showProgress(ChooseSupervisorActivity.this);
        getUserList(true);

    }

    /**
     * 可选择的人员列表
     */
    @SuppressLint("WrongConstant")
    public void initUserAdapter() {
        superviserUserRecycler.setLayoutManager(new LinearLayoutManager(ChooseSupervisorActivity.this));
        // Each row's button follows isUse: 0 shows "添加" in the main colour, and 1 shows "取消" in
        // gray.
        adapter = new BaseQuickAdapter<QuestionUserEntity, BaseViewHolder>(R.layout.item_choose_supervisor_user, userList) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionUserEntity item) {
                helper.setText(R.id.item_supervisor_user_name, item.getName());
                if (item.getIsUse() == 0) {
                    helper.setText(R.id.item_supervisor_user_add, "添加");
                    helper.setTextColor(R.id.item_supervisor_user_add, getResources().getColor(R.color.main));
                    helper.setBackgroundRes(R.id.item_supervisor_user_add, R.drawable.shape_main_line_20);
                } else if (item.getIsUse() == 1) {
                    helper.setText(R.id.item_supervisor_user_add, "取消");
                    helper.setTextColor(R.id.item_supervisor_user_add, getResources().getColor(R.color.main_gray));
                    helper.setBackgroundRes(R.id.item_supervisor_user_add, R.drawable.shape_gray_20);
                }
                // A click flips isUse and adds the item to chooseUserList or removes it. Both
                // adapters are refreshed because the list and the strip share this state.
                helper.setOnClickListener(R.id.item_supervisor_user_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getIsUse() == 0) {
                            item.setIsUse(1);
                            chooseUserList.add(item);
                        } else if (item.getIsUse() == 1) {
                            item.setIsUse(0);
                            chooseUserList.remove(item);
                        }
                        adapter.notifyDataSetChanged();
                        userAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        //设置加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currPage++;
                getUserList(false);
            }
        });
        superviserUserRecycler.setAdapter(adapter);
    }


    /**
     * 已选择的人员列表
     */
    @SuppressLint("WrongConstant")
    public void initChooseUserAdapter() {
        // Horizontal strip so the chosen names sit in one row.
        superviserChooseRecycler.setLayoutManager(new LinearLayoutManager(ChooseSupervisorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        userAdapter = new BaseQuickAdapter<QuestionUserEntity, BaseViewHolder>(R.layout.item_choose_supervisor_finish, chooseUserList) {
            @Override
            protected void convert(BaseViewHolder helper, final QuestionUserEntity item) {
                helper.setText(R.id.item_supervisor_finish_name, item.getName());
                helper.setOnClickListener(R.id.item_supervisor_finish_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the flag on every candidate with the same id as the removed chip,
                        // so its row shows "添加" again. For example, removing the chip for id 7
                        // resets each userList entry with id 7 to 0.
                        for (QuestionUserEntity entity : userList) {
                            if (entity.getId() == item.getId()) {
                                entity.setIsUse(0);
                            }
                        }
                        item.setIsUse(0);
                        chooseUserList.remove(item);
                        adapter.notifyDataSetChanged();
                        userAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        superviserChooseRecycler.setAdapter(userAdapter);
    }


    /**
     * 所有可选择的人员
     */
    public void getUserList(final boolean isFirst) {
        // Arguments are the search name, planId, page size 100, the current page and the stored
        // code. The call runs on the io scheduler, and the callback runs on the main thread, where
        // it touches views.
        RetrofitHelper.getApiService().getQuestionUser(name, planId
                , 100, currPage, SPUtils.getInstance().getString("code"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<QuestionUserEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<QuestionUserEntity> response) {
                        // Stops the pull-to-refresh spinner on every response, with data or
                        // without.
                        swipeUser.setRefreshing(false);
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas())
                                && response.getDatas().size() > 0) {

                            // With currPage 1 of totalPage 3, load-more is completed and enabled.
                            // When currPage reaches 3, loadMoreEnd stops further page requests.
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                            frameNoData.setVisibility(View.GONE);
                            superviserUserRecycler.setVisibility(View.VISIBLE);
                            // On page 1 both lists are emptied first, so a search or refresh does
                            // not stack new results on top of old ones.
                            if (currPage == 1) {
                                userList.clear();
                                chooseUserList.clear();
                            }
                            // A first load trusts the server's isUse flags. Later pages add their
                            // server picks too, and mark users already in chooseUserList, matched
                            // by id.
                            if (isFirst) {
                                for (QuestionUserEntity entity : response.getDatas()) {
                                    if (entity.getIsUse() == 1) {
                                        chooseUserList.add(entity);
                                    }
                                }
                            } else {
                                for (QuestionUserEntity entity : response.getDatas()) {
                                    if (entity.getIsUse() == 1) {
                                        chooseUserList.add(entity);
                                    }
                                }
                                // For each chosen entry, every new candidate with the same id gets
                                // isUse 1, so the new rows show "取消".
                                for (QuestionUserEntity entity : chooseUserList) {
                                    for (QuestionUserEntity entity2 : response.getDatas()) {
                                        if (entity2.getId() == entity.getId()) {
                                            LogUtils.e(entity2.toString());
                                            entity2.setIsUse(1);
                                        }
                                    }
                                }
                            }
                            // Appends only after the flags are set, then redraws both lists.
                            userList.addAll(response.getDatas());
                            adapter.notifyDataSetChanged();
                            userAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page or a non-zero code hides the list and shows the
                            // no-data frame. A toast appears only for a non-zero code, so an empty
                            // result stays silent.
                            superviserUserRecycler.setVisibility(View.GONE);
                            frameNoData.setVisibility(View.VISIBLE);
                            if (response.getCode() != 0) {
                                ToastUtils.showShortCenter(response.getMessage());
                            }
                        }
                    }

                });
    }

    @OnClick({R.id.superviser_back, R.id.superviser_search_icon, R.id.superviser_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.superviser_back:
                finish();
                break;
            case R.id.superviser_search_icon:
                // Trims the search text, resets to page 1 and reloads. Because isFirst is true,
                // chooseUserList is rebuilt from the server's isUse flags.
                name = superviserSearch.getText().toString().trim();
                currPage = 1;
                getUserList(true);
                // Redraws the strip right away, before the response arrives.
                userAdapter.notifyDataSetChanged();
                break;
            case R.id.superviser_sure:
                savePerson();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles only the release of Enter or Search and consumes it by returning true. The
        // key-down event and all other keys go to the default dispatch.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) && event.getAction() == KeyEvent.ACTION_UP) {
            name = superviserSearch.getText().toString().trim();
            currPage = 1;
            userAdapter.notifyDataSetChanged();
            getUserList(true);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * 保存选择的人员
     */
    public void savePerson() {
        // Without a choice, no request is made and only a prompt is shown.
        if (ObjectUtils.isNotEmpty(chooseUserList) && chooseUserList.size() > 0) {
            String str = "";
            for (QuestionUserEntity entity : chooseUserList) {
                // The first id is appended without a comma because str is still empty. For
                // example, ids 3, 8 and 12 give "3,8,12".
                if (!ObjectUtils.isNotEmpty(str)) {
                    str += entity.getId();
                } else {
                    str += "," + entity.getId();
                }
            }
            // The progress bar is composed into the stream, so it shows while the save runs.
            RetrofitHelper.getApiService().saveQuestionPerson(SPUtils.getInstance().getString("code"), planId, str)
                    .compose(ProgressUtils.applyProgressBar(ChooseSupervisorActivity.this, true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<AuditStatusEntity>() {
                        @Override
                        public void onSuccess(BaseResponse<AuditStatusEntity> response) {
                            // Success needs code 0 and a data body. Status 1 shows a toast and
                            // closes the screen; any other status shows the server's msg and stays
                            // open.
                            if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
                                if (1 == response.getData().getStatus()) {
                                    ToastUtils.showShortCenter("操作成功");
                                    finish();
                                } else {
                                    ToastUtils.showShortCenter(response.getData().getMsg());
                                }
                            } else {
                                // A non-zero code or missing data shows the response message
                                // instead.
                                ToastUtils.showShortCenter(response.getMessage());
                            }
                        }
                    });
        } else {
            ToastUtils.showShortCenter("请选择相关人员");
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh behaves like a search with the current text: page 1, isFirst true, strip
        // redrawn first.
        name = superviserSearch.getText().toString().trim();
        currPage = 1;
        userAdapter.notifyDataSetChanged();
        getUserList(true);
    }
}
