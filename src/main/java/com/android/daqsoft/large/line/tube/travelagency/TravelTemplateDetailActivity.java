/*
 * Shows one tour-team template as a header of text fields and a day-by-day itinerary, with two
 * tabs to switch between them. initView reads the team id from the intent, builds the itinerary
 * adapter and then calls getData. getData fetches the detail, fills the header fields and hands
 * the list of days to the adapter. The itinerary nests three lists: days, the stops within each
 * day, and the trip items within each stop, each inner list fed from its parent item's data. Both
 * views are filled by the same single request, and the tabs only switch ViewAnimator children and
 * colors.
 */
package com.android.daqsoft.large.line.tube.travelagency;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.CommUtils;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.entity.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 模板详情界面
 */
public class TravelTemplateDetailActivity extends BaseActivity {


    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_banname)
    TextView tvBanname;
    @BindView(R.id.tv_linename)
    TextView tvLinename;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_she)
    TextView tvShe;
    @BindView(R.id.tv_tiket)
    TextView tvTiket;
    @BindView(R.id.tv_zhu)
    TextView tvZhu;
    @BindView(R.id.tv_bg_left)
    TextView tvBgLeft;
    @BindView(R.id.tv_bg_right)
    TextView tvBgRight;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.main_va)
    ViewAnimator mMainVa;
    @BindView(R.id.team_rv)
    RecyclerView mRv;
    /**
     * Replaced in initView by the "tourteamId" extra, which is null when the caller leaves it out.
     */
    private String mTeamId = "";

    @Override
    public void initView() {
        mTeamId = getIntent().getStringExtra("tourteamId");
        // The adapter has to exist before getData runs, because the success callback calls
        // mAdapter.setNewData.
        initAdapter();
        getData();
    }

    private BaseQuickAdapter<TeamplateDetailInfo.TripTypeInfoListBean, BaseViewHolder> mAdapter;

    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive through setNewData once the request succeeds.
        mAdapter = new BaseQuickAdapter<TeamplateDetailInfo.TripTypeInfoListBean, BaseViewHolder>(R.layout.item_team_detail_msg_head, null) {
            @Override
            protected void convert(BaseViewHolder helper, TeamplateDetailInfo.TripTypeInfoListBean item) {
                // For example, day 3 is labeled 第3天.
                helper.setText(R.id.tv_day_tag, "第" + item.getDay() + "天");

                RecyclerView rv = helper.getView(R.id.rv_trip_rv);
                // The inner lists cannot scroll vertically, so they lay out at full height inside
                // the outer row and only the outer RecyclerView scrolls.
                rv.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A new adapter and layout manager are created on every bind, so a recycled row
                // shows the current day's stops and not those of the day it showed before.
                rv.setAdapter(new BaseQuickAdapter<TeamplateDetailInfo.TripTypeInfoListBean.DatasBean, BaseViewHolder>(R.layout.item_team_child, item.getDatas()) {
                    @Override
                    protected void convert(BaseViewHolder helper, TeamplateDetailInfo.TripTypeInfoListBean.DatasBean item) {
                        helper.setText(R.id.tv_city, item.getDestination());
                        // For example, site 2 reads 第2站点.
                        helper.setText(R.id.tv_site, "第" + item.getSite() + "站点");
                        helper.setText(R.id.tv_lan, item.getSiteTrip());


                        RecyclerView childRv = helper.getView(R.id.child_small_rv);
                        childRv.setLayoutManager(new LinearLayoutManager(mContext) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        childRv.setAdapter(new BaseQuickAdapter<TeamplateDetailInfo.TripTypeInfoListBean.DatasBean.TripTypesBean, BaseViewHolder>(R.layout.item_child_team_small, item.getTripTypes()) {
                            @Override
                            protected void convert(BaseViewHolder helper, TeamplateDetailInfo.TripTypeInfoListBean.DatasBean.TripTypesBean item) {
                                // The label is CommUtils.getType for the item's type followed by
                                // 名称, and the item's name goes in the content field.
                                helper.setText(R.id.tv_name, CommUtils.getType(item.getType()) + "名称");
                                helper.setText(R.id.tv_content, item.getName());
                            }
                        });

                    }
                });
            }
        };
        mRv.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_template_detail;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.tours_info, R.id.tours_rute, R.id.guide_enforce_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guide_enforce_title_back:
                finish();
                break;
            // Each tab branch sets both text colors and both indicator backgrounds, so only one
            // side looks selected, whatever the state was before.
            case R.id.tours_info:
                mMainVa.setDisplayedChild(0);
                tv1.setTextColor(getResources().getColor(R.color.main));
                tv2.setTextColor(getResources().getColor(R.color.main_black));
                tvBgLeft.setBackgroundColor(getResources().getColor(R.color.main));
                tvBgRight.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.tours_rute:
                mMainVa.setDisplayedChild(1);
                tvBgLeft.setBackgroundColor(getResources().getColor(R.color.white));
                tvBgRight.setBackgroundColor(getResources().getColor(R.color.main));
                tv1.setTextColor(getResources().getColor(R.color.main_black));
                tv2.setTextColor(getResources().getColor(R.color.main));
                break;
        }
    }

    private void getData() {
        RetrofitHelper.getApiService().getTeampDetail(mTeamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<TeamplateDetailInfo>>() {
                    @Override
                    public void accept(BaseResponse<TeamplateDetailInfo> response) throws Exception {
                        // A non-zero code or a request error leaves the header and the itinerary
                        // as they were.
                        if (response.getCode() == 0) {
                            TeamplateDetailInfo.InfoBean info = response.getData().getInfo();
                            tvType.setText(info.getTeamTypeName());
                            tvBanname.setText(info.getTempName());
                            tvLinename.setText(info.getName());
                            // Joining with an empty string hands setText text rather than a number
                            // that it could read as a resource id.
                            tvDays.setText("" + info.getDays());
                            tvCity.setText(info.getDepartureCityName());
                            tvShe.setText(info.getTravelAgency());
                            tvTiket.setText(info.getTraffic());
                            tvZhu.setText(info.getRemark());
                            // setNewData replaces the adapter's list and redraws the itinerary.
                            mAdapter.setNewData(response.getData().getTripTypeInfoList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
