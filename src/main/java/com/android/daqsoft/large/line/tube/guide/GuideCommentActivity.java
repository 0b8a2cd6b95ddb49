/*
 * Shows a guide's comments with a grade filter: the radio group sets `grade`, and every check
 * change, pull-to-refresh or resume calls getCommentData with it. That method fetches the comments
 * off the main thread. Back on the main thread, it fills the average rating, the four count labels
 * and the score text. It then refills the shared `list` that the adapter from initAdapter renders.
 * The swipe spinner is switched on at the start of each request and off in onFinish, whatever the
 * outcome.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.guide.entity.GuideCommentEntity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;
import com.example.tomasyb.baselib.widget.img.RoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GuideCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.comment_title)
    HeadView commentTitle;
    @BindView(R.id.comment_score_rating)
    RatingBar commentScoreRating;
    @BindView(R.id.comment_score)
    TextView commentScore;
    @BindView(R.id.rbtn_comment_all)
    RadioButton rbtnCommentAll;
    @BindView(R.id.rbtn_comment_good)
    RadioButton rbtnCommentGood;
    @BindView(R.id.rbtn_comment_middling)
    RadioButton rbtnCommentMiddling;
    @BindView(R.id.rbtn_comment_bad)
    RadioButton rbtnCommentBad;
    @BindView(R.id.rg_comment)
    RadioGroup rgComment;
    @BindView(R.id.comment_list)
    RecyclerView commentList;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.swipe_comment)
    SwipeRefreshLayout swipeComment;

    /**
     * Stays null until initAdapter runs, and onSuccess calls notifyDataSetChanged on it, so no
     * load may complete before initView has built it.
     */
    BaseQuickAdapter adapter = null;
    /**
     * The grade sent with each request: empty for all comments, or "A", "B" or "C" as set in
     * onCheckedChanged. Because it starts empty, the first load asks for all comments.
     */
    String grade = "";
    /**
     * Given to the adapter by reference, so onSuccess changes it in place with clear and addAll
     * instead of assigning a new list.
     */
    List<GuideCommentEntity.DetailsBean> list = new ArrayList<>();

    /**
     * Registers this activity for pull-to-refresh and for grade changes, then builds the adapter.
     * It loads nothing itself; the first load comes from onResume.
     */
    @Override
    public void initView() {
        commentTitle.setTitle("全部评论");
        swipeComment.setOnRefreshListener(this);
        rgComment.setOnCheckedChangeListener(this);
        initAdapter();
    }

    /**
     * A vertical list of rows built from item_comment_list, all bound from the shared `list`.
     */
    public void initAdapter() {
        commentList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GuideCommentEntity.DetailsBean, BaseViewHolder>(R.layout.item_comment_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, GuideCommentEntity.DetailsBean item) {
                // Name fallback: the tourist name if present, else a masked phone. For
                // "13812345678" the first 3 and last 4 digits are kept, giving "138****5678". A
                // phone missing or not exactly 11 long shows "未知", as the team's evaluations do.
                if (ObjectUtils.isNotEmpty(item.getTouristName())) {
                    helper.setText(R.id.item_comment_name, "" + item.getTouristName());
                } else {
                    helper.setText(R.id.item_comment_name, "未知");
                    if (ObjectUtils.isNotEmpty(item.getPhone())) {
                        if (item.getPhone().length() == 11) {
                            helper.setText(R.id.item_comment_name, item.getPhone().substring(0, 3) + "****" + item.getPhone().substring(7, item.getPhone().length()));
                        }
                    }
                }

                // Content, time and star score come straight from the item with no fallback for
                // missing values.
                helper.setText(R.id.item_comment_content, item.getContent());
                helper.setText(R.id.item_comment_time, item.getTime());
                RatingBar ratingBar = helper.getView(R.id.item_comment_ratingbar);
                ratingBar.setRating(item.getScore());

                RoundImageView imgHead = helper.getView(R.id.item_comment_img_head);
                // The default head image shows while the avatar loads and stays if the load fails.
                Glide.with(GuideCommentActivity.this).load(item.getUrl()).placeholder(R.mipmap.common_image_head_default).error(R.mipmap.common_image_head_default).into(imgHead);
            }
        };
        commentList.setAdapter(adapter);
    }

    public void getCommentData() {
        // The spinner is switched on here as well as by the pull gesture, so a radio-button change
        // also shows it until onFinish.
        swipeComment.setRefreshing(true);
        // The request runs on the io scheduler, and results come back on the main thread because
        // onSuccess touches views.
        RetrofitHelper.getApiService().getGuideComment(grade).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<GuideCommentEntity>() {

            @Override
            public void onSuccess(BaseResponse<GuideCommentEntity> response) {
                // Both a zero code and non-null data are needed; anything else falls to the
                // no-data branch below.
                if (response.getCode() == 0 &&
                        ObjectUtils.isNotEmpty(response.getData())) {
                    GuideCommentEntity data = response.getData();
                    // Only set when stars are present, so the previous rating stays if the
                    // response has none.
                    if (ObjectUtils.isNotEmpty(data.getStars())) {
                        commentScoreRating.setRating(data.getStars());
                    }
                    // Each label embeds its count, so an ALLcount of 12 gives "全部(12)"; the counts
                    // refresh on every load whatever grade is selected.
                    rbtnCommentAll.setText("全部(" + data.getALLcount() + ")");
                    rbtnCommentGood.setText("好评(" + data.getAcount() + ")");
                    rbtnCommentMiddling.setText("中评(" + data.getBcount() + ")");
                    rbtnCommentBad.setText("差评(" + data.getCcount() + ")");
                    // A present score of 4.5 shows "4.5分"; a missing one shows "暂无评分".
                    if (ObjectUtils.isNotEmpty(data.getScore())) {
                        commentScore.setText(data.getScore() + "分");
                    } else {
                        commentScore.setText("暂无评分");
                    }

                    // On an empty result the old rows stay in `list`, but the RecyclerView is
                    // hidden behind the no-data frame.
                    if (ObjectUtils.isNotEmpty(data.getDetails()) && data.getDetails().size() > 0) {
                        frameNoData.setVisibility(View.GONE);
                        commentList.setVisibility(View.VISIBLE);
                        list.clear();
                        list.addAll(data.getDetails());
                        adapter.notifyDataSetChanged();
                    } else {
                        frameNoData.setVisibility(View.VISIBLE);
                        commentList.setVisibility(View.GONE);
                    }
                } else {
                    // The message is toasted only for a non-zero code. A zero code with no data
                    // just shows the no-data frame.
                    if (response.getCode() != 0) {
                        ToastUtils.showShortCenter(response.getMessage());
                    }

                    frameNoData.setVisibility(View.VISIBLE);
                    commentList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // Runs after the request ends and stops the spinner that was started at the top of
                // getCommentData.
                super.onFinish();
                swipeComment.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads with the current grade, so a pull keeps the selected filter.
        getCommentData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio id to its grade letter; for example, the middling button sets
        // "B".
        switch (checkedId) {
            case R.id.rbtn_comment_all:
                //全部
                grade = "";
                break;
            case R.id.rbtn_comment_good:
                grade = "A";
                break;
            case R.id.rbtn_comment_middling:
                grade = "B";
                break;
            case R.id.rbtn_comment_bad:
                grade = "C";
                break;
            // An unmatched id leaves `grade` unchanged but still reloads below.
            default:
                break;
        }
        // Reloads after every check change, including the switch back to all comments.
        getCommentData();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume with the stored grade, so returning to the screen refreshes
        // counts and list.
        getCommentData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_comment;
    }


}
