/*
 * Loads and shows the complaint records for the team whose number the host details activity
 * provides. initView attaches an expandable adapter built on the shared list, then starts the
 * first fetch, and the swipe gesture repeats the same fetch. Each successful non-empty response
 * replaces the list contents in place and notifies the adapter. A non-zero code, empty data or a
 * network failure switches the animator to child 1, and a non-zero code also shows the server's
 * message as a toast.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.enforce.adapter.EnforceNoticeAdapter;
import com.android.daqsoft.large.line.tube.enforce.entity.ComplaintEntity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelDetailsActivity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.entity.MultiItemEntity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GuideTravelDetailComplaintFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.guide_rv)
    RecyclerView mRv;
    @BindView(R.id.guide_va)
    ViewAnimator mVa;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private EnforceNoticeAdapter adapter;
    /**
     * Passed to the adapter at construction and refilled in place on each successful load rather
     * than replaced with a new list.
     */
    List<MultiItemEntity> list=new ArrayList<>();

    public static GuideTravelDetailComplaintFragment getInstance(String title) {
        return new GuideTravelDetailComplaintFragment();
    }

    //初始化View的代码写在initView()
    @Override
    protected void initView() {
        adapter=new EnforceNoticeAdapter(list);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(adapter);
        adapter.expandAll();
        getComplaintData();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getComplaintData();
            }
        });
    }
    public void getComplaintData(){
        // Shown for both the first load and a pull refresh; both callbacks turn it off before
        // doing anything else.
        swipeLayout.setRefreshing(true);
        // Casts the host activity, so this fragment only works inside
        // GuideTeamTravelDetailsActivity; "team" and an empty third argument are sent unchanged.
        // The request ends with the view.
        mDisposables.add(RetrofitHelper.getApiService().getComplaintList(((GuideTeamTravelDetailsActivity) getActivity()).getTeamNo(),"team","")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<ComplaintEntity>>() {
                    @Override
                    public void accept(BaseResponse<ComplaintEntity> entity) throws Exception {
                        swipeLayout.setRefreshing(false);
                        // Example: code 0 with three records shows child 0 and those three rows.
                        // Code 0 with an empty or null list shows child 1 without a toast. Any
                        // non-zero code shows the message as a toast and then child 1.
                        if (entity.getCode()==0&& ObjectUtils.isNotEmpty(entity.getDatas())&& entity.getDatas().size()>0){
                            mVa.setDisplayedChild(0);
                            // Clearing first makes a refresh replace the earlier records instead
                            // of appending duplicates.
                            list.clear();
                            list.addAll(entity.getDatas());
                            adapter.notifyDataSetChanged();
                        }else{
                            if (entity.getCode()!=0){
                                ToastUtils.showShortCenter(entity.getMessage());
                            }
                            mVa.setDisplayedChild(1);
                        }
            }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        swipeLayout.setRefreshing(false);
                        // The earlier records stay in the list and adapter; only the animator
                        // changes to child 1.
                        mVa.setDisplayedChild(1);
                    }
                }));
    }
    @Override
    public void initPresenter() {
    }
    @Override
    protected int getLayoutResource() {
        // This layout must contain the ids guide_rv, guide_va and swipeLayout that the view
        // binding looks up.
        return R.layout.fragment_guide_enfor_complaint;
    }

    @Override
    public void onRefresh() {
        getComplaintData();
    }

}
