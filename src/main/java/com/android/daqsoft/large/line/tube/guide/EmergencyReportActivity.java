/*
 * Collects an emergency event report and posts it to the server. The reporter comes from SPUtils,
 * and the team and handler come from the launching intent. Pickers set the time, region and event
 * type, and the user types the address and a description. Pictures come from the camera or the
 * gallery and fill a four-column grid. Submitting validates the fields in a fixed order, uploads
 * any pictures through FileUpload, then sends message 1 to the handler, which calls
 * submitEmergencyReport. Event types are fetched on first use and cached for later taps.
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
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.enforce.entity.ConditionEntity;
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
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class EmergencyReportActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.emergency_report_address_ll)
    LinearLayout emergencyReportAddressLl;
    @BindView(R.id.emergency_report_people)
    TextView emergencyReportPeople;
    @BindView(R.id.emergency_report_time)
    TextView emergencyReportTime;
    @BindView(R.id.emergency_report_city)
    TextView emergencyReportCity;
    @BindView(R.id.emergency_report_address)
    EditText emergencyReportAddress;
    @BindView(R.id.emergency_report_type)
    TextView emergencyReportType;
    @BindView(R.id.emergency_report_info)
    EditText emergencyReportInfo;
    @BindView(R.id.emergency_report_certificate_list)
    RecyclerView emergencyReportCertificateList;
    @BindView(R.id.emergency_report_info_num)
    TextView emergencyReportInfoNum;
    @BindView(R.id.emergency_report_time_ll)
    LinearLayout emergencyReportTimeLl;
    @BindView(R.id.emergency_report_submit)
    TextView emergencyReportSubmit;
    @BindView(R.id.emergency_report_people_ll)
    LinearLayout emergencyReportPeopleLl;
    @BindView(R.id.emergency_report_info_num_ll)
    LinearLayout emergencyReportInfoNumLl;
    @BindView(R.id.emergency_report_title)
    HeadView emergencyReportTitle;
    @BindView(R.id.emergency_report_city_ll)
    LinearLayout emergencyReportCityLl;
    @BindView(R.id.emergency_report_type_ll)
    LinearLayout emergencyReportTypeLl;

    /**
     * Shows pictureList in the certificate grid. It is created in initEntryRecycler, which must
     * run before any initGridView call.
     */
    BaseQuickAdapter pictureAdapter;
    /**
     * Holds the single URL string returned by the upload. It stays "" when the report has no
     * pictures.
     */
    String images = "";
    String teamName = "";
    String resourceCode = "";
    String address = "";
    /**
     * Holds the code returned by the address picker, not the place name.
     */
    String region = "";
    String content = "";
    String type = "";
    String reporter = "";
    String teamId = "";
    String eventDate = "";
    /**
     * The decimal string of this resource id marks the add-picture cell in pictureList. Items are
     * compared with it by string value.
     */
    private int defult = R.mipmap.common_button_upload_pic_normal;
    /**
     * Holds the paths of imgList in the same order, plus at most one trailing add marker. Because
     * the marker only ever sits at the end, a grid position also indexes imgList.
     */
    List<String> pictureList = new ArrayList<>();

    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Camera output target. It is set when a shot starts and read in onActivityResult.
     */
    Uri imgUri = null;
    /**
     * Cached event types from the server. They are reused by showEmergencyTypeWindow, and a
     * position chosen there indexes this list.
     */
    List<ConditionEntity> conditionList = new ArrayList<>();
    /**
     * Taken from the "travelAgency" intent extra and sent unchanged as handlePople.
     */
    String handlePople = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_report;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        TakePhoto.initPhotoError();
        emergencyReportTitle.setTitle("应急事件上报");
        // getStringExtra returns null for a missing extra, and that value is what later goes into
        // the request map.
        teamId = getIntent().getStringExtra("id");
        teamName = getIntent().getStringExtra("teamName");
        handlePople = getIntent().getStringExtra("travelAgency");
        // The reporter is read from stored preferences and only displayed. Validation still checks
        // it.
        reporter = SPUtils.getInstance().getString("name");
        resourceCode = SPUtils.getInstance().getString("resourceCode");

        emergencyReportPeople.setText(reporter);
        emergencyReportInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so "  fire " shows "4/200". The 200 is only displayed;
                // nothing here stops longer input.
                emergencyReportInfoNum.setText(emergencyReportInfo.getText().toString().trim().length() + "/200");
            }
        });
        // Builds the adapter first, because initGridView notifies it. The empty list then adds
        // only the marker, so the grid starts with just the add button.
        initEntryRecycler();
        initGridView(new ArrayList<>());
    }

    public void submitImageList() {
        // Overwrites the address set by the region picker's callback, so the typed text is what
        // gets sent.
        address = emergencyReportAddress.getText().toString().trim();
        content = emergencyReportInfo.getText().toString().trim();
        // Checks fields in this order, and the first one ObjectUtils reports as empty shows its
        // toast and stops the submit.
        if (!ObjectUtils.isNotEmpty(reporter)) {
            ToastUtils.showShortCenter("请输入上报人");
            return;
        } else if (!ObjectUtils.isNotEmpty(eventDate)) {
            ToastUtils.showShortCenter("请选择事件发生时间");
            return;
        } else if (!ObjectUtils.isNotEmpty(region)) {
            ToastUtils.showShortCenter("请选择事发地点");
            return;
        } else if (!ObjectUtils.isNotEmpty(address)) {
            ToastUtils.showShortCenter("请输入详细地址");
            return;
        } else if (!ObjectUtils.isNotEmpty(type)) {
            ToastUtils.showShortCenter("请选择事件类型");
            return;
        } else if (!ObjectUtils.isNotEmpty(content)) {
            ToastUtils.showShortCenter("请详细描述事件");
            return;
        }
        // With no pictures the upload is skipped, images stays "", and the button is never
        // disabled.
        if (!ObjectUtils.isNotEmpty(imgList)) {
            handler.sendEmptyMessage(1);
        } else {
            ProgressUtils.showProgress(this);
            // Turned off while uploading to stop a second submit. It is turned back on when the
            // upload or the report fails; on success the screen finishes.
            emergencyReportSubmit.setEnabled(false);
            FileUpload.uploadFile(this, imgList, new FileUpload.UploadFileBack() {
                @Override
                public void result(String url) {
                    ProgressUtils.dismissProgress();
                    // The callback reports upload failure with the string "-1". Any other value is
                    // kept as the images field.
                    if (!url.equals("-1")) {
                        images = url;
                        // Queues message 1 instead of calling submitEmergencyReport directly, so
                        // the report is built on the handler's thread.
                        handler.sendEmptyMessage(1);
                    } else {
                        emergencyReportSubmit.setEnabled(true);
                        ToastUtils.showShortCenter("上传凭证失败，请稍后重试");
                    }
                }

                @Override
                public void resultList(List<String> urlList) {

                }
            });
        }
    }

    /**
     * Built during field initialisation on the activity's thread, so the no-argument Handler uses
     * that thread's looper. Only message 1 does anything.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                submitEmergencyReport();
            }
        }
    };

    public void submitEmergencyReport() {
        // Keys are the request field names. video and voice are always sent as empty strings.
        Map<String, String> map = new HashMap<>();
        map.put("teamName", teamName);
        map.put("teamId", teamId);
        map.put("resourceCode", resourceCode);
        map.put("address", address);
        map.put("content", content);
        map.put("type", type);
        map.put("region", region);
        map.put("eventDate", eventDate);
        map.put("reporter", reporter);
        map.put("images", images);
        map.put("video", "");
        map.put("voice", "");
        map.put("handlePople", handlePople);
        RetrofitHelper.getApiService()
                .saveEmergencyEvent(map)
                .compose(ProgressUtils.<BaseResponse>applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // A code of 0 means the report was saved. Any other code shows the
                        // server's message and lets the user submit again.
                        if (response.getCode() == 0) {
                            ToastUtils.showShortCenter("应急事件上报成功");
                            finish();
                        } else {
                            emergencyReportSubmit.setEnabled(true);
                            ToastUtils.showShortCenter(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // Calls the base handling first, then re-enables submit so the user can
                        // retry.
                        emergencyReportSubmit.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera and request 2 is the gallery. The camera path
        // uses the Uri saved when the shot was started (kept across a recreation in
        // onSaveInstanceState), so imgUri must not be null here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            LogUtils.e("调用相机返回" + imgUri.getPath());
            ArrayList<String> result = new ArrayList<>();
            result.add(imgUri.getPath());
            initGridView(result);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The gallery returns its chosen paths under EXTRA_RESULT, and all of them are
            // appended to the grid.
            List<String> mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            initGridView(mSelectPath);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so a camera result that arrives after the activity is recreated can still find its
        // file, through onRestoreInstanceState.
        outState.putParcelable("imgUri", imgUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imgUri = savedInstanceState.getParcelable("imgUri");
    }


    /**
     * 多图选择
     *
     * @param activity       Activity
     * @param selectCount    可选择个数
     * @param requestImgCode 请求码
     */
    private void choicePicture(Activity activity, int selectCount, int requestImgCode) {
        // The gallery's own camera tile is turned off because the camera is offered separately
        // through ChoosePictureWindow.
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, selectCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(intent, requestImgCode);
    }

    /**
     * Example: starting from [marker] and selecting paths a and b, the marker is removed, a and b
     * are added to both lists, and size 2 < 9 re-adds the marker to give [a, b, marker]. At nine
     * pictures no marker is added back, so the add button disappears.
     */
    private void initGridView(List<String> mSelectPath) {
        if (mSelectPath.size() == 0) {
            pictureList.add(defult + "");
        } else {
            //判断 是否有添加按钮 有的话就删除
            pictureList.remove(defult + "");
            for (int i = 0; i < mSelectPath.size(); i++) {
                pictureList.add(mSelectPath.get(i));
                imgList.add(mSelectPath.get(i));
            }
            if (pictureList.size() < 9) {
                pictureList.add(defult + "");
            }
        }
        pictureAdapter.notifyDataSetChanged();
    }

    public void initEntryRecycler() {
        // Four columns. Turning off vertical scrolling makes the grid lay out all its rows inside
        // the page instead of scrolling on its own.
        emergencyReportCertificateList.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pictureAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.rounded_imageview_layout, pictureList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The marker cell shows the upload icon and hides its delete badge. Every other
                // cell loads its path and shows the badge.
                if (item.equals(defult + "")) {
                    helper.setImageResource(R.id.rounded_item_image, R.mipmap.common_button_upload_pic_normal);
                    helper.setVisible(R.id.item_imgage_delete, false);
                } else {
                    Glide.with(EmergencyReportActivity.this).load("file://" + item).into((ImageView) helper.getView(R.id.rounded_item_image));
                    helper.setVisible(R.id.item_imgage_delete, true);
                    LogUtils.e(item.toString());
                }
            }

        };
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setOnItemLongClickListener(this);
        emergencyReportCertificateList.setAdapter(pictureAdapter);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A long press on a picture removes it from both lists at the same position. With nine
        // pictures and no marker, index 8 holds a picture, so a marker is appended first. Example:
        // size 9 grows to 10, the removal brings it back to 9, and the marker sits at the end.
        // Pressing the marker does nothing, and false is returned.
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
        // Only the add cell opens the chooser. gid 1 starts the camera with request code 1, and
        // gid 2 opens the gallery with request code 2, matching onActivityResult.
        if (pictureList.get(position).equals(defult + "")) {
            ChoosePictureWindow.takePhoto(this, emergencyReportCertificateList, new ChoosePictureWindow.DataCallBack() {
                @Override
                public void dataCallBack(int gid) {
                    if (gid == 1) {
                        try {
                            // imgUri is stored before the camera returns so onActivityResult can
                            // read the path. If an IOException occurs, it is only printed.
                            imgUri = TakePhoto.takePhoto(EmergencyReportActivity.this, 1);
                            LogUtils.e(imgUri.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (gid == 2) {
                        // Allows 10 minus the current size. With [a, b, marker] that is 7 more,
                        // for nine pictures in total.
                        choicePicture(EmergencyReportActivity.this, 10 - pictureList.size(), 2);
                    }
                }
            });
        }
    }

    @OnClick({R.id.emergency_report_city, R.id.emergency_report_submit, R.id.emergency_report_time, R.id.emergency_report_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.emergency_report_city:
                LogUtils.e("选择事发地点");
                // Passes the current region code to the picker. A result is kept only when both
                // the name and the code are non-empty: region takes the code, and address and the
                // city text take the name.
                ChoosePicker.onAddressPicker(region, new ChoosePicker.CallBack() {
                    @Override
                    public void callBack(String address, String code) {
                        if (ObjectUtils.isNotEmpty(address) && ObjectUtils.isNotEmpty(code)) {
                            LogUtils.e("结果---" + address + "," + region);
                            region = code;
                            EmergencyReportActivity.this.address = address;
                            emergencyReportCity.setText(address);
                        }
                    }
                });
                break;
            case R.id.emergency_report_submit:
                submitImageList();
                break;
            case R.id.emergency_report_time:
                // The picker's result string is stored as-is as eventDate and is also shown as the
                // time.
                ChoosePicker.onYearMonthDayTimePicker(this, eventDate, true, new ChoosePicker.CallBack() {
                    @Override
                    public void callBack(String result, String code) {
                        eventDate = result;
                        emergencyReportTime.setText(result);
                    }
                });
                break;
            case R.id.emergency_report_type:
                // Reuses the cached types when there are any. Otherwise it fetches them, and the
                // window opens only if the fetch returns a non-empty list. After an empty or
                // failed fetch the next tap fetches again.
                if (ObjectUtils.isNotEmpty(conditionList) && conditionList.size() > 0) {
                    showEmergencyTypeWindow();
                } else {
                    getEmergencyTypeList();
                }
                break;
        }
    }

    public void getEmergencyTypeList() {
        RetrofitHelper.getApiService()
                .getEmergencyTypeList()
                .compose(ProgressUtils.<BaseResponse<ConditionEntity>>applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new DefaultObserver<ConditionEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<ConditionEntity> response) {
                        if (response.getCode() == 0) {
                            if (ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                                // Replaces the cache with the server list, so later taps open the
                                // window without a request.
                                conditionList = response.getDatas();
                                showEmergencyTypeWindow();
                            }
                        }
                    }
                });
    }

    public void showEmergencyTypeWindow() {
        WindowUtils.ListChooseWindowEnforce(emergencyReportType, conditionList, new WindowUtils.WindowBack() {
            @Override
            public void windowBack(int position) {
                // Sends the entry's skey as the type while showing its name.
                type = conditionList.get(position).getSkey();
                emergencyReportType.setText(conditionList.get(position).getName());
            }
        });
    }
}
