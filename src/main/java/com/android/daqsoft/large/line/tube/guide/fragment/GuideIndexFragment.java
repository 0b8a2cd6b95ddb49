/*
 * Guide home screen. initView configures the rotating text, shows or hides five entry images by
 * the host activity's page type, logs taps on rotating items and starts the banner request.
 * onResume and onPause start and stop the text's auto scroll, so it scrolls only while the
 * fragment is resumed. onViewClicked dispatches taps on the six entry images by view id, and most
 * branches open another screen through ActivityUtils. Several branches read the page type by
 * casting the host, so the fragment must be hosted by a GuideMainActivity.
 */
package com.android.daqsoft.large.line.tube.guide.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.guide.GuideCommentActivity;
import com.android.daqsoft.large.line.tube.guide.GuideEnforceActivity;
import com.android.daqsoft.large.line.tube.guide.GuideMainActivity;
import com.android.daqsoft.large.line.tube.guide.GuideTeamTravelActivity;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.travelagency.ComplaintManagerActivity;
import com.android.daqsoft.large.line.tube.view.RxTextViewVertical;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 导游主页
 */
public class GuideIndexFragment extends BaseFragment {
    /**
     * Its auto scroll is started in onResume and stopped in onPause.
     */
    @BindView(R.id.run_text)
    RxTextViewVertical runText;

    /**
     * 轮播图
     */
    private ArrayList<String> mlist = new ArrayList<>();
    /**
     * initView never changes its visibility, so it stays shown for every page type; only the
     * screen its tap opens depends on the page type.
     */
    @BindView(R.id.img_team_travel)
    ImageView imgTeamTravel;
    @BindView(R.id.img_dianz)
    ImageView imgDianz;
    @BindView(R.id.img_zi)
    ImageView imgZi;
    @BindView(R.id.img_team)
    ImageView imgTeam;
    @BindView(R.id.img_tou)
    ImageView imgTou;
    @BindView(R.id.img_tour_ping)
    ImageView imgTourPing;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_index;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {//初始化控件

        // Style and timing are applied before the item-click listener is attached and before the
        // banner request starts.
        initRunText();

        // 页面类型为 0 时隐藏这些入口
        int pageType = ((GuideMainActivity) getActivity()).getPageType();
        // The host must be a GuideMainActivity, or the cast above throws ClassCastException. Page
        // type 0 hides the five entries.
        if (pageType == 0) {
            imgDianz.setVisibility(View.GONE);
            imgZi.setVisibility(View.GONE);
            imgTeam.setVisibility(View.GONE);
            imgTou.setVisibility(View.GONE);
            imgTourPing.setVisibility(View.GONE);
        } else {
            // Any page type other than 0, including a negative one, shows the five entries again,
            // so a later call with a new type restores them.
            imgDianz.setVisibility(View.VISIBLE);
            imgZi.setVisibility(View.VISIBLE);
            imgTeam.setVisibility(View.VISIBLE);
            imgTou.setVisibility(View.VISIBLE);
            imgTourPing.setVisibility(View.VISIBLE);
        }


        // Taps on a rotating item are only logged together with their position.
        runText.setOnItemClickListener(new RxTextViewVertical.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.e("点击-->" + position);
            }
        });
        // The banner request starts only after the views above are set up.
        getBannerData();
    }

    /**
     * The banner call runs on the io scheduler, and its result is delivered on the Android main
     * thread. Supplying an error consumer keeps a failed request from being raised as RxJava's
     * OnErrorNotImplementedException.
     */
    private void getBannerData() {
        //banner数据
        RetrofitHelper.getApiService().getBanner().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * This dereferences runText, so it needs the bound view to be set before it is called.
     */
    private void initRunText() {
        //头条效果
        runText.setText(14, 2, getResources().getColor(R.color.b_text_gray));
        //设置停顿时间
        runText.setTextStillTime(5000);
        //设置滚动时间
        runText.setAnimTime(500);
    }

    @Override
    public void onResume() {
        super.onResume();
        runText.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with startAutoScroll in onResume; without it, the text would keep scrolling
        // after the fragment pauses.
        runText.stopAutoScroll();
    }

    /**
     * A single handler serves all six entry images, and the switch below tells them apart by the
     * tapped view's id.
     */
    @OnClick({R.id.img_team_travel, R.id.img_dianz, R.id.img_zi, R.id.img_team, R.id.img_tou, R.id.img_tour_ping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_team_travel://出入团信息
                // Page type 0 opens the team travel list. Any other type opens
                // GuideEnforceActivity and passes pageType 3 in the bundle.
                if (((GuideMainActivity) getActivity()).getPageType() == 0) {
                    ActivityUtils.startActivity(GuideTeamTravelActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageType", 3);
                    ActivityUtils.startActivity(GuideEnforceActivity.class, bundle);
                }
                break;
            case R.id.img_dianz:
                ToastUtils.showLong("待开发");
                break;
            case R.id.img_zi:
                ToastUtils.showLong("待开发");
                break;
            case R.id.img_team:
                Bundle bundle = new Bundle();
                // This opens the same activity as the nonzero team-travel branch, but with
                // pageType 4 in the bundle instead of 3.
                bundle.putInt("pageType", 4);
                ActivityUtils.startActivity(GuideEnforceActivity.class, bundle);
                break;
            case R.id.img_tou:
                ActivityUtils.startActivity(ComplaintManagerActivity.class);
                break;
            case R.id.img_tour_ping://游客评价
                Bundle bundle1 = new Bundle();
                bundle1.putString("grade", "");
                ActivityUtils.startActivity(GuideCommentActivity.class, bundle1);
                break;
            // Only the six ids in the annotation reach this method, so this branch takes no
            // action.
            default:
        }
    }
}
