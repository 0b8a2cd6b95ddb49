/*
 * Home screen fragment that shows a vertically scrolling list of notice titles and opens a
 * notice's web page when its title is tapped. initView styles the scrolling view, registers the
 * tap handler and then calls getNoticeList, which loads notices in the background and fills two
 * lists kept in the same order: titles for display and entities for lookup on tap. The resume,
 * pause and shown callbacks start and stop the auto-scroll. Tapping the question image opens the
 * questionnaire screen.
 */
package com.android.daqsoft.large.line.tube.manager.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.entity.NoticeEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.QuestionMainActivity;
import com.android.daqsoft.large.line.tube.view.RxTextViewVertical;
import com.android.daqsoft.large.line.tube.web.NoticeWebActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.widget.banner.BannerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment {


    @BindView(R.id.manager_index_banner)
    BannerView managerIndexBanner;
    @BindView(R.id.question)
    ImageView question;
    @BindView(R.id.manager_index_notice)
    RxTextViewVertical managerIndexNotice;
    //公告列表
    ArrayList<String> noticeList = new ArrayList<>();
    /**
     * Kept index-aligned with noticeList, so a tapped title's position selects the entity it came
     * from (for example, position 2 is the third title and the third entity).
     */
    List<NoticeEntity> noticeEntityList = new ArrayList<>();

    @Override
    protected void initView() {

        managerIndexNotice.setText(14, 2, getActivity().getResources().getColor(R.color.main_gray));
        managerIndexNotice.setTextStillTime(8000);
        managerIndexNotice.setAnimTime(500);
        managerIndexNotice.setOnItemClickListener(new RxTextViewVertical.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores taps made before any notices load. It also ignores taps on entities
                // whose id is empty, because the web page needs that id.
                if (ObjectUtils.isNotEmpty(noticeEntityList) && noticeEntityList.size() > 0) {
                    if (ObjectUtils.isNotEmpty(noticeEntityList.get(position).getId())) {
                        Bundle bundle = new Bundle();
                        // Appending "" turns the id into a string, whatever type getId returns.
                        bundle.putString("id", noticeEntityList.get(position).getId() + "");
                        ActivityUtils.startActivity(NoticeWebActivity.class, bundle);
                    }
                }
            }
        });
        //获取消息公告
        getNoticeList();
    }


    /**
     * ButterKnife wires this method to the question image through the generated binding class.
     */
    @OnClick(R.id.question)
    public void onViewClicked() {
        ActivityUtils.startActivity(QuestionMainActivity.class);
    }


    /**
     * 获取消息公告列表
     */
    public void getNoticeList() {
        // The request uses fixed arguments, so every call fetches the same set. The progress bar
        // is tied to the host activity. The request runs on the io scheduler, and results arrive
        // on the main thread so the view can be updated. mDisposables is handed to the observer.
        RetrofitHelper.getApiService().getNoticeList("", 10, 1)
                .compose(ProgressUtils.applyProgressBar(getActivity(), true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NoticeEntity>(mDisposables) {
                    @Override
                    public void onSuccess(BaseResponse<NoticeEntity> response) {
                        // Only code 0 with at least one notice replaces the lists. Clearing both
                        // first keeps repeated loads from duplicating entries and keeps the two
                        // lists aligned. Any other response shows a no-notices message and leaves
                        // the lists as they were.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            noticeList.clear();
                            noticeEntityList.clear();
                            noticeEntityList.addAll(response.getDatas());
                            for (NoticeEntity data : response.getDatas()) {
                                noticeList.add(data.getTitle());
                            }
                            managerIndexNotice.setTextList(noticeList);
                        } else {
                            managerIndexNotice.setText("暂无通知公告");
                        }
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments toggled with show/hide get no onResume, so scrolling restarts here when the
        // fragment becomes visible again.
        if (!hidden) {
            managerIndexNotice.startAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        managerIndexNotice.startAutoScroll();

    }

    @Override
    public void onPause() {
        // Stops the scrolling while the fragment is not in the foreground. onResume starts it
        // again.
        super.onPause();
        //停止轮播
        managerIndexNotice.stopAutoScroll();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_manager_index;
    }

    @Override
    public void initPresenter() {

    }

}
