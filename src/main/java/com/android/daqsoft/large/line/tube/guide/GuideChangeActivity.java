/*
 * Lets a guide ask for a guide change for a team: it shows the guide's stored name and phone,
 * takes a written reason and a grid of proof pictures, uploads the pictures and posts the request.
 * Pictures come from the camera (request code 1) or a gallery picker (request code 2).
 * onActivityResult passes the new paths to initGridView, which keeps pictureList, the grid's data
 * with an add cell at the end, and imgList, the paths to upload, in step. On submit, onViewClicked
 * checks the reason and uploads any pictures through FileUpload. It then sends message 1 to
 * handler, which calls saveGuideChange to post the form.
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

public class GuideChangeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.emergency_report_title)
    HeadView guideChangeTitle;
    @BindView(R.id.guide_change_name)
    TextView guideChangeName;
    @BindView(R.id.guide_change_name_ll)
    LinearLayout guideChangeNameLl;
    @BindView(R.id.guide_change_phone)
    TextView guideChangePhone;
    @BindView(R.id.guide_change_phone_ll)
    LinearLayout guideChangePhoneLl;
    @BindView(R.id.emergency_report_info)
    EditText guideChangeInfo;
    @BindView(R.id.emergency_report_info_num)
    TextView guideChangeInfoNum;
    @BindView(R.id.emergency_report_info_num_ll)
    LinearLayout guideChangeInfoNumLl;
    @BindView(R.id.guide_change_certificate_list)
    RecyclerView guideChangeCertificateList;
    @BindView(R.id.guide_change_submit)
    TextView guideChangeSubmit;

    /**
     * The drawable id as a decimal string is the marker entry for the add cell in pictureList; any
     * entry equal to defult + "" is treated as that cell, never as a path.
     */
    private int defult = R.mipmap.common_button_upload_pic_normal;
    /**
     * Grid data: picture paths in the order added, followed by the marker when there is room.
     * imgList below holds the same paths without the marker and is what gets uploaded, so picture
     * positions in the two lists match while the marker stays last.
     */
    List<String> pictureList = new ArrayList<>();
    BaseQuickAdapter pictureAdapter;
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Uri of the file the camera writes to; it is set when a capture starts and read when request
     * 1 returns.
     */
    Uri imgUri = null;

    /**
     * Form values sent by saveGuideChange: teamId, name and phone are set in initView, reason in
     * onViewClicked, photoVoucher from the upload result.
     */
    String teamId = "";
    String userId = "";
    String videoVoucher = "";
    String photoVoucher = "";
    String voiceVoucher = "";
    String reason = "";
    String phone = "";
    String name = "";

    @Override
    public void initView() {
        TakePhoto.initPhotoError();
        guideChangeTitle.setTitle("导游更换");
        // The team id arrives as the "id" extra of the starting intent, while the guide's own
        // name, phone and id are read from SPUtils storage.
        teamId = getIntent().getStringExtra("id");
        name = SPUtils.getInstance().getString("name");
        phone = SPUtils.getInstance().getString("phone");
        userId = SPUtils.getInstance().getString("id");
        guideChangeName.setText(name);
        guideChangePhone.setText(phone);
        guideChangeInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the trimmed length, so typing "  ab " reads 2/200.
                guideChangeInfoNum.setText(guideChangeInfo.getText().toString().trim().length() + "/200");
            }
        });
        // The adapter must exist before initGridView, which calls notifyDataSetChanged on it; the
        // empty list then adds only the marker, so the grid starts as a single add cell.
        initEntryRecycler();
        initGridView(new ArrayList<String>());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera, whose result file is the uri stored when the capture was
        // started (kept across a recreation in onSaveInstanceState). Request 2 is the gallery
        // picker, which returns its paths under "select_result".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //调用照相机返回
            LogUtils.e("调用相机返回" + imgUri.getPath());
            ArrayList<String> strings = new ArrayList<>();
            strings.add(imgUri.getPath());
            initGridView(strings);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            //添加文件
            initGridView(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera uri goes into the bundle; pictureList and imgList are not written here.
        outState.putParcelable("imgUri", imgUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imgUri = savedInstanceState.getParcelable("imgUri");
    }

    /**
     * Opens the gallery picker with its own camera button hidden and multi-select on, allowing up
     * to max_image pictures; the paths come back to onActivityResult under requestCode.
     */
    private void choicePicture(Activity context, int max_image, int requestCode) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        // 最大图片选择数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, max_image);
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 初始化九宫格
     *
     * @param strings
     */
    private void initGridView(List<String> strings) {
        // An empty list only appends the marker; initView relies on this for the starting add
        // cell.
        if (strings.size() == 0) {
            //初始化 直接添加一个加号
            pictureList.add(defult + "");
        } else {
            //有数据 首先移除加号 设置新的数据 重新加上加号
            Iterator<String> iterator = pictureList.iterator();
            // The marker is taken out with the iterator first, so new paths land before it instead
            // of after it.
            while (iterator.hasNext()) {
                if (iterator.next().equals(defult + "")) {
                    iterator.remove();
                }
            }
            // Each path goes into both lists, so imgList keeps matching the picture entries of
            // pictureList.
            for (int i = 0; i < strings.size(); i++) {
                pictureList.add(strings.get(i));
                imgList.add(strings.get(i));
            }
            // The marker comes back only below nine entries: with 8 paths it becomes the ninth
            // cell, with 9 paths the grid shows no add cell.
            if (pictureList.size() < 9) {
                pictureList.add(defult + "");
            }
        }
        pictureAdapter.notifyDataSetChanged();
    }

    public void initEntryRecycler() {
        //初始化Recycler
        guideChangeCertificateList.setLayoutManager(new GridLayoutManager(this,4){

            // Vertical scrolling is turned off, so the four-column grid never scrolls on its own.
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        pictureAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.rounded_imageview_layout, pictureList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

                if (item.equals(defult + "")) {
                    //设置加号
                    helper.setImageResource(R.id.rounded_item_image, R.mipmap.common_button_upload_pic_normal);
                    helper.setVisible(R.id.item_imgage_delete, false);
                } else {
                    Glide.with(GuideChangeActivity.this)
                            .load("file://" + item)
                            .into((ImageView) helper.getView(R.id.rounded_item_image));
                    helper.setVisible(R.id.item_imgage_delete, true);
                    LogUtils.e(item.toString());
                }
            }
        };
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setOnItemLongClickListener(this);
        guideChangeCertificateList.setAdapter(pictureAdapter);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Long-pressing the add cell does nothing; a picture entry is removed from both lists at
        // the same position.
        if (!pictureList.get(position).equals(defult + "")) {
            //如果最后一个不是加号 删除任何元素之后给他添加回去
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
        // Only the add cell reacts to a tap; any other cell is ignored here.
        if (pictureList.get(position).equals(defult + "")) {
            //如果点击的是加号  弹出窗口
            ChoosePictureWindow.takePhoto(GuideChangeActivity.this, guideChangeCertificateList, new ChoosePictureWindow.DataCallBack() {
                @Override
                public void dataCallBack(int data) {

                    // The window reports 1 for the camera and 2 for the gallery; the gallery limit
                    // is 10 - pictureList.size(), so 3 pictures plus the add cell allow 10 - 4 = 6
                    // more.
                    if (data == 1) {
                        //照相
                        try {
                            // Request code 1 ties this capture to the camera branch of
                            // onActivityResult; if the file cannot be made, the exception is
                            // printed and imgUri keeps its old value.
                            imgUri = TakePhoto.takePhoto(GuideChangeActivity.this, 1);
                            LogUtils.e(imgUri.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (data == 2) {
                        //相册
                        choicePicture(GuideChangeActivity.this, 10 - pictureList.size(), 2);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_change;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * handleMessage runs on the main thread's looper, because this field is set when the activity
     * is constructed; message 1 is the only path into saveGuideChange.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                saveGuideChange();
            }
        }
    };

    @OnClick(R.id.guide_change_submit)
    public void onViewClicked() {
        // The reason is trimmed, so whitespace alone counts as empty and stops the submit with a
        // toast.
        reason = guideChangeInfo.getText().toString().trim();
        if (!ObjectUtils.isNotEmpty(reason)) {
            ToastUtils.showShortCenter("请填写更换的原因");
            return;
        }
        // With no pictures the request goes out at once with an empty photoVoucher; otherwise the
        // pictures are uploaded first and the button stays disabled, so a second tap cannot start
        // another upload.
        if (!ObjectUtils.isNotEmpty(imgList)) {
            handler.sendEmptyMessage(1);
        } else {
            ProgressUtils.showProgress(this);
            guideChangeSubmit.setEnabled(false);
            FileUpload.uploadFile(this, imgList, new FileUpload.UploadFileBack() {
                @Override
                public void result(String data) {
                    ProgressUtils.dismissProgress();
                    // FileUpload reports failure as "-1"; any other value becomes photoVoucher and
                    // goes out with the request, while failure re-enables the button for a retry.
                    if (!data.equals("-1")) {
                        photoVoucher = data;
                        handler.sendEmptyMessage(1);
                    } else {
                        guideChangeSubmit.setEnabled(true);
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
     * 申请导游更换
     */
    public void saveGuideChange() {
        // Every value goes into the map as currently held, so a voucher that nothing in this class
        // assigns is sent as an empty string.
        Map<String, String> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("videoVoucher", videoVoucher);
        map.put("photoVoucher", photoVoucher);
        map.put("voiceVoucher", voiceVoucher);
        map.put("reason", reason);
        map.put("phone", phone);
        map.put("name", name);
        LogUtils.e(map.toString());
        // The call runs on the io scheduler and its callbacks on the main thread, so they can
        // touch views.
        RetrofitHelper.getApiService()
                .saveGuideChange(map)
                .compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Code 0 means the request was accepted. Any other code shows the server's
                        // message and re-enables the button, as a network failure does.
                        if (response.getCode() == 0) {
                            ToastUtils.showShortCenter("导游更换提交成功");
                            finish();
                        } else {
                            guideChangeSubmit.setEnabled(true);
                            ToastUtils.showShortCenter(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // After the base handling the button is enabled again so the guide can
                        // submit once more.
                        super.onFail(message);
                        guideChangeSubmit.setEnabled(true);
                    }
                });
    }



}
