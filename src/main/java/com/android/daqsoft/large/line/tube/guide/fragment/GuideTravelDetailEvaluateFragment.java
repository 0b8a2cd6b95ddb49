/*
 * Shows a team's evaluations inside GuideTeamTravelDetailsActivity as one scrolling list. The list
 * has a header with the overall rating, per-category rating cards and four filter tabs, followed
 * by the individual reviews. initView builds all adapters and header views first, then calls
 * getData; the response callback writes into those header views, so that order is required.
 * getData sends the current filter held in mScroce together with the activity's team id, then
 * fills the tab counts and the review list. It also splits the title entries into a collapsed and
 * an expanded card list, which img_more switches between using isOpen.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelDetailsActivity;
import com.android.daqsoft.large.line.tube.guide.LookAllEvaluateActivity;
import com.android.daqsoft.large.line.tube.guide.entity.GuideEvaluate;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GuideTravelDetailEvaluateFragment extends BaseFragment {

    /**
     * COMMENT_ALL marks the title entry that carries the overall score rather than a category
     * card; the other three are the filter values sent in the request when a tab is chosen.
     */
    private static final String COMMENT_ALL = "all";
    private static final String COMMENT_GOOD = "A";
    private static final String COMMENT_MEDDLE = "B";
    private static final String COMMENT_BAD = "C";

    public static GuideTravelDetailEvaluateFragment getInstance(String cicleType) {
        return new GuideTravelDetailEvaluateFragment();
    }

    @Override
    public void initPresenter() {

    }

    @BindView(R.id.guide_rv)
    RecyclerView mRv;
    @BindView(R.id.guide_va)
    ViewAnimator mVa;
    /**
     * Adapter for the individual reviews; the whole evaluate header is added to it as a header
     * view, so the header scrolls with the reviews.
     */
    private BaseQuickAdapter<GuideEvaluate.DetailsBean, BaseViewHolder> mAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private RecyclerView mHeadRv;
    private ImageView img_more;
    private TextView mTvAll, mTvGood, mTvMeddl, mTvBad;
    //请求类型
    private String mScroce = "";
    //头部头布局
    private TextView mTvHeadTitle, mTvHeadScoce;
    private RatingBar mHeadRtb;
    private BaseQuickAdapter<GuideEvaluate.TitleBean, BaseViewHolder> mHeadAdapter;
    /**
     * Cards shown while collapsed. With more than two title entries, this holds only the first
     * entry, and only if it is not the "all" entry; with two or fewer, it holds every non-"all"
     * entry.
     */
    private List<GuideEvaluate.TitleBean> mHeaderOneList = new ArrayList<>();
    /**
     * Cards shown while expanded: every non-"all" title entry, filled only when there are more
     * than two title entries.
     */
    private List<GuideEvaluate.TitleBean> mHeaderMoreList = new ArrayList<>();
    /**
     * True while mHeaderOneList is displayed, so the next tap on img_more expands; each response
     * resets it to true.
     */
    private boolean isOpen = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_enfor_evaluate;
    }

    @Override
    protected void initView() {
        // initAdapter must come first: getData's callback writes to mTvAll, mTvHeadTitle,
        // mHeadAdapter and the other views that it creates.
        initAdapter();
        getData(true);
    }

    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });

        //具体评价
        mAdapter = new BaseQuickAdapter<GuideEvaluate.DetailsBean, BaseViewHolder>(R.layout.item_guide_enfor_evaluate, null) {
            // Binds one review: name, time, content, avatar, int score with its label, an image
            // grid, and a link to all evaluations by the same phone.
            @Override
            protected void convert(final BaseViewHolder helper, final GuideEvaluate.DetailsBean item) {
                //真实姓名>手机号 前3位****后4位
                if (ObjectUtils.isNotEmpty(item.getTouristName())) {
                    helper.setText(R.id.tv_name, item.getTouristName() + "");
                } else if (ObjectUtils.isNotEmpty(item.getPhone()) && item.getPhone().length() == 11) {
                    // Masks an 11-character phone by keeping the first three and last four
                    // characters, e.g. "13800001234" becomes "138****1234"; other lengths fall
                    // through to the unknown label.
                    helper.setText(R.id.tv_name, item.getPhone().substring(0, 3) + "****" + item.getPhone().substring(7, item.getPhone().length()));
                } else {
                    helper.setText(R.id.tv_name, "未知");
                }
                helper.setText(R.id.tv_time, ObjectUtils.isNotEmpty(item.getTime()) ? item.getTime() : "未知");
                helper.setText(R.id.tv_content, ObjectUtils.isNotEmpty(item.getContent()) ? item.getContent() : "未知");
                // The default head image stands in both while loading and when the photo fails to
                // load, including a null or empty photo value.
                Glide.with(mContext).load(item.getPhoto())
                        .placeholder(R.mipmap.common_image_head_default)
                        .error(R.mipmap.common_image_head_default)
                        .into((ImageView) helper.getView(R.id.img_head));

                RatingBar rtb = helper.getView(R.id.ratingbar);
                // The int score drives both the star bar and the text label, so both stay in step
                // with getScoreStr's 0 to 5 mapping.
                rtb.setRating(item.getScore());//设置评分
                helper.setText(R.id.tv_ratnum, getScoreStr(item.getScore()));//设置评分文字

                RecyclerView recyclerView = helper.getView(R.id.rv_img);
                // Three columns with vertical scrolling turned off, so the image grid lays out at
                // full height inside the row and only the outer list scrolls.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                List<String> imgsList = new ArrayList<>();
                // Image URLs arrive as one comma-separated string; an empty string takes the
                // grid's adapter away, so a recycled row does not show the previous item's images.
                if (ObjectUtils.isNotEmpty(item.getUrl())) {
                    String[] split = item.getUrl().split(",");
                    for (int i = 0; i < split.length; i++) {
                        imgsList.add(split[i]);
                    }
                    // A fresh adapter is built on every bind from the comma-split URLs, e.g.
                    // "a.jpg,b.jpg" gives two cells in the first grid row.
                    BaseQuickAdapter<String, BaseViewHolder> sunAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img_only, imgsList) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            Glide.with(mContext).load(item)
                                    .placeholder(R.mipmap.no_data)
                                    .error(R.mipmap.no_data)
                                    .into((ImageView) helper.getView(R.id.img_show));
                        }
                    };
                    recyclerView.setAdapter(sunAdapter);
                } else {
                    recyclerView.setAdapter(null);
                }

                //点击查看全部
                helper.setOnClickListener(R.id.ll_lookall, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The team id comes from the hosting activity and the reviewer's phone
                        // selects whose evaluations the next screen lists.
                        bundle.putString("cid", ((GuideTeamTravelDetailsActivity) getActivity()).getmTeamId());
                        bundle.putString("phone", item.getPhone());
                        ActivityUtils.startActivity(LookAllEvaluateActivity.class, bundle);
                    }
                });
            }
        };
        // Inflated against the list's parent so layout params resolve, but not attached;
        // addHeaderView places it in the adapter later.
        View header = getLayoutInflater().inflate(R.layout.item_evaluate_head, (ViewGroup) mRv.getParent(), false);
        mHeadRv = header.findViewById(R.id.rv_head);
        img_more = header.findViewById(R.id.img_more);
        // Non-scrolling so the card list grows to full height inside the outer list's header.
        mHeadRv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // One card per category entry; each card nests its own DataBean rows (name, score label,
        // stars) in a non-scrolling list.
        mHeadAdapter = new BaseQuickAdapter<GuideEvaluate.TitleBean, BaseViewHolder>(R.layout.item_evaluate_head_body, null) {
            @Override
            protected void convert(BaseViewHolder helper, GuideEvaluate.TitleBean item) {
                RecyclerView recyclerView = helper.getView(R.id.head_body_rv);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                BaseQuickAdapter<GuideEvaluate.TitleBean.DataBean, BaseViewHolder> sunAdapter = new BaseQuickAdapter<GuideEvaluate.TitleBean.DataBean, BaseViewHolder>(R.layout.item_evaluate_head_body_item, item.getData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, GuideEvaluate.TitleBean.DataBean item) {
                        helper.setText(R.id.tv_title, item.getName());
                        helper.setText(R.id.tv_status, getScoreStr(item.getScore()));
                        RatingBar ratingBar = helper.getView(R.id.ratingbar);
                        ratingBar.setRating(item.getScore());
                    }
                };
                recyclerView.setAdapter(sunAdapter);

                //设置显示类型
                if (item.getType().equals("travelAgency")) {
                    helper.setText(R.id.tv_name, "旅行社");
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.main));
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_trave_20);
                } else if (item.getType().equals("sencery")) {
                    helper.setText(R.id.tv_name, "景区");
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.main_green));
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_scenic_20);
                } else if (item.getType().equals("hotel")) {
                    helper.setText(R.id.tv_name, "酒店");
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.main_orange));
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_hotel_20);
                } else if (item.getType().equals("guide")) {
                    helper.setText(R.id.tv_name, "导游");
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.guide));
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_guide_20);
                } else if (item.getType().equals("traffic")) {
                    helper.setText(R.id.tv_name, "交通");
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.tracffic));
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_tracffic_20);
                }
            }
        };
        // The overall-score row sits as header of the card list; getData fills its title, label
        // and stars from the "all" entry.
        View headBodyHead = getLayoutInflater().inflate(R.layout.item_evaluate_head_body_head, (ViewGroup) mHeadRv.getParent(), false);
        mTvHeadTitle = headBodyHead.findViewById(R.id.head_tv_title);
        mTvHeadScoce = headBodyHead.findViewById(R.id.head_tv_status);
        mHeadRtb = headBodyHead.findViewById(R.id.head_ratingbar);
        mHeadAdapter.addHeaderView(headBodyHead);
        mHeadRv.setAdapter(mHeadAdapter);

        //评分类型布局
        mTvAll = header.findViewById(R.id.tv_all);
        mTvGood = header.findViewById(R.id.tv_good);
        mTvMeddl = header.findViewById(R.id.tv_meddle);
        mTvBad = header.findViewById(R.id.tv_bad);
        // Needs img_more and all four tab views assigned above before listeners can be attached.
        setSelectedListener();

        // Added before setAdapter so the header is part of the list from the first layout.
        mAdapter.addHeaderView(header);
        mRv.setAdapter(mAdapter);
    }

    /**
     * 请求数据
     */
    private void getData(boolean refresh) {
        // Only the spinner depends on refresh; the request runs either way, and every caller here
        // passes true.
        if (refresh) {
            swipeLayout.setRefreshing(true);
        }
        // The request always sends the current filter in mScroce (empty for all, otherwise "A",
        // "B" or "C") plus the team id of the hosting activity, so this fragment must live inside
        // GuideTeamTravelDetailsActivity or the cast fails. The request ends with the view.
        mDisposables.add(RetrofitHelper.getApiService().getGuideEnforceDetailEvaluate(mScroce, ((GuideTeamTravelDetailsActivity) getActivity()).getmTeamId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<GuideEvaluate>>() {
                    @Override
                    public void accept(final BaseResponse<GuideEvaluate> listBaseResponse) throws Exception {
                        // Stops the spinner before any parsing, so it also stops when the body
                        // below throws.
                        swipeLayout.setRefreshing(false);
                        // Child 1 is the empty view, shown only when both title and details are
                        // empty; the error path below shows the same child.
                        if (listBaseResponse.getData().getTitle().size() == 0 && listBaseResponse.getData().getDetails().size() == 0) {
                            mVa.setDisplayedChild(1);
                        } else {
                            mVa.setDisplayedChild(0);
                        }

                        // Counts come straight from the response each time, so they are refreshed
                        // whatever filter was sent.
                        mTvAll.setText("全部(" + listBaseResponse.getData().getALLcount() + ")");
                        mTvGood.setText("好评(" + listBaseResponse.getData().getAcount() + ")");
                        mTvMeddl.setText("中评(" + listBaseResponse.getData().getBcount() + ")");
                        mTvBad.setText("差评(" + listBaseResponse.getData().getCcount() + ")");
                        if (listBaseResponse.getData().getDetails().size() > 0) {
                            mAdapter.setNewData(listBaseResponse.getData().getDetails());
                        } else {
                            // Clears the review list when this filter has no details, so rows from
                            // the previous filter do not stay.
                            mAdapter.setNewData(null);
                        }
                        // Both card lists and the toggle state are rebuilt from scratch on every
                        // response.
                        mHeaderOneList.clear();
                        mHeaderMoreList.clear();
                        isOpen = true;
                        if (ObjectUtils.isNotEmpty(listBaseResponse.getData().getTitle()) && listBaseResponse.getData().getTitle().size() > 0) {
                            for (int k = 0; k < listBaseResponse.getData().getTitle().size(); k++) {
                                // The "all" entry feeds the overall row from the first item of its
                                // data list, so that entry needs at least one item.
                                if (listBaseResponse.getData().getTitle().get(k).getType().equals(COMMENT_ALL)) {
                                    mTvHeadTitle.setText(listBaseResponse.getData().getTitle().get(k).getData().get(0).getName());
                                    mTvHeadScoce.setText(getScoreStr(listBaseResponse.getData().getTitle().get(k).getData().get(0).getScore()));
                                    mHeadRtb.setRating(listBaseResponse.getData().getTitle().get(k).getData().get(0).getScore());
                                }
                            }

                            // With more than two entries, only index 0 is kept for the collapsed
                            // view. For example, [hotel, all, guide] gives collapsed [hotel] and
                            // expanded [hotel, guide], while [all, hotel, guide] gives an empty
                            // collapsed list and expanded [hotel, guide].
                            if (listBaseResponse.getData().getTitle().size() > 2) {
                                for (int i = 0; i < listBaseResponse.getData().getTitle().size(); i++) {
                                    if (i == 0 && !listBaseResponse.getData().getTitle().get(i).getType().equals(COMMENT_ALL)) {
                                        mHeaderOneList.add(listBaseResponse.getData().getTitle().get(i));
                                    }
                                    if (!listBaseResponse.getData().getTitle().get(i).getType().equals(COMMENT_ALL)) {
                                        mHeaderMoreList.add(listBaseResponse.getData().getTitle().get(i));
                                    }
                                }
                                img_more.setVisibility(View.VISIBLE);
                                mHeadAdapter.setNewData(mHeaderOneList);
                            } else {
                                // With two or fewer entries everything except "all" is shown and
                                // the toggle is hidden, e.g. [all, hotel] shows [hotel].
                                for (int j = 0; j < listBaseResponse.getData().getTitle().size(); j++) {
                                    if (!listBaseResponse.getData().getTitle().get(j).getType().equals(COMMENT_ALL)) {
                                        mHeaderOneList.add(listBaseResponse.getData().getTitle().get(j));
                                    }
                                }
                                mHeadAdapter.setNewData(mHeaderOneList);
                                img_more.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure, including a parse error in the success callback, ends the
                        // spinner and shows the empty view.
                        LogUtils.e(throwable.toString());
                        swipeLayout.setRefreshing(false);
                        mVa.setDisplayedChild(1);
                    }
                }));
    }

    //展开按钮与评分类型筛选的点击事件
    private void setSelectedListener() {
        // Swaps between the two card lists built by getData and flips the arrow image to match
        // isOpen.
        img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    mHeadAdapter.setNewData(mHeaderMoreList);
                    isOpen = false;
                    img_more.setImageResource(R.mipmap.gld_jt_hover);
                } else {
                    mHeadAdapter.setNewData(mHeaderOneList);
                    img_more.setImageResource(R.mipmap.gld_jt);
                    isOpen = true;
                }
            }
        });

        // Each tab click highlights its own tab with the main stroke and colour, greys the other
        // three, stores its filter in mScroce and reloads with the spinner.
        mTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvAll.setBackgroundResource(R.drawable.shape_main_strok_20);
                mTvGood.setBackgroundResource(R.drawable.shape_gray_strok_20);
                mTvMeddl.setBackgroundResource(R.drawable.shape_gray_strok_20);
                mTvBad.setBackgroundResource(R.drawable.shape_gray_strok_20);

                mTvAll.setTextColor(getResources().getColor(R.color.main));
                mTvGood.setTextColor(getResources().getColor(R.color.b_main_black));
                mTvMeddl.setTextColor(getResources().getColor(R.color.b_main_black));
                mTvBad.setTextColor(getResources().getColor(R.color.b_main_black));

                // The empty filter requests every evaluation and matches the initial value of
                // mScroce.
                mScroce = "";
                getData(true);
            }
        });
        mTvGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvAll.setBackgroundResource(R.drawable.shape_gray_strok_20);
                mTvGood.setBackgroundResource(R.drawable.shape_main_strok_20);
                mTvMeddl.setBackgroundResource(R.drawable.shape_gray_strok_20);
                mTvBad.setBackgroundResource(R.drawable.shape_gray_strok_20);

                mTvAll.setTextColor(getResources().getColor(R.color.b_main_black));
                mTvGood.setTextColor(getResources().getColor(R.color.main));
                mTvMeddl.setTextColor(getResources().getColor(R.color.b_main_black));
                mTvBad.setTextColor(getResources().getColor(R.color.b_main_black));

                // Sends "A" so only good evaluations are returned.
                mScroce = COMMENT_GOOD;
                getData(true);
            }
        });
        mTvMeddl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvAll.setBackgroundResource(R.drawable.shape_gray_strok_20);
                mTvGood.setBackgroundResource(R.drawable.shape_gray_strok_20);
                mTvMeddl.setBackgroundResource(R.drawable.shape_main_strok_20);
                mTvBad.setBackgroundResource(R.drawable.shape_gray_strok_20);

                mTvAll.setTextColor(getResources().getColor(R.color.b_main_black));
                mTvGood.setTextColor(getResources().getColor(R.color.b_main_black));
                mTvMeddl.setTextColor(getResources().getColor(R.color.main));
                mTvBad.setTextColor(getResources().getColor(R.color.b_main_black));

                // Sends "B" so only middling evaluations are returned.
                mScroce = COMMENT_MEDDLE;
                getData(true);
            }
        });
        mTvBad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvAll.setBackgroundResource(R.drawable.shape_gray_strok_20);
                mTvGood.setBackgroundResource(R.drawable.shape_gray_strok_20);
                mTvMeddl.setBackgroundResource(R.drawable.shape_gray_strok_20);
                mTvBad.setBackgroundResource(R.drawable.shape_main_strok_20);

                mTvAll.setTextColor(getResources().getColor(R.color.b_main_black));
                mTvGood.setTextColor(getResources().getColor(R.color.b_main_black));
                mTvMeddl.setTextColor(getResources().getColor(R.color.b_main_black));
                mTvBad.setTextColor(getResources().getColor(R.color.main));

                // Sends "C" so only bad evaluations are returned.
                mScroce = COMMENT_BAD;
                getData(true);
            }
        });
    }

    /**
     * 根据评价评分类型显示相应的文字
     */
    private String getScoreStr(int score) {
        // Maps an int score to its label: 0 and 1 both give "very poor", 2 "poor", 3 "average", 4
        // "very good", 5 "excellent"; any value outside 0 to 5 falls through the switch and
        // returns an empty string.
        String scoreStr = "";
        switch (score) {
            case 0:
                scoreStr = "非常差";
                break;
            case 1:
                scoreStr = "非常差";
                break;
            case 2:
                scoreStr = "很差";
                break;
            case 3:
                scoreStr = "一般";
                break;
            case 4:
                scoreStr = "很好";
                break;
            case 5:
                scoreStr = "非常好";
                break;
        }
        return scoreStr;
    }

}
