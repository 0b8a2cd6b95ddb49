/*
 * Shows the details of one team trip in five collapsible sections: team facts, guides, tourists,
 * vehicles and a day-by-day route. initView reads the team id from the host
 * GuideTeamTravelDetailsActivity, builds one adapter per section, then calls getData, which
 * fetches the detail from an endpoint chosen by the host's travel type and fills the adapters.
 * setTeamInfor stores the info record and its state; the route rows read that state when they bind
 * to decide whether to offer sign-in and sign-out controls. A sign action goes through signOrOut,
 * which compares the station with the last stored location, posts the record and reloads through
 * getData.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.CommUtils;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.enforce.EnforceAddNextActivity;
import com.android.daqsoft.large.line.tube.guide.EmergencyReportActivity;
import com.android.daqsoft.large.line.tube.guide.GuideChangeActivity;
import com.android.daqsoft.large.line.tube.guide.GuideSubmitReportActivity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelDetailsActivity;
import com.android.daqsoft.large.line.tube.guide.entity.GuideTeamMsgEty;
import com.android.daqsoft.large.line.tube.guide.entity.GuideTeamMsgEty.BusBean;
import com.android.daqsoft.large.line.tube.guide.entity.GuideTeamMsgEty.GuidesBean;
import com.android.daqsoft.large.line.tube.guide.entity.GuideTeamMsgEty.InfoBean;
import com.android.daqsoft.large.line.tube.guide.entity.GuideTeamMsgEty.TouristsBean;
import com.android.daqsoft.large.line.tube.guide.entity.GuideTeamMsgEty.TripTypeInfoListBean;
import com.android.daqsoft.large.line.tube.guide.entity.GuideTeamMsgEty.TripTypeInfoListBean.DatasBean.TripTypesBean;
import com.android.daqsoft.large.line.tube.guide.entity.KeyValue;
import com.android.daqsoft.large.line.tube.guide.entity.SignStatus;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.entity.MessageEvent;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by GuideTeamTravelDetailsActivity, because several methods cast getActivity() to
 * it to read the team id and travel type; under any other host those casts throw a
 * ClassCastException.
 */
public class GuideTeamTravelDetailFragment extends BaseFragment {

    @BindView(R.id.guide_change_line)
    View guideChangeLine;
    @BindView(R.id.tv_change_report)
    TextView tvChangeReport;
    @BindView(R.id.rv_team)
    RecyclerView mTeamRv;
    @BindView(R.id.rv_guide)
    RecyclerView mRvGuide;
    @BindView(R.id.rv_rout)
    RecyclerView mRvRoute;
    /**
     * Arrow icons for the collapsible sections; onViewClicked swaps each one between the open and
     * close images as its list is hidden or shown.
     */
    @BindView(R.id.img_more_guide)
    ImageView img_more_guide;
    @BindView(R.id.img_more_xinc)
    ImageView img_more_xinc;
    @BindView(R.id.img_more_team)
    ImageView mImgTeam;
    @BindView(R.id.ll_team_details_guide)
    LinearLayout llTeamDetailsGuide;
    @BindView(R.id.ll_team_details_enforce)
    LinearLayout llTeamDetailsEnforce;
    @BindView(R.id.netscrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.img_top)
    ImageView mImgTop;
    @BindView(R.id.rv_tourist)
    RecyclerView mRvTourist;
    @BindView(R.id.img_more_guideer)
    ImageView img_more_guideer;
    @BindView(R.id.rv_car)
    RecyclerView mRvCar;
    @BindView(R.id.img_more_car)
    ImageView img_more_car;
    /**
     * Title over the tourist list; getData rewrites it with the tourist count whenever the
     * response has at least one tourist.
     */
    @BindView(R.id.tv_youketag)
    TextView tv_Tour_title;

    /**
     * Expanded flags for the five collapsible sections, toggled in onViewClicked. Only the route
     * flag starts true, so the first tap on the route header collapses it, while the first tap on
     * any other header expands it.
     */
    private boolean isOpenTeamMsg = false;
    private boolean isOpenGuide = false;
    private boolean isOpenRpoute = true;
    private boolean isOpenPeople = false;
    private boolean isOpenCar = false;

    /**
     * Team id sent with the detail request and passed to the enforcement screen; it is filled from
     * the host activity in initView and stays empty until then.
     */
    private String mId = "";
    /**
     * One adapter per section, each created with no data; getData supplies rows through setNewData
     * once a response arrives.
     */
    private BaseQuickAdapter<KeyValue, BaseViewHolder> mTeamAdapter;
    private BaseQuickAdapter<GuideTeamMsgEty.GuidesBean, BaseViewHolder> mGuideAdapter;
    private BaseQuickAdapter<GuideTeamMsgEty.TripTypeInfoListBean, BaseViewHolder> mTripAdapter;
    private BaseQuickAdapter<GuideTeamMsgEty.TouristsBean, BaseViewHolder> mTouristAdapter;
    private BaseQuickAdapter<GuideTeamMsgEty.BusBean, BaseViewHolder> mCarAdapter;

