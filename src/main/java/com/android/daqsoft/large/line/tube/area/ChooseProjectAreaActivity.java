/*
 * Lists project areas from the area-list server, lets the user pick one, points the app's server
 * URLs at that area, and then opens login. initView builds an adapter over the shared areaList and
 * runs the first load. Pull-to-refresh runs the same load again. Each response replaces the
 * contents of areaList in place, and the ViewAnimator then shows the list or an empty view.
 * Tapping a row sets the base URL and starts LoginActivity for a result, and a result code of 1
 * closes this screen.
 */
package com.android.daqsoft.large.line.tube.area;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.login.LoginActivity;
import com.android.daqsoft.large.line.tube.login.entity.ProjectAreaEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择项目归属地
 */
public class ChooseProjectAreaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.choose_area_head)
    HeadView chooseAreaHead;
    @BindView(R.id.choose_area_va)
    ViewAnimator chooseAreaVa;
    @BindView(R.id.choose_area_recycler)
    RecyclerView chooseAreaRecycler;
    @BindView(R.id.choose_area_refresh)
    SwipeRefreshLayout chooseAreaRefresh;

    /**
     * The adapter holds this same list object, so it is always cleared and refilled in place
     * rather than reassigned; the adapter only sees the new contents after notifyDataSetChanged.
     */
    List<ProjectAreaEntity> areaList = new ArrayList<>();
    BaseQuickAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_project_area;
    }

    @Override
    public void initView() {
        chooseAreaHead.setTitle("选择归属地");
        chooseAreaHead.setBackHidden(false);
        chooseAreaRefresh.setOnRefreshListener(this);
        chooseAreaRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ProjectAreaEntity, BaseViewHolder>(R.layout.item_project_area, areaList) {
            @Override
            protected void convert(BaseViewHolder helper, ProjectAreaEntity item) {
                // Each row shows the area's NAME and MEMO.
                helper.setText(R.id.item_project_area_name, item.getNAME());
                helper.setText(R.id.item_project_area_memo, item.getMEMO());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes areaList directly, which works because the adapter renders that
                // exact list.
                ProjectAreaEntity area = areaList.get(position);
                URLConstants.setBaseUrl("http://" + area.getIP() + ":" + area.getPORT());
                // Request code 1. onActivityResult checks only the result code, not this request
                // code.
                startActivityForResult(LoginActivity.class, 1);
            }
        });
        chooseAreaRecycler.setAdapter(adapter);
        getAreaList();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onRefresh() {
        getAreaList();
    }

    private void getAreaList() {
        // The spinner is shown for the first load as well as for pull-down, and onFinish hides it.
        chooseAreaRefresh.setRefreshing(true);
        // The path is appended to AREA_LIST_URL, not BASE_URL, because no area has been chosen at
        // this point.
        RetrofitHelper.getApiService().getProjectAreaList(URLConstants.AREA_LIST_URL + "/rest/projectArea/list")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ProjectAreaEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<ProjectAreaEntity> response) {
                        // The list is cleared before the code is checked, so a failed response
                        // leaves an empty list and the empty view.
                        areaList.clear();
                        // Code 0 with no data shows the empty view without a toast. A non-zero
                        // code shows the server's message instead.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas())) {
                            areaList.addAll(response.getDatas());
                        } else if (response.getCode() != 0) {
                            ToastUtils.showShortCenter(response.getMessage());
                        }
                        adapter.notifyDataSetChanged();
                        // Child 1 is shown when the list is empty, and child 0, the list, is shown
                        // otherwise.
                        chooseAreaVa.setDisplayedChild(areaList.isEmpty() ? 1 : 0);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the refresh indicator that getAreaList started.
                        chooseAreaRefresh.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from login closes this page. Backing out of login returns
        // RESULT_CANCELED (0), which keeps the list open so another area can be chosen.
        if (resultCode == 1) {
            finish();
        }
    }
}
