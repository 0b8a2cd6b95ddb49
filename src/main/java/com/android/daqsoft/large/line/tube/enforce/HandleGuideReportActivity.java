/*
 * Handles a guide report: the trimmed result text is required and photos are optional. On submit,
 * any photos are uploaded first to get a voucher string. saveHandle then sends the voucher, result
 * text and report id. Success broadcasts an EventBus message and closes the page. The submit
 * button stays disabled from the click until the upload fails or the save request finishes.
 */
package com.android.daqsoft.large.line.tube.enforce;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.http.FileUpload;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.utils.PictureGrid;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.entity.MessageEvent;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * @Description 导游举报-处理：填写处理结果、上传处理凭证
 */
public class HandleGuideReportActivity extends BaseActivity {

    @BindView(R.id.handle_guide_report_title)
    HeadView handleGuideReportTitle;
    @BindView(R.id.handle_guide_report_result)
    EditText handleGuideReportResult;
    @BindView(R.id.handle_guide_report_result_num)
    TextView handleGuideReportResultNum;
    @BindView(R.id.handle_guide_report_picture_list)
    RecyclerView handleGuideReportPictureList;
    @BindView(R.id.handle_guide_report_submit)
    TextView handleGuideReportSubmit;

    /**
     * Photo picks reach this grid only through the forwarded onActivityResult.
     */
    PictureGrid pictureGrid;

    /**
     * 举报id
     */
    String id = "";
    /**
     * Set from the trimmed text on each submit click, so saveHandle sends the text as it was at
     * click time even if it is edited during the upload.
     */
    String handleResult = "";
    /**
     * Holds the string returned by the upload, and stays empty when no photos are attached.
     */
    String handleVoucher = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle_guide_report;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        handleGuideReportTitle.setTitle("举报处理");
        // getStringExtra returns null when there is no "id" extra, which replaces the "" default.
        id = getIntent().getStringExtra("id");
        handleGuideReportResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the trimmed length against 200; for example, " ok " shows "2/200".
                handleGuideReportResultNum.setText(handleGuideReportResult.getText().toString().trim().length() + "/200");
            }
        });
        pictureGrid = new PictureGrid(this, handleGuideReportPictureList);
    }

    @OnClick(R.id.handle_guide_report_submit)
    public void onViewClicked() {
        handleResult = handleGuideReportResult.getText().toString().trim();
        // Text that is empty after trimming blocks submission.
        if (!ObjectUtils.isNotEmpty(handleResult)) {
            ToastUtils.showShortCenter("请输入处理结果");
            return;
        }
        // Disabled before any async work so the handling cannot be sent twice.
        handleGuideReportSubmit.setEnabled(false);
        // With no photos, the save runs straight away with whatever handleVoucher holds.
        if (!ObjectUtils.isNotEmpty(pictureGrid.getImages())) {
            saveHandle();
        } else {
            ProgressUtils.showProgress(this);
            FileUpload.uploadFile(this, pictureGrid.getImages(), new FileUpload.UploadFileBack() {
                @Override
                public void result(String data) {
                    ProgressUtils.dismissProgress();
                    // "-1" is FileUpload's failure marker; any other string is used as the
                    // voucher.
                    if (!data.equals("-1")) {
                        handleVoucher = data;
                        saveHandle();
                    } else {
                        handleGuideReportSubmit.setEnabled(true);
                        ToastUtils.showShortCenter("上传凭证失败，请稍后重试");
                    }
                }

                @Override
                public void resultList(List<String> s) {

                }
            });
        }
    }

    /**
     * 提交处理结果，成功后刷新消息页的导游举报
     */
    public void saveHandle() {
        // Argument order is voucher, result text, then report id.
        RetrofitHelper.getApiService().saveHandleGuideReport(handleVoucher, handleResult, id)
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.getCode() == 0) {
                            // The event string is the key that the notice list's listener matches
                            // to reload.
                            EventBus.getDefault().post(new MessageEvent("EnforceNoticeFragment"));
                            ToastUtils.showShortCenter("处理成功");
                            finish();
                        } else {
                            ToastUtils.showShortCenter(response.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Re-enabled after the request ends, so a rejected save can be retried.
                        handleGuideReportSubmit.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so PictureGrid can add the images the user picked.
        pictureGrid.onResult(requestCode, resultCode, data);
    }
}