    /**
     * Team state copied from the last loaded info in setTeamInfor and read by the route rows at
     * bind time: 2 hides a station's sign list, and 3 together with travel type 0 enables the sign
     * controls. It stays 0 until a load succeeds.
     */
    private int state = 0;
    /**
     * Whether the back-to-top image is currently slid into view; the scroll listener checks it so
     * a run of scroll events in one direction starts the slide animation only once.
     */
    private boolean isShow = true;

    /**
     * The team id is read from the host activity in initView, so the argument is not placed into
     * the new instance.
     */
    public static GuideTeamTravelDetailFragment getInstance(String id) {
        return new GuideTeamTravelDetailFragment();
    }

    @Override
    protected void initView() {
        // Registration here is paired with unregister in onDestroyView, so a view rebuilt for the
        // same instance registers again, and no event reaches a fragment without views.
        EventBus.getDefault().register(this);
        // Must run before getData, which sends mId as the team id in the request.
        mId = ((GuideTeamTravelDetailsActivity) getActivity()).getmTeamId();
        // All five adapters are created before getData subscribes, because its response callback
        // writes straight into them.
        initTeamAdapter();
        initGuideAdapter();
        initTouristAdapter();
        initTripAdapter();
        initCarAdapter();
        getData();
        // Starts the back-to-top image pushed to the right, past its own width, so it stays off to
        // the side until the user scrolls back up.
        mImgTop.animate().translationX(mImgTop.getWidth() + 1120);

        mScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Positive dy means scrollY grew. Example: moving from 400 to 460 gives dy 60 and
                // hides the image if it is shown; moving from 460 to 420 gives dy -40 and shows it
                // if it is hidden.
                int dy = scrollY - oldScrollY;

                // The isShow checks stop repeated events in one direction from restarting the same
                // animation. The scrollY 0 branch runs only when neither earlier branch fired, and
                // it slides the image away without clearing isShow.
                if (dy > 0 && isShow) {
                    //如果手指向上滑动，设置不可见
                    isShow = false;
                    // Slides the image out by its width plus a small margin, the same offset used
                    // when the page reaches the top.
                    mImgTop.animate().translationX(mImgTop.getWidth() + 20);

                } else if (dy < 0 && !isShow) {
                    //手指向下滑动，如果隐藏状态，则显示
                    isShow = true;
                    // Returns the image to its laid-out position, making it visible again.
                    mImgTop.animate().translationX(0);
                } else if (scrollY == 0) {
                    //滑到顶部。隐藏
                    mImgTop.animate().translationX(mImgTop.getWidth() + 20);
                }
            }
        });
    }

    /**
     * Builds a three-level nested list: one row per day, each holding its stations, each holding
     * trip types with sign-in and sign-out records. Inner adapters are created anew every time an
     * outer row binds, so they always show that row's data and the current state value.
     */
    private void initTripAdapter() {
        // Vertical scrolling is switched off here and on every nested list, leaving all scrolling
        // to the enclosing NestedScrollView.
        mRvRoute.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTripAdapter = new BaseQuickAdapter<GuideTeamMsgEty.TripTypeInfoListBean, BaseViewHolder>(R.layout.item_team_detail_msg_head, null) {
            @Override
            protected void convert(BaseViewHolder helper, TripTypeInfoListBean item) {
                // Day label built from the day number; day 2 renders as 第2天.
                helper.setText(R.id.tv_day_tag, "第" + item.getDay() + "天");
                RecyclerView rv = helper.getView(R.id.rv_trip_rv);
                // Keeps the inner list from taking focus when it is laid out inside the scroll
                // view.
                rv.setFocusable(false);
                rv.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // Station list for this day; item.getDatas() is handed straight to the inner
                // adapter as its data.
                rv.setAdapter(new BaseQuickAdapter<TripTypeInfoListBean.DatasBean, BaseViewHolder>(R.layout.item_team_detail_msg, item.getDatas()) {
                    @Override
                    protected void convert(BaseViewHolder helper2, TripTypeInfoListBean.DatasBean item2) {
                        // Station label built from the site number, so site 3 renders as 第3站点.
                        helper2.setText(R.id.tv_state, "第" + item2.getSite() + "站点");
                        helper2.setText(R.id.tv_arivecity, item2.getDestination());
                        RecyclerView tripType = helper2.getView(R.id.rv_sign);
                        tripType.setFocusable(false);
                        // Read when the row binds; getData calls setTeamInfor before it hands the
                        // route data over, so freshly loaded rows see the new state.
                        if (state == 2) {
                            tripType.setVisibility(View.GONE);
                        } else {
                            tripType.setVisibility(View.VISIBLE);
                        }
                        tripType.setLayoutManager(new LinearLayoutManager(mContext) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        // Innermost list: one row per trip type at this station, holding its
                        // sign-in and sign-out controls.
                        tripType.setAdapter(new BaseQuickAdapter<TripTypeInfoListBean.DatasBean.TripTypesBean, BaseViewHolder>(R.layout.item_team_detail_msg_sign, item2.getTripTypes()) {

                            @Override
                            protected void convert(BaseViewHolder helper5, TripTypesBean item5) {
                                // CommUtils.getType turns the numeric type code into the text
                                // shown in the row.
                                helper5.setText(R.id.tv_type_, CommUtils.getType(item5.getType()));
                                helper5.setText(R.id.tv_sign_name, item5.getName());
                                // Index 0 of a trip type's signs list is the sign-in record and
                                // index 1 the sign-out record, matching the isSign flag passed to
                                // signOrOut below, so the list needs at least two entries. Both
                                // branches set the label's visibility because holders are recycled
                                // and may carry the previous row's state.
                                if (item5.getSigns().get(0).getIsDeviate() == 1) {
                                    helper5.setVisible(R.id.tv_sign_adress_exception, true);
                                } else {
                                    helper5.setVisible(R.id.tv_sign_adress_exception, false);
                                }
                                if (item5.getSigns().get(1).getIsDeviate() == 1) {
                                    helper5.setVisible(R.id.tv_sign_leave_address_exception, true);
                                } else {
                                    helper5.setVisible(R.id.tv_sign_leave_address_exception, false);
                                }
                                // An empty sign-in address or date falls back to the 未知
                                // placeholder.
                                helper5.setText(R.id.tv_sign_adress, ObjectUtils.isNotEmpty(item5.getSigns().get(0).getAddress()) ? item5.getSigns().get(0).getAddress() : "未知");
                                helper5.setText(R.id.tv_sign_time, ObjectUtils.isNotEmpty(item5.getSigns().get(0).getSignDate()) ? item5.getSigns().get(0).getSignDate() : "未知");
                                // Each ViewAnimator shows child 1 while its record is unsigned and
                                // child 0 once it is signed.
                                ViewAnimator signva = helper5.getView(R.id.sign_va);
                                ViewAnimator outva = helper5.getView(R.id.out_va);

                                // Sign controls are offered only when the host's travel type is 0
                                // and the team state is 3; in every other combination the row is
                                // read-only.
                                if (((GuideTeamTravelDetailsActivity) getActivity()).getTravelType() == 0 && state == 3) {
                                    // Unsigned: shows the sign-in action and hides the whole
                                    // sign-out area, so sign-out cannot be reached until sign-in
                                    // succeeds and the data reloads.
                                    if (item5.getSigns().get(0).getIsSign() == 0) {
                                        signva.setDisplayedChild(1);
                                        outva.setVisibility(View.GONE);
                                        //去签到
                                        helper5.setOnClickListener(R.id.img_sign, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The record id and the station's coordinates must
                                                // be present, since signOrOut parses the coordinates
                                                // as numbers; otherwise a toast says the station has
                                                // no coordinates and nothing is sent.
                                                if (ObjectUtils.isNotEmpty(item5.getSigns().get(0).getId()) && ObjectUtils.isNotEmpty(item5.getLatitude()) && ObjectUtils.isNotEmpty(item5.getLongitude())) {
                                                    signOrOut(item5.getSigns().get(0).getId(), item5.getLatitude(), item5.getLongitude(), true);
                                                } else {
                                                    ToastUtils.showLong("该站点无经纬度!");
                                                    return;
                                                }

                                            }
                                        });

                                    } else {
                                        //已经签到

                                        signva.setDisplayedChild(0);
                                        // Once signed in, the sign-out area becomes visible and
                                        // sign-in can be redone through tv_sign_now with the same
                                        // record id and station coordinates.
                                        outva.setVisibility(View.VISIBLE);
                                        helper5.setText(R.id.tv_issign, "已签到");
                                        helper5.setText(R.id.tv_sign_now, "重新签到");
                                        helper5.setOnClickListener(R.id.tv_sign_now, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (ObjectUtils.isNotEmpty(item5.getSigns().get(0).getId()) && ObjectUtils.isNotEmpty(item5.getLatitude()) && ObjectUtils.isNotEmpty(item5.getLongitude())) {
                                                    signOrOut(item5.getSigns().get(0).getId(), item5.getLatitude(), item5.getLongitude(), true);
                                                } else {
                                                    ToastUtils.showLong("该站点无经纬度!");
                                                    return;
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // Read-only path: the redo text is hidden and only the signed
                                    // or unsigned status appears.
                                    helper5.setVisible(R.id.tv_sign_now, false);
                                    if (item5.getSigns().get(0).getIsSign() == 0) {
                                        helper5.setText(R.id.tv_issign, "未签到");
                                    } else {
                                        helper5.setText(R.id.tv_issign, "已签到");
                                    }
                                }


                                // Same condition as the sign-in block, checked again for the
                                // sign-out record at index 1.
                                if (((GuideTeamTravelDetailsActivity) getActivity()).getTravelType() == 0 && state == 3) {
                                    if (item5.getSigns().get(1).getIsSign() == 0) {
                                        // Not yet signed out: shows the sign-out action, whose
                                        // click passes isSign false so signOrOut shows the
                                        // sign-out dialog on success.
                                        outva.setDisplayedChild(1);
                                        helper5.setOnClickListener(R.id.img_out, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (ObjectUtils.isNotEmpty(item5.getSigns().get(1).getId()) && ObjectUtils.isNotEmpty(item5.getLatitude()) && ObjectUtils.isNotEmpty(item5.getLongitude())) {
                                                    signOrOut(item5.getSigns().get(1).getId(), item5.getLatitude(), item5.getLongitude(), false);
                                                } else {
                                                    ToastUtils.showLong("该站点无经纬度!");
                                                    return;
                                                }
                                            }
                                        });
                                    } else {
                                        // Already signed out: shows the status view with a redo
                                        // action, then the recorded address and time.
                                        outva.setDisplayedChild(0);
                                        helper5.setText(R.id.tv_isout, "已签退");
                                        helper5.setText(R.id.tv_out_return, "重新签退");
                                        helper5.setOnClickListener(R.id.tv_out_return, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (ObjectUtils.isNotEmpty(item5.getSigns().get(1).getId()) && ObjectUtils.isNotEmpty(item5.getLatitude()) && ObjectUtils.isNotEmpty(item5.getLongitude())) {
                                                    signOrOut(item5.getSigns().get(1).getId(), item5.getLatitude(), item5.getLongitude(), false);
                                                } else {
                                                    ToastUtils.showLong("该站点无经纬度!");
                                                    return;
                                                }
                                            }
                                        });
                                        // Address and time are filled only for a completed
                                        // sign-out, with 未知 for empty values.
                                        helper5.setText(R.id.tv_out_adress, ObjectUtils.isNotEmpty(item5.getSigns().get(1).getAddress()) ? item5.getSigns().get(1).getAddress() : "未知");
                                        helper5.setText(R.id.tv_out_time, ObjectUtils.isNotEmpty(item5.getSigns().get(1).getSignDate()) ? item5.getSigns().get(1).getSignDate() : "未知");
                                    }
                                } else {
                                    // Read-only sign-out: the area is hidden when no sign-out
                                    // exists; otherwise it shows the recorded details with the
                                    // redo text hidden.
                                    outva.setDisplayedChild(0);
                                    if (item5.getSigns().get(1).getIsSign() == 0) {
                                        outva.setVisibility(View.GONE);
                                    } else {
                                        helper5.setText(R.id.tv_out_adress, ObjectUtils.isNotEmpty(item5.getSigns().get(1).getAddress()) ? item5.getSigns().get(1).getAddress() : "未知");
                                        helper5.setText(R.id.tv_out_time, ObjectUtils.isNotEmpty(item5.getSigns().get(1).getSignDate()) ? item5.getSigns().get(1).getSignDate() : "未知");
                                        helper5.setText(R.id.tv_isout, "已签退");
                                        helper5.setVisible(R.id.tv_out_return, false);
                                    }
                                }

                            }
                        });

                    }
                });
            }
        };

        mRvRoute.setAdapter(mTripAdapter);
    }

    /**
     * Tourist rows show name, pinyin surname and given name, birthday, ID card and phone.
     */
    private void initTouristAdapter() {
        mRvTourist.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTouristAdapter = new BaseQuickAdapter<GuideTeamMsgEty.TouristsBean, BaseViewHolder>(R.layout.item_guide_tourrs_info, null) {
            @Override
            protected void convert(BaseViewHolder helper, TouristsBean item) {

                // A sex value of "1" selects the male icon; any other value, including an empty
                // string, selects the female icon.
                if (item.getSex().equals("1"))
                    helper.setImageResource(R.id.iv_type, R.mipmap.usercenter_icon_male);
                else
                    helper.setImageResource(R.id.iv_type, R.mipmap.usercenter_icon_female);
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_pin_firstname, item.getPinyinSurname());
                helper.setText(R.id.tv_pin_lastname, item.getPinyinName());
                // Concatenating with an empty string turns the value into text; a null birthday
                // therefore shows as the word null.
                helper.setText(R.id.tv_birstaday, item.getBirthday() + "");
                helper.setText(R.id.tv_idcard, item.getIdCard());
                helper.setText(R.id.tv_phone, item.getPhone());
            }
        };

        mRvTourist.setAdapter(mTouristAdapter);
    }

    /**
     * Guide rows show name, number, validity time and phone, using the same icon rule as the
     * tourist rows.
     */
    private void initGuideAdapter() {
        mRvGuide.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mGuideAdapter = new BaseQuickAdapter<GuideTeamMsgEty.GuidesBean, BaseViewHolder>(R.layout.item_guide_guide_info, null) {
            @Override
            protected void convert(BaseViewHolder helper, GuidesBean item) {
                if (item.getSex().equals("1"))
                    helper.setImageResource(R.id.iv_type, R.mipmap.usercenter_icon_male);
                else
                    helper.setImageResource(R.id.iv_type, R.mipmap.usercenter_icon_female);
                helper.setText(R.id.tv_name, item.getName());
                // Guide number and its validity time are shown as given by the server, without
                // formatting.
                helper.setText(R.id.tv_id, item.getNo());
                helper.setText(R.id.tv_id_time, item.getValiTime());
                helper.setText(R.id.tv_phone, item.getPhone());
            }
        };
        mRvGuide.setAdapter(mGuideAdapter);
    }

    /**
     * Team facts appear as label and value pairs, all built in setTeamInfor.
     */
    private void initTeamAdapter() {
        mTeamRv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mTeamAdapter = new BaseQuickAdapter<KeyValue, BaseViewHolder>(R.layout.item_guide_team_info, null) {
            @Override
            protected void convert(BaseViewHolder helper, KeyValue item) {
                helper.setText(R.id.tv_name, item.getKey());
                helper.setText(R.id.tv_value, item.getValue());
            }
        };
        mTeamRv.setAdapter(mTeamAdapter);
    }

    /**
     * One row per vehicle with the transport company, vehicle number, driver name and driver
     * phone.
     */
    private void initCarAdapter() {
        mRvCar.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mCarAdapter = new BaseQuickAdapter<GuideTeamMsgEty.BusBean, BaseViewHolder>(R.layout.item_guide_car_info, null) {
            @Override
            protected void convert(BaseViewHolder helper, BusBean item) {
                helper.setText(R.id.tv_car_company, item.getTransportationName());
                helper.setText(R.id.tv_car_code, item.getNo());
                helper.setText(R.id.tv_driver_name, item.getDirverNname());
                helper.setText(R.id.tv_driver_phone, item.getDirverPhone());
            }
        };
        mRvCar.setAdapter(mCarAdapter);
    }

    /**
     * Loads the team detail and fills every section. It is called once from initView and again
     * after each successful sign action, so each call replaces the on-screen data with the
     * server's current copy.
     */
    private void getData() {
        String uri;
        String role;
        // Travel type 0 requests appTeamGuide with role guide, 2 requests appTeamTravelAgency with
        // an empty role, and any other value requests appTeamLaw with role law.
        if (((GuideTeamTravelDetailsActivity) getActivity()).getTravelType() == 0) {
            uri = "appTeamGuide";
            role = "guide";
        } else if (((GuideTeamTravelDetailsActivity) getActivity()).getTravelType() == 2) {
            uri = "appTeamTravelAgency";
            role = "";
        } else {
            uri = "appTeamLaw";
            role = "law";
        }
        //根据不同角色做不同uri请求；请求随视图销毁取消
        mDisposables.add(RetrofitHelper.getApiService().getGuideEnforceDetail(uri, mId,role)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<GuideTeamMsgEty>>() {
                               @Override
                               public void accept(BaseResponse<GuideTeamMsgEty> baseResponse) throws Exception {
                                   // Only code 0 updates the screen; any other code leaves the
                                   // views as they were and shows no message.
                                   if (baseResponse.getCode() == 0) {
                                       //判断是否有执法检查
                                       if (baseResponse.getData().getInfo().getIsLaw().equals("0")) {
                                           llTeamDetailsEnforce.setVisibility(View.VISIBLE);
                                       } else {
                                           llTeamDetailsEnforce.setVisibility(View.GONE);
                                       }
                                       setTeamInfor(baseResponse.getData().getInfo());
                                       // Each list is replaced only when it is non-empty, so an
                                       // empty list in a reload leaves the previous rows on
                                       // screen.
                                       if (baseResponse.getData().getGuides().size() > 0) {
                                           mGuideAdapter.setNewData(baseResponse.getData().getGuides());
                                       }
                                       if (baseResponse.getData().getTourists().size() > 0) {
                                           mTouristAdapter.setNewData(baseResponse.getData().getTourists());
                                           // The title carries the count; three tourists give
                                           // 游客信息(3人).
                                           tv_Tour_title.setText("游客信息(" + baseResponse.getData().getTourists().size() + "人)");
                                       }
                                       if (baseResponse.getData().getBus().size() > 0) {
                                           mCarAdapter.setNewData(baseResponse.getData().getBus());
                                       }
                                       // The route data is set after setTeamInfor has updated
                                       // state, so the new rows bind with the current state.
                                       if (baseResponse.getData().getTripTypeInfoList().size() > 0)
                                           mTripAdapter.setNewData(baseResponse.getData().getTripTypeInfoList());
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                    // A failed request is consumed here with no toast and no retry, so the screen
                    // keeps whatever it showed before.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }


    /**
     * Last loaded info record, read by the change-report and emergency-report clicks; it stays
     * null until a load succeeds.
     */
    private InfoBean infoBean;

    /**
     * Applies the info record: stores its state, sets panel visibility from travel type and state,
     * then rebuilds the seventeen team-fact rows. A null record changes nothing, including state.
     */
    private void setTeamInfor(GuideTeamMsgEty.InfoBean infoBean) {
        if (ObjectUtils.isNotEmpty(infoBean)) {
            state = infoBean.getState();
            // The stored info supplies the ids and names used by the change and emergency report
            // clicks, so those clicks do nothing before a successful load.
            this.infoBean = infoBean;
            // Travel type 0: the enforcement panel is always hidden. State 2 hides the guide
            // panel, state 4 keeps it but hides the change-report entry and its divider, and any
            // other state shows all of them.
            if (((GuideTeamTravelDetailsActivity) getActivity()).getTravelType() == 0) {
                llTeamDetailsEnforce.setVisibility(View.GONE);
                if (state == 2) {
                    llTeamDetailsGuide.setVisibility(View.GONE);
                } else {
                    if (state == 4) {
                        guideChangeLine.setVisibility(View.GONE);
                        tvChangeReport.setVisibility(View.GONE);
                    } else {
                        guideChangeLine.setVisibility(View.VISIBLE);
                        tvChangeReport.setVisibility(View.VISIBLE);
                    }
                    llTeamDetailsGuide.setVisibility(View.VISIBLE);
                }
            } else if (((GuideTeamTravelDetailsActivity) getActivity()).getTravelType() == 1) {
                // Travel type 1 hides the guide panel only in state 3; in other states, and for
                // any other travel type, the panel keeps its current visibility.
                if (state == 3) {
                    llTeamDetailsGuide.setVisibility(View.GONE);
                    ((GuideTeamTravelDetailsActivity) getActivity()).getIsLaw();
                }
            }

            // Rows are built in display order; each value falls back to 暂无 when its field is
            // empty, and non-text fields are concatenated with an empty string to become text.
            List<KeyValue> temp = new ArrayList<>();
            KeyValue keyValue1 = new KeyValue();
            keyValue1.setKey("团号");
            keyValue1.setValue(ObjectUtils.isNotEmpty(infoBean.getTeamNo()) ? infoBean.getTeamNo() : "暂无");
            temp.add(keyValue1);

            KeyValue keyValue2 = new KeyValue();
            keyValue2.setKey("线路名称");
            keyValue2.setValue(ObjectUtils.isNotEmpty(infoBean.getLineName()) ? infoBean.getLineName() : "暂无");
            temp.add(keyValue2);

            KeyValue keyValue3 = new KeyValue();
            keyValue3.setKey("线路行程");
            keyValue3.setValue(ObjectUtils.isNotEmpty(infoBean.getLineTrip()) ? infoBean.getLineTrip() : "暂无");
            temp.add(keyValue3);

            KeyValue keyValue4 = new KeyValue();
            keyValue4.setKey("人数");
            keyValue4.setValue(ObjectUtils.isNotEmpty(infoBean.getPeople()) ? infoBean.getPeople() + "" : "暂无");
            temp.add(keyValue4);

            KeyValue keyValue5 = new KeyValue();
            keyValue5.setKey("儿童数");
            keyValue5.setValue(ObjectUtils.isNotEmpty(infoBean.getChildren()) ? infoBean.getChildren() + "" : "暂无");
            temp.add(keyValue5);

            KeyValue keyValue6 = new KeyValue();
            keyValue6.setKey("行程天数");
            keyValue6.setValue(ObjectUtils.isNotEmpty(infoBean.getDays()) ? infoBean.getDays() + "" : "暂无");
            temp.add(keyValue6);

            KeyValue keyValue7 = new KeyValue();
            keyValue7.setKey("出发时间");
            keyValue7.setValue(ObjectUtils.isNotEmpty(infoBean.getDepartureDate()) ? infoBean.getDepartureDate() + "" : "暂无");
            temp.add(keyValue7);

            KeyValue keyValue8 = new KeyValue();
            keyValue8.setKey("返回时间");
            keyValue8.setValue(ObjectUtils.isNotEmpty(infoBean.getReturnDate()) ? infoBean.getReturnDate() + "" : "暂无");
            temp.add(keyValue8);

            KeyValue keyValue9 = new KeyValue();
            keyValue9.setKey("客源城市");
            keyValue9.setValue(ObjectUtils.isNotEmpty(infoBean.getTouristSourceName()) ? infoBean.getTouristSourceName() + "" : "暂无");
            temp.add(keyValue9);

            KeyValue keyValue10 = new KeyValue();
            keyValue10.setKey("出发城市");
            keyValue10.setValue(ObjectUtils.isNotEmpty(infoBean.getDepartureCityName()) ? infoBean.getDepartureCityName() + "" : "暂无");
            temp.add(keyValue10);

            KeyValue keyValue11 = new KeyValue();
            keyValue11.setKey("出境口岸");
            keyValue11.setValue(ObjectUtils.isNotEmpty(infoBean.getPartidaPortName()) ? infoBean.getPartidaPortName() + "" : "暂无");
            temp.add(keyValue11);

            KeyValue keyValue12 = new KeyValue();
            keyValue12.setKey("入境口岸");
            keyValue12.setValue(ObjectUtils.isNotEmpty(infoBean.getEntryPortName()) ? infoBean.getEntryPortName() + "" : "暂无");
            temp.add(keyValue12);

            KeyValue keyValue13 = new KeyValue();
            keyValue13.setKey("地接社");
            keyValue13.setValue(ObjectUtils.isNotEmpty(infoBean.getLocalTravelAgencyName()) ? infoBean.getLocalTravelAgencyName() + "" : "暂无");
            temp.add(keyValue13);

            KeyValue keyValue14 = new KeyValue();
            keyValue14.setKey("大交通");
            keyValue14.setValue(ObjectUtils.isNotEmpty(infoBean.getTraffic()) ? infoBean.getTraffic() + "" : "暂无");
            temp.add(keyValue14);

            KeyValue keyValue15 = new KeyValue();
            keyValue15.setKey("出发班次/车次");
            keyValue15.setValue(ObjectUtils.isNotEmpty(infoBean.getDepartureTrafficType()) ? infoBean.getDepartureTrafficType() + "" : "暂无");
            temp.add(keyValue15);

            KeyValue keyValue16 = new KeyValue();
            keyValue16.setKey("返回班次/车次");
            keyValue16.setValue(ObjectUtils.isNotEmpty(infoBean.getReturnTrafficType()) ? infoBean.getReturnTrafficType() + "" : "暂无");
            temp.add(keyValue16);

            KeyValue keyValue17 = new KeyValue();
            keyValue17.setKey("拼团信息及备注");
            keyValue17.setValue(ObjectUtils.isNotEmpty(infoBean.getCreateUser()) ? infoBean.getCreateUser() + "" : "暂无");
            temp.add(keyValue17);

            // Replaces all team rows at once, so a reload never duplicates them.
            mTeamAdapter.setNewData(temp);
        }
    }

    /**
     * One handler for the action entries and the five section headers, all bound through
     * ButterKnife.
     */
    @OnClick({R.id.img_top, R.id.tv_change_report,R.id.tv_yiji_report,R.id.tv_report, R.id.ll_team_details_enforce, R.id.rl_guide, R.id.rl_teammsg, R.id.rl_routemsg, R.id.rl_people, R.id.rl_car})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Opens the enforcement form for this team with type 1.
            case R.id.ll_team_details_enforce:
                Bundle bundle0 = new Bundle();
                bundle0.putString("teamId", mId);
                bundle0.putInt("type", 1);
                ActivityUtils.startActivity(EnforceAddNextActivity.class, bundle0);
                break;
            //改线
            case R.id.tv_change_report:
                if (infoBean == null) {
                    break;
                }
                Bundle b2 = new Bundle();
                b2.putString("id", infoBean.getId() + "");
                ActivityUtils.startActivity(GuideChangeActivity.class, b2);
                break;
            // The report screen gets the team id straight from the host activity, the same source
            // as mId, so it opens even before any load finishes.
            case R.id.tv_report:
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", ((GuideTeamTravelDetailsActivity) getActivity()).getmTeamId());
                ActivityUtils.startActivity(GuideSubmitReportActivity.class, bundle3);
                break;
            case R.id.tv_yiji_report:
                if (infoBean == null) {
                    break;
                }
                Bundle bundle2 = new Bundle();
                // The emergency report is seeded with the team number, line name and travel agency
                // from the loaded info.
                bundle2.putString("id", infoBean.getTeamNo());
                bundle2.putString("teamName", infoBean.getLineName());
                bundle2.putString("travelAgency", infoBean.getTravelAgency());
                ActivityUtils.startActivity(EmergencyReportActivity.class, bundle2);
                break;
            case R.id.img_top:
                // Scrolls the page back to the top; when scrollY reaches 0 the listener's last
                // branch slides the image away again.
                mScrollview.smoothScrollTo(0, 0);
                break;
            // Each header toggles its list between GONE and VISIBLE and swaps its arrow icon. The
            // next tap reads the flag, not the view, so the flag must stay in step with the list's
            // visibility.
            case R.id.rl_guide:
                if (isOpenGuide) {
                    img_more_guide.setImageResource(R.mipmap.common_form_arrow_open);
                    mRvGuide.setVisibility(View.GONE);
                    isOpenGuide = false;
                } else {
                    mRvGuide.setVisibility(View.VISIBLE);
                    isOpenGuide = true;
                    img_more_guide.setImageResource(R.mipmap.common_form_arrow_close);
                }
                break;
            case R.id.rl_people:
                if (isOpenPeople) {
                    img_more_guideer.setImageResource(R.mipmap.common_form_arrow_open);
                    mRvTourist.setVisibility(View.GONE);
                    isOpenPeople = false;
                } else {
                    img_more_guideer.setImageResource(R.mipmap.common_form_arrow_close);
                    mRvTourist.setVisibility(View.VISIBLE);
                    isOpenPeople = true;
                }
                break;
            case R.id.rl_routemsg:
                if (isOpenRpoute) {
                    img_more_xinc.setImageResource(R.mipmap.common_form_arrow_open);
                    mRvRoute.setVisibility(View.GONE);
                    isOpenRpoute = false;
                } else {
                    img_more_xinc.setImageResource(R.mipmap.common_form_arrow_close);
                    mRvRoute.setVisibility(View.VISIBLE);
                    isOpenRpoute = true;
                }
                break;
            case R.id.rl_teammsg:
                if (isOpenTeamMsg) {
                    mImgTeam.setImageResource(R.mipmap.common_form_arrow_open);
                    mTeamRv.setVisibility(View.GONE);
                    isOpenTeamMsg = false;
                } else {
                    mTeamRv.setVisibility(View.VISIBLE);
                    isOpenTeamMsg = true;
                    mImgTeam.setImageResource(R.mipmap.common_form_arrow_close);
                }
                break;
            case R.id.rl_car:
                if (isOpenCar) {
                    img_more_car.setImageResource(R.mipmap.common_form_arrow_open);
                    mRvCar.setVisibility(View.GONE);
                    isOpenCar = false;
                } else {
                    img_more_car.setImageResource(R.mipmap.common_form_arrow_close);
                    mRvCar.setVisibility(View.VISIBLE);
                    isOpenCar = true;
                }
                break;
        }
    }

    /**
     * Sends a sign-in or sign-out for the record id. The current position is the last address and
     * coordinates stored under address, lastLat and lastLon, and its distance from the station
     * decides whether the record is flagged as deviating. isSign only selects the success dialog;
     * the request fields are the same for both.
     */
    private void signOrOut(int id, String lat, String lng, boolean isSign) {
        String address = SPUtils.getInstance().getString("address");
        String latitude = SPUtils.getInstance().getString("lastLat");
        String longitude = SPUtils.getInstance().getString("lastLon");
        // Both points are parsed from strings, so the station coordinates and the last stored
        // location must be numeric text; the station pair is checked for emptiness before this
        // method is called, the stored location here. The result is a straight-line distance in
        // metres.
        if (ObjectUtils.isEmpty(latitude) || ObjectUtils.isEmpty(longitude)) {
            ToastUtils.showLong("未获取到当前位置!");
            return;
        }
        // calculateLineDistance takes the station first and the stored position second; the order
        // does not change the distance.
        float distance = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)),
                new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        LogUtils.e("你的距离是" + distance);
        // More than 1000 metres away asks for confirmation and, if confirmed, sends isDeviate 1;
        // otherwise the record is sent at once with isDeviate 0. Example: a station at 30.00,
        // 104.00 and a stored position at 30.01, 104.00 are about 1,110 m apart, so the
        // confirmation dialog appears.
        if (distance > 1000) {
            WindowUtils.kindlyReminderWindow(getActivity(), "偏离路线", "你的签到偏离路线,是否确定签到!", new WindowUtils.WindowBack() {
                @Override
                public void windowBack(int type) {
                    // Only a callback type of 0 sends the request; any other type drops this sign
                    // action without a message.
                    if (type == 0) {
                        // The request carries the stored device position and address, not the
                        // station's coordinates.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", id + "");
                        map.put("address", address);
                        map.put("latitude", latitude);
                        map.put("longitude", longitude);
                        map.put("isDeviate", "1");

                        mDisposables.add(RetrofitHelper.getApiService()
                                .getGuideSignOrOut(map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<BaseResponse<SignStatus>>() {
                                               @Override
                                               public void accept(BaseResponse<SignStatus> baseResponse) throws Exception {
                                                   // Only code 0 counts as success; other codes show no
                                                   // dialog and trigger no reload.
                                                   if (baseResponse.getCode() == 0) {
                                                       if (isSign) {
                                                           WindowUtils.kindlyReminderWindow(getActivity(), "签到成功", "不要忘记签退喔!", new WindowUtils.WindowBack() {
                                                               @Override
                                                               public void windowBack(int type) {
                                                               }
                                                           });
                                                       } else {
                                                           WindowUtils.kindlyReminderWindow(getActivity(), "签退成功", "恭喜您该站点签到完成!", new WindowUtils.WindowBack() {
                                                               @Override
                                                               public void windowBack(int type) {
                                                               }
                                                           });
                                                       }
                                                       // Reloads the detail so the row switches to its
                                                       // signed status.
                                                       getData();
                                                   }
                                               }
                                           }
                                        , new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ToastUtils.showLong("请求错误!");
                                    }
                                }));
                    }
                }
            });
        } else {
            // Within range: the same request fields as the deviating path, with isDeviate 0 and no
            // confirmation.
            HashMap<String, String> map = new HashMap<>();
            map.put("id", id + "");
            map.put("address", address);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            map.put("isDeviate", "0");


            mDisposables.add(RetrofitHelper.getApiService()
                    .getGuideSignOrOut(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<SignStatus>>() {
                                   @Override
                                   public void accept(BaseResponse<SignStatus> baseResponse) throws Exception {
                                       // Same success handling as the deviating path: a dialog
                                       // chosen by isSign, then a reload through getData.
                                       if (baseResponse.getCode() == 0) {
                                           if (isSign) {
                                               WindowUtils.kindlyReminderWindow(getActivity(), "签到成功", "不要忘记签退喔!", new WindowUtils.WindowBack() {
                                                   @Override
                                                   public void windowBack(int type) {
                                                   }
                                               });
                                           } else {
                                               WindowUtils.kindlyReminderWindow(getActivity(), "签退成功", "恭喜您该站点签到完成!", new WindowUtils.WindowBack() {
                                                   @Override
                                                   public void windowBack(int type) {
                                                   }
                                               });
                                           }
                                           getData();
                                       }
                                   }
                               }
                            , new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.showLong("请求错误!");
                        }
                    }));
        }
    }


    /**
     * Runs on the main thread; a message of "1" hides the enforcement entry and every other
     * message is ignored. Events arrive only between the register call in initView and the
     * unregister calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(MessageEvent event) {
        if ("1".equals(event.getMessage())) {
            llTeamDetailsEnforce.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_teamtraveldetails;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds after the base class has inflated the view, and the returned unbinder
        // is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound view fields are released, so nothing may touch them until the
        // view is rebuilt.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    /**
     * Required by the base class; nothing is set up here.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids an EventBus error when onDestroyView has already unregistered, or
        // initView never ran and registration did not happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
