/*
 * Shows one notice: it reads the notice id from the launching intent, requests the notice's
 * details in the background under a progress bar, and fills the title, time, read count, unit and
 * web content on the main thread. The notice's comma-separated attachment string becomes a list.
 * Tapping an attachment either opens it as an image in OnePictureActivity or downloads it and
 * opens the saved file. initView must set the id before the request runs, because the request
 * reads that field.
 */
package com.android.daqsoft.large.line.tube.web;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.http.DownloadUtils;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.entity.NoticeDetailsEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.web.ProgressWebView;
import com.example.tomasyb.baselib.web.WebUtils;
import com.example.tomasyb.baselib.widget.HeadView;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class NoticeWebActivity extends BaseActivity {

    /**
     * Starts as "" and is replaced in initView by the "id" extra, which is null when the intent
     * carries no such extra.
     */
    private String id = "";

    protected TransferConfig config;
    protected Transferee transferee;


    /**
     * These fields are filled by NoticeWebActivity_ViewBinding. Binding fails if any of these ids
     * is missing from the layout or has a different view type.
     */
    @BindView(R.id.notice_details_title)
    HeadView noticeDetailsTitle;
    @BindView(R.id.notice_details_name)
    TextView noticeDetailsName;
    @BindView(R.id.notice_details_time)
    TextView noticeDetailsTime;
    @BindView(R.id.notice_details_scan)
    TextView noticeDetailsScan;
    @BindView(R.id.notice_details_unit)
    TextView noticeDetailsUnit;
    @BindView(R.id.notice_details_content)
    ProgressWebView noticeDetailsContent;
    @BindView(R.id.notice_details_upload)
    RecyclerView noticeDetailsUpload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_web;
    }

    @Override
    public void initView() {
        // This has to run before getNoticeDetails, since the request sends whatever the field
        // holds at call time.
        id = getIntent().getStringExtra("id");
        noticeDetailsTitle.setTitle("消息详情");
        getNoticeDetails();
    }

    @Override
    public void initPresenter() {

    }

    public void getNoticeDetails() {
        // The progress bar wraps the call through compose. The request runs on the io scheduler,
        // and the result is delivered on the main thread because onSuccess writes to views.
        RetrofitHelper.httpApiService.getNoticeDetails(id)
                .compose(ProgressUtils.<NoticeDetailsEntity>applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NoticeDetailsEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<NoticeDetailsEntity> t) {
                        // Both the response and its data must be non-empty. Otherwise every view
                        // keeps its layout default and no attachment list is built.
                        if (ObjectUtils.isNotEmpty(t) && ObjectUtils.isNotEmpty(t.getData())) {
                            noticeDetailsName.setText(t.getData().getTitle());
                            noticeDetailsTime.setText(t.getData().getTime());
                            // The read count is joined to a fixed suffix, so a read value of 12
                            // shows as "12浏览".
                            noticeDetailsScan.setText(t.getData().getRead() + "浏览");
                            noticeDetailsUnit.setText(t.getData().getUnit());
                            WebUtils.setWebInfo(noticeDetailsContent, t.getData().getContent());

                            // With an empty upload string the RecyclerView gets no layout manager
                            // or adapter, so it shows nothing.
                            if (ObjectUtils.isNotEmpty(t.getData().getUpload())) {
                                String upLoad = t.getData().getUpload();
                                // The upload string is split on commas into one item per
                                // attachment. For example, "a/b/x.png,a/c/y.pdf" yields two items.
                                // String.split drops trailing empty pieces, so a trailing comma
                                // adds no blank row.
                                List<String> imageLists = Arrays.asList(upLoad.split(","));
                                noticeDetailsUpload.setLayoutManager(new LinearLayoutManager(NoticeWebActivity.this));
                                BaseQuickAdapter<String, BaseViewHolder> quickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_notice_details_upload, imageLists) {
                                    @Override
                                    protected void convert(BaseViewHolder helper, final String item) {
                                        // The displayed name is the last "/" segment, so
                                        // "a/c/y.pdf" shows "y.pdf". An item of just "/" splits to
                                        // an empty array, so its row gets no name and no click
                                        // listener.
                                        String[] imageStr = item.split("/");
                                        if (ObjectUtils.isNotEmpty(imageStr) && imageStr.length > 0) {
                                            helper.setText(R.id.notice_details_upload_name, "" + imageStr[imageStr.length - 1]);
                                            helper.setOnClickListener(R.id.notice_details_upload_ll, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Only items ending exactly in ".png", ".jpg" or
                                                    // ".JPEG" are previewed. endsWith is case-sensitive,
                                                    // and every other item goes to the download branch.
                                                    if (item.endsWith(".png") || item.endsWith(".jpg") || item.endsWith(".JPEG")) {
                                                        Bundle bundle = new Bundle();
                                                        // The key "picture" is the extra that
                                                        // OnePictureActivity reads its image address from.
                                                        bundle.putString("picture", item);
                                                        ActivityUtils.startActivity(OnePictureActivity.class, bundle);
                                                    } else {
                                                        DownloadUtils.downloadFile(item, new DownloadUtils.DownloadListener() {
                                                            @Override
                                                            public void onStart() {
                                                                // Start and progress callbacks only log. No progress
                                                                // is shown to the user.
                                                                LogUtils.e("onStart---");
                                                            }

                                                            @Override
                                                            public void onProgress(int progress) {
                                                                LogUtils.e("onProgress---");
                                                            }

                                                            @Override
                                                            public void onFinish(String path) {
                                                                // After the toast, the saved path is handed to
                                                                // NoticeFileUtils to open the downloaded file.
                                                                ToastUtils.showShortCenter("文件已保存DownloadFile目录下");
                                                                NoticeFileUtils.openFileUtils(NoticeWebActivity.this, path);
                                                            }

                                                            @Override
                                                            public void onFailure() {
                                                                // On failure only a toast appears; nothing is
                                                                // retried.
                                                                ToastUtils.showShortCenter("文件下载失败");
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    }
                                };
                                noticeDetailsUpload.setAdapter(quickAdapter);
                            }
                        }
                    }
                });
    }


}
