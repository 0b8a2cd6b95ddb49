package com.android.daqsoft.large.line.tube.enforce;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.http.FileUpload;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.utils.ChoosePictureWindow;
import com.android.daqsoft.large.line.tube.utils.TakePhoto;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * @Description 导游举报-处理：填写处理结果、上传处理凭证
 */
public class HandleGuideReportActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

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

    private int defult = R.mipmap.common_button_upload_pic_normal;
    List<String> pictureList = new ArrayList<>();
    private ArrayList<String> imgList = new ArrayList<>();
    BaseQuickAdapter pictureAdapter;
    Uri imgUri = null;

    /**
     * 举报id
     */
    String id = "";
    String handleResult = "";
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
        TakePhoto.initPhotoError();
        handleGuideReportTitle.setTitle("举报处理");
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
                handleGuideReportResultNum.setText(handleGuideReportResult.getText().toString().trim().length() + "/200");
            }
        });
        initEntryRecycler();
        initGridView(new ArrayList<String>());
    }

    @OnClick(R.id.handle_guide_report_submit)
    public void onViewClicked() {
        handleResult = handleGuideReportResult.getText().toString().trim();
        if (!ObjectUtils.isNotEmpty(handleResult)) {
            ToastUtils.showShortCenter("请输入处理结果");
            return;
        }
        handleGuideReportSubmit.setEnabled(false);
        if (!ObjectUtils.isNotEmpty(imgList)) {
            saveHandle();
        } else {
            ProgressUtils.showProgress(this);
            FileUpload.uploadFile(this, imgList, new FileUpload.UploadFileBack() {
                @Override
                public void result(String data) {
                    ProgressUtils.dismissProgress();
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
        RetrofitHelper.getApiService().saveHandleGuideReport(handleVoucher, handleResult, id)
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.getCode() == 0) {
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
                        handleGuideReportSubmit.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<String> strings = new ArrayList<>();
            strings.add(imgUri.getPath());
            initGridView(strings);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            initGridView(data.getStringArrayListExtra("select_result"));
        }
    }

    /**
     * 初始化九宫格
     */
    private void initGridView(List<String> strings) {
        if (strings.size() == 0) {
            pictureList.add(defult + "");
        } else {
            Iterator<String> iterator = pictureList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(defult + "")) {
                    iterator.remove();
                }
            }
            pictureList.addAll(strings);
            imgList.addAll(strings);
            if (pictureList.size() < 9) {
                pictureList.add(defult + "");
            }
        }
        pictureAdapter.notifyDataSetChanged();
    }

    public void initEntryRecycler() {
        handleGuideReportPictureList.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pictureAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.rounded_imageview_layout, pictureList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                if (item.equals(defult + "")) {
                    helper.setImageResource(R.id.rounded_item_image, R.mipmap.common_button_upload_pic_normal);
                    helper.setVisible(R.id.item_imgage_delete, false);
                } else {
                    Glide.with(HandleGuideReportActivity.this).load("file://" + item).into((ImageView) helper.getView(R.id.rounded_item_image));
                    helper.setVisible(R.id.item_imgage_delete, true);
                }
            }
        };
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setOnItemLongClickListener(this);
        handleGuideReportPictureList.setAdapter(pictureAdapter);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // 长按删除图片
        if (!pictureList.get(position).equals(defult + "")) {
            if (pictureList.size() >= 9 && !pictureList.get(8).equals(defult + "")) {
                pictureList.add(defult + "");
            }
            pictureList.remove(position);
            imgList.remove(position);
            pictureAdapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (pictureList.get(position).equals(defult + "")) {
            ChoosePictureWindow.takePhoto(this, handleGuideReportPictureList, new ChoosePictureWindow.DataCallBack() {
                @Override
                public void dataCallBack(int data) {
                    if (data == 1) {
                        try {
                            imgUri = TakePhoto.takePhoto(HandleGuideReportActivity.this, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (data == 2) {
                        Intent intent = new Intent(HandleGuideReportActivity.this, MultiImageSelectorActivity.class);
                        intent.putExtra("show_camera", false);
                        intent.putExtra("max_select_count", 10 - pictureList.size());
                        intent.putExtra("select_count_mode", 1);
                        startActivityForResult(intent, 2);
                    }
                }
            });
        }
    }
}
