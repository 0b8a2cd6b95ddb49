/*
 * Collects a report against a guide: reporter name and phone from stored preferences, an incident
 * place from a picker, a detail address, a reason and notes, plus photo paths from the camera or
 * the gallery. Submitting checks the fields in order, uploads any photos through FileUpload, then
 * posts one form map to the server. The no-photo path and the uploaded-photo path both reach
 * submitGuideReport through the handler's message 1. pictureList drives the photo grid and may
 * hold a placeholder entry for the add tile, while imgList holds only the paths to upload. The
 * submit button is disabled while a submission runs and is re-enabled on each failure.
 */
package com.android.daqsoft.large.line.tube.guide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.http.FileUpload;
import com.android.daqsoft.large.line.tube.http.RetrofitHelper;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.ChoosePicker;
import com.android.daqsoft.large.line.tube.utils.ChoosePictureWindow;
import com.android.daqsoft.large.line.tube.utils.TakePhoto;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class GuideSubmitReportActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.enforce_add_title)
    HeadView enforceAddTitle;
    @BindView(R.id.guide_report_people)
    TextView guideReportPeople;
    @BindView(R.id.guide_report_people_ll)
    LinearLayout guideReportPeopleLl;
    @BindView(R.id.guide_report_phone)
    TextView guideReportPhone;
    @BindView(R.id.guide_report_phone_ll)
    LinearLayout guideReportPhoneLl;
    @BindView(R.id.guide_report_city)
    TextView guideReportCity;
    @BindView(R.id.guide_report_city_ll)
    LinearLayout guideReportCityLl;
    @BindView(R.id.guide_report_address)
    EditText guideReportAddress;
    @BindView(R.id.guide_report_address_ll)
    LinearLayout guideReportAddressLl;
    @BindView(R.id.guide_report_reason)
    TextView guideReportReason;
    @BindView(R.id.guide_report_reason_ll)
    LinearLayout guideReportReasonLl;
    @BindView(R.id.guide_report_certificate_list)
    RecyclerView guideReportCertificateList;
    @BindView(R.id.enforce_error_info_num_ll)
    LinearLayout enforceErrorInfoNumLl;
    @BindView(R.id.guide_report_info)
    EditText guideReportInfo;
    @BindView(R.id.guide_report_info_num)
    TextView guideReportInfoNum;
    @BindView(R.id.guide_report_submit)
    TextView guideReportSubmit;

    /**
     * Its decimal string form is the placeholder entry in pictureList that renders the add tile;
     * every check for that tile compares against defult + "".
     */
    private int defult = R.mipmap.common_button_upload_pic_normal;
    BaseQuickAdapter pictureAdapter;
    List<String> pictureList = new ArrayList<>();
    /**
     * Paths only, without the placeholder; this is the list submitImageList uploads.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Set to the upload result string; stays empty when no photos were attached.
     */
    String pictureVoucher = "";
    String remark = "";
    String detailsAddress = "";
    String address = "";
    /**
     * Region id returned by the address picker alongside the readable address text, and passed
     * back to the picker as its starting value.
     */
    String region = "";
    String content = "";
    String phone = "";
    String informant = "";
    /**
     * Taken from the "id" intent extra and sent as teamId with the report.
     */
    String teamId = "";
    /**
     * Output location of the camera capture, read when request code 1 returns.
     */
    Uri imgUri = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_report;
    }

    @Override
    public void initView() {
        TakePhoto.initPhotoError();
        enforceAddTitle.setTitle("导游举报");
        teamId = getIntent().getStringExtra("id");
        // 举报人姓名
        informant = SPUtils.getInstance().getString("name");
        phone = SPUtils.getInstance().getString("phone");

        // These views only display the stored values; the strings sent come from informant and
        // phone, so the first two checks in submitImageList fail only when the stored values are
        // missing.
        guideReportPeople.setText(informant);
        guideReportPhone.setText(phone);

        guideReportInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the trimmed length against 200, so "  ab " shows 2/200; nothing here
                // limits the input itself.
                guideReportInfoNum.setText(guideReportInfo.getText().toString().trim().length() + "/200");
            }
        });
        // The adapter must exist before initGridView, which notifies it; the empty list makes
        // initGridView add just the add-tile placeholder.
        initEntryRecycler();
        initGridView(new ArrayList<>());
    }

    @Override
    public void initPresenter() {
    }

    @OnClick({R.id.guide_report_city, R.id.guide_report_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guide_report_city:
                //选择事发地点
                LogUtils.e("选择事发地点");
                ChoosePicker.onAddressPicker(region, new ChoosePicker.CallBack() {
                    @Override
                    public void callBack(String st, String reg) {
                        // Only a result with both address text and a region replaces the current
                        // choice; otherwise the previous choice stays.
                        if (ObjectUtils.isNotEmpty(st) && ObjectUtils.isNotEmpty(reg)) {
                            LogUtils.e("结果---" + st + "," + region);
                            region = reg;
                            address = st;
                            guideReportCity.setText(st);
                        }

                    }
                });
                break;
            case R.id.guide_report_submit:
                //上传凭证
                submitImageList();
                break;

        }
    }

    public void submitImageList() {
        // Text fields are read at submit time, whereas address and region were already set by the
        // picker callback.
        detailsAddress = guideReportAddress.getText().toString().trim();
        content = guideReportReason.getText().toString().trim();
        remark = guideReportInfo.getText().toString().trim();
        // Checks run in this order and stop at the first missing value with one toast; with no
        // place picked and an empty reason, only the place toast appears.
        if (!ObjectUtils.isNotEmpty(informant)) {
            ToastUtils.showShortCenter("请输入举报人");
            return;
        } else if (!ObjectUtils.isNotEmpty(phone)) {
            ToastUtils.showShortCenter("请输入联系电话");
            return;
        } else if (!ObjectUtils.isNotEmpty(address)) {
            ToastUtils.showShortCenter("请选择事发地点");
            return;
        } else if (!ObjectUtils.isNotEmpty(detailsAddress)) {
            ToastUtils.showShortCenter("请输入详细地址");
            return;
        } else if (!ObjectUtils.isNotEmpty(content)) {
            ToastUtils.showShortCenter("请输入举报事由");
            return;
        } else if (!ObjectUtils.isNotEmpty(remark)) {
            ToastUtils.showShortCenter("请输入情况补充说明");
            return;
        }

        // With no photos the upload is skipped and pictureVoucher keeps its current value.
        if (!ObjectUtils.isNotEmpty(imgList)) {
            // Disabled before the upload or the send so it cannot be tapped again meanwhile; the
            // failure paths below turn it back on.
            guideReportSubmit.setEnabled(false);
            handler.sendEmptyMessage(1);
        } else {
            // This progress covers only the upload and is dismissed in the callback; the form
            // request applies its own progress bar through compose.
            ProgressUtils.showProgress(this);
            guideReportSubmit.setEnabled(false);
            FileUpload.uploadFile(this, imgList, new FileUpload.UploadFileBack() {
                @Override
                public void result(String pictureStr) {
                    ProgressUtils.dismissProgress();
                    // "-1" is treated as upload failure; any other string is stored as the voucher
                    // and the form is then sent.
                    if (!pictureStr.equals("-1")) {
                        pictureVoucher = pictureStr;
                        handler.sendEmptyMessage(1);
                    } else {
                        guideReportSubmit.setEnabled(true);
                        ToastUtils.showShortCenter("上传凭证失败，请稍后重试");
                    }
                }

                @Override
                public void resultList(List<String> Vouchers) {

                }
            });
        }
    }

    /**
     * Both submit paths post message 1 here instead of calling submitGuideReport directly, so the
     * request starts from this handler's looper; other message codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                submitGuideReport();
            }
        }
    };

    public void submitGuideReport() {

        // Keys are the field names sent to saveGuideReport; the voice and video vouchers are sent
        // empty.
        Map<String, String> map = new HashMap<>();
        map.put("pictureVoucher", pictureVoucher);
        map.put("voiceVoucher", "");  //上传语音凭证
        map.put("videoVoucher", "");  //上传视频凭证
        map.put("remark", remark);   //情况补充说明
        map.put("detaileAddress", detailsAddress);//详细地址
        map.put("address", address);//事发地点
        map.put("region", region);//区域id
        map.put("content", content);//举报事由
        map.put("phone", phone);//联系电话
        map.put("informant", informant);//举报人

        map.put("teamId", teamId);

        RetrofitHelper.getApiService().saveGuideReport(map)
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Success finishes the activity; a non-zero code, or onFail, re-enables
                        // submit so the user can retry.
                        if (response.getCode() == 0) {
                            ToastUtils.showShortCenter("导游举报成功");
                            finish();
                        } else {
                            guideReportSubmit.setEnabled(true);
                            ToastUtils.showShortCenter(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        guideReportSubmit.setEnabled(true);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the camera launch in onItemClick and 2 from the gallery
        // picker; a cancelled result leaves the grid unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) { // 拍照
            // imgUri is set when the camera is launched and kept across a recreation in
            // onSaveInstanceState; it is null if that launch threw.
            LogUtils.e("调用相机返回" + imgUri.getPath());
            // 返回了图片的Uri
            ArrayList<String> array = new ArrayList<>();
            array.add(imgUri.getPath());
            initGridView(array);
        } else if (requestCode == 2 && resultCode == RESULT_OK) { // 相册
            List<String> list = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            initGridView(list);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera Uri across recreation, since the result may arrive after the
        // activity was rebuilt.
        outState.putParcelable("imgUri", imgUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imgUri = savedInstanceState.getParcelable("imgUri");
    }

    /**
     * Opens the multi-image picker with its own camera off and at most num selections; the result
     * comes back to onActivityResult under the given request code.
     */
    private void choicePicture(Activity activity, int num, int reqeust) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示照相功能
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        // 最多选择照片数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, num);
        // 图片选择模式
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(intent, reqeust);
    }

    private void initGridView(List<String> list) {

        // An empty list only appends a placeholder. A non-empty one removes every placeholder,
        // appends the new paths to both lists, then re-adds one placeholder if fewer than nine
        // entries remain. Example: 2 photos plus 3 new gives 5 photos and a placeholder; 2 photos
        // plus 7 new gives 9 with no add tile.
        if (list.size() == 0) {
            pictureList.add(defult + "");
        } else {
            // Removing through the iterator avoids the ConcurrentModificationException a for-each
            // loop would throw here.
            Iterator<String> iterator = pictureList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(defult + "")) {
                    iterator.remove();
                }
            }
            for (int i = 0; i < list.size(); i++) {
                pictureList.add(list.get(i));
                imgList.add(list.get(i));
            }
            if (pictureList.size() < 9) {
                pictureList.add(defult + "");
            }
        }
        pictureAdapter.notifyDataSetChanged();
    }

    public void initEntryRecycler() {
        // Four photos per row.
        guideReportCertificateList.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //禁止列表自身纵向滑动
                return false;
            }
        });

        pictureAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.rounded_imageview_layout, pictureList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The placeholder shows the upload image with no delete badge; any other entry is
                // loaded from local storage with the delete badge visible.
                if (item.equals(defult + "")) {
                    helper.setImageResource(R.id.rounded_item_image, R.mipmap.common_button_upload_pic_normal);
                    helper.setVisible(R.id.item_imgage_delete, false);
                } else {
                    Glide.with(GuideSubmitReportActivity.this).load("file://" + item).into((ImageView) helper.getView(R.id.rounded_item_image));
                    helper.setVisible(R.id.item_imgage_delete, true);
                    LogUtils.e(item.toString());
                }

            }
        };

        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setOnItemLongClickListener(this);
        guideReportCertificateList.setAdapter(pictureAdapter);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The placeholder ignores long presses; a photo is removed at the same position from both
        // lists. When the grid holds 9 or more entries and index 8 is a photo, a placeholder is
        // appended first so the add tile returns. Example: 9 photos gives 10 entries after the
        // append, then 8 photos and a placeholder after the removal.
        if (!pictureList.get(position).equals(defult + "")) {

            if (pictureList.size() >= 9) {
                if (!pictureList.get(8).equals(defult + "")) {
                    pictureList.add(defult + "");
                }
            }
            pictureList.remove(position);
            imgList.remove(position);
            pictureAdapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the add tile reacts to a tap; choice 1 starts the camera with request code 1 and
        // choice 2 opens the gallery with request code 2.
        if (pictureList.get(position).equals(defult + "")) {
            ChoosePictureWindow.takePhoto(this, guideReportCertificateList, new ChoosePictureWindow.DataCallBack() {
                @Override
                public void dataCallBack(int choice) {
                    if (choice == 1) {
                        try {
                            // If takePhoto throws, the exception is only printed and imgUri keeps
                            // its previous value.
                            imgUri = TakePhoto.takePhoto(GuideSubmitReportActivity.this, 1);
                            LogUtils.e(imgUri.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (choice == 2) {
                        // The limit is 10 minus the grid size, which counts the placeholder; 3
                        // photos plus the placeholder make 4 entries and allow 6 more, for 9 in
                        // total.
                        choicePicture(GuideSubmitReportActivity.this, 10 - pictureList.size(), 2);
                    }
                }
            });
        }
    }
}
