/*
 * Shows every review for one subject. initView reads the "phone" and "cid" extras, builds the list
 * adapter, then requests the guide-enforcement evaluate endpoint. In the response list, the entry
 * typed "all" supplies the first review, drawn as a header view above the list. Every other entry
 * becomes one row whose nested RecyclerView lists that group's reviews, each with a three-column
 * image grid. The ViewAnimator shows child 0 for content and child 1 when the code is non-zero,
 * the list is empty or the request fails.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.guide.entity.LookAllBean;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.widget.HeadView;
import com.example.tomasyb.baselib.widget.img.RoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看完整评论
 */
public class LookAllEvaluateActivity extends BaseActivity {

    @BindView(R.id.head_guide_tracel_head)
    HeadView mHeadView;
    @BindView(R.id.rv_look)
    RecyclerView mRv;
    @BindView(R.id.mva)
    ViewAnimator mVa;
    /**
     * Outer adapter. It starts with null data, gets its rows from setNewData in getData, and also
     * holds the header added by addHeadview.
     */
    private BaseQuickAdapter<LookAllBean.ListBean, BaseViewHolder> mAdapter;

    /**
     * Request keys passed unchanged to the API call. getStringExtra returns null when an extra is
     * absent, and that null replaces the empty default.
     */
    private String phone = "";
    private String cid = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_all_evaluate;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        mHeadView.setTitle("查看完整评论");
        phone = getIntent().getStringExtra("phone");
        cid = getIntent().getStringExtra("cid");
        // Must run before getData, because the response callback calls addHeaderView and
        // setNewData on mAdapter.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Each outer row is one review group: a type tag image above a nested list of that group's
        // reviews.
        mAdapter = new BaseQuickAdapter<LookAllBean.ListBean, BaseViewHolder>(R.layout.item_lookall_mother, null) {
            @Override
            protected void convert(BaseViewHolder helper, LookAllBean.ListBean item) {
                ImageView imgTag = helper.getView(R.id.img_tag);
                // The tag icon is picked by the group's type string. For "shoping", "rest" or an
                // unmatched type no setImageResource call is made, so a recycled row keeps the
                // drawable it already had.
                if (item.getType().equals("sencery")) {
                    imgTag.setImageResource(R.mipmap.gld_jq);
                } else if (item.getType().equals("hotel")) {
                    imgTag.setImageResource(R.mipmap.gld_jd);
                } else if (item.getType().equals("shoping") || item.getType().equals("rest")) {
                    //餐饮和购物
                } else if (item.getType().equals("guide")) {
                    imgTag.setImageResource(R.mipmap.common_tag_daoyou);
                } else if (item.getType().equals("travelAgency")) {
                    imgTag.setImageResource(R.mipmap.gld_lxs);
                } else if (item.getType().equals("traffic")) {
                    imgTag.setImageResource(R.mipmap.common_tag_jiaotong);
                } else if (item.getType().equals("farmHouse")) {
                    imgTag.setImageResource(R.mipmap.gld_njl);
                }
                RecyclerView rv = helper.getView(R.id.item_rv);
                // A new layout manager and adapter are made on every bind, so the nested list
                // always shows this item's data and not that of the row the holder last displayed.
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setAdapter(new BaseQuickAdapter<LookAllBean.ListBean.DataBean, BaseViewHolder>(R.layout.item_lookall_child, item.getData()) {
                    @Override
                    protected void convert(BaseViewHolder helper, LookAllBean.ListBean.DataBean item) {
                        // An empty name or content falls back to "未知", and an empty score shows
                        // "--" instead of a getScoreStr label.
                        helper.setText(R.id.tv_name, ObjectUtils.isNotEmpty(item.getName()) ? item.getName() : "未知");
                        helper.setText(R.id.tv_ratnum, ObjectUtils.isNotEmpty(item.getScore()) ? getScoreStr(item.getScore()) : "--");
                        helper.setText(R.id.tv_content, ObjectUtils.isNotEmpty(item.getContent()) ? item.getContent() : "未知");
                        RatingBar ratingBar = helper.getView(R.id.ratingbar);
                        // The bar gets the raw integer score, so a score of 3 sets a rating of
                        // 3.0.
                        ratingBar.setRating(item.getScore());
                        // With no url the image grid loses its adapter, so a recycled holder does
                        // not show another review's pictures.
                        if (ObjectUtils.isNotEmpty(item.getUrl())) {
                            List<String> list = new ArrayList<>();
                            // The URL field is a comma-separated list, so "a.jpg,b.jpg" gives two
                            // grid cells. String.split drops trailing empty parts, so "a.jpg,"
                            // gives one.
                            String[] split = item.getUrl().split(",");
                            for (int i = 0; i < split.length; i++) {
                                list.add(split[i]);
                            }
                            RecyclerView img_rv = helper.getView(R.id.img_rv);
                            // Images are laid out three per row; a fourth URL starts a second row.
                            img_rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                            img_rv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img_only, list) {
                                @Override
                                protected void convert(BaseViewHolder helper, String item) {
                                    // Placeholder and error use the same default head image, so a
                                    // failed load looks the same as a pending one.
                                    Glide.with(mContext).load(item).
                                            placeholder(R.mipmap.common_image_head_default).
                                            error(R.mipmap.common_image_head_default).into((ImageView) helper.getView(R.id.img_show));
                                }
                            });
                        } else {
                            ((RecyclerView) helper.getView(R.id.img_rv)).setAdapter(null);
                        }
                    }
                });
            }
        };
        mRv.setAdapter(mAdapter);
    }

    //加载第一条评价
    private void addHeadview(String head,String name,String time,int score,String content,String imgurl) {
        // Builds the header for the "all" entry's first review. The parent is passed only to
        // resolve layout params; attachToRoot is false because the view is added through
        // addHeaderView.
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup parent = (ViewGroup) mRv.getParent();
        View view = layoutInflater.inflate(R.layout.item_guide_enfor_evaluate_head, parent, false);
        RoundImageView img_head = view.findViewById(R.id.img_head);
        Glide.with(mContext).load(head)
                .placeholder(R.mipmap.common_image_head_default)
                .error(R.mipmap.common_image_head_default)
                .into(img_head);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_ratnum = view.findViewById(R.id.tv_ratnum);
        TextView tv_time = view.findViewById(R.id.tv_time2);
        TextView tv_content = view.findViewById(R.id.tv_content);
        RatingBar ratingBar = view.findViewById(R.id.ratingbar);
        tv_name.setText(name);
        tv_content.setText(content);
        // Uses the same score text rule as the rows, for example 4 becomes "很好".
        tv_ratnum.setText(ObjectUtils.isNotEmpty(score) ? getScoreStr(score) : "--");
        ratingBar.setRating(score);
        tv_time.setText(time);
        RecyclerView img_rv = view.findViewById(R.id.rv_img);
        // With no image URL the grid gets no layout manager or adapter and stays empty.
        if(ObjectUtils.isNotEmpty(imgurl)){
            String[] split = imgurl.split(",");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            img_rv.setLayoutManager(new GridLayoutManager(this, 3));
            img_rv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img_only, list) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    Glide.with(mContext).load(item).
                            placeholder(R.mipmap.common_image_head_default).
                            error(R.mipmap.common_image_head_default).into((ImageView) helper.getView(R.id.img_show));
                }
            });
        }
        // Each call adds another header, so a response with two "all" entries shows two headers.
        mAdapter.addHeaderView(view);
    }

    private void getData() {
        // The request runs on the IO scheduler and the results arrive on the main thread, so the
        // consumers can touch views directly.
        RetrofitHelper.getApiService().getGuideEnforceDetailAllEvaluate(phone, cid).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<LookAllBean>>() {
                    @Override
                    public void accept(BaseResponse<LookAllBean> response) throws Exception {
                        // Content shows only when the code is 0 and the list has at least one
                        // entry. Any other case switches to child 1.
                        if (response.getCode() == 0&&response.getData().getList().size()>0) {
                            mVa.setDisplayedChild(0);
                            List<LookAllBean.ListBean> list = new ArrayList<>();
                            for (int i = 0; i < response.getData().getList().size(); i++) {
                                // For the "all" entry, the response-level photo and the entry's
                                // first review (index 0) feed the header. The other entries keep
                                // their order as list rows.
                                if (response.getData().getList().get(i).getType().equals("all")) {
                                    addHeadview(response.getData().getPhoto(), response.getData().getList().get(i).getData().get(0).getTouristName(), response.getData().getList().get(i).getData().get(0).getTime(),
                                            response.getData().getList().get(i).getData().get(0).getScore(), response.getData().getList().get(i).getData().get(0).getContent(),response.getData().getList().get(i).getData().get(0).getUrl());
                                } else {
                                    list.add(response.getData().getList().get(i));
                                }
                            }
                            // Replaces the row data. The header built above is kept separately by
                            // the adapter.
                            mAdapter.setNewData(list);
                        } else {
                            mVa.setDisplayedChild(1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request failure shows the fallback. Under RxJava 2's lambda
                        // observer, an exception thrown inside the success consumer is also routed
                        // here.
                        mVa.setDisplayedChild(1);
                    }
                });
    }

    /**
     * Scores 0 and 1 share "非常差". Any value outside 0–5, such as 6 or -1, returns an empty string.
     */
    private String getScoreStr(int score) {
        switch (score) {
            case 0:
            case 1:
                return "非常差";
            case 2:
                return "很差";
            case 3:
                return "一般";
            case 4:
                return "很好";
            case 5:
                return "非常好";
            default:
                return "";
        }
    }
}
