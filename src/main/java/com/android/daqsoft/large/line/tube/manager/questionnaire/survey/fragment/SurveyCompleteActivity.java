/*
 * Final survey page: it shows the counts, collects up to nine photos, and then either stores the
 * answers from SurveyActivity.resultMap as a local draft or uploads them. The "type" extra selects
 * the flow: 1 reopens a stored draft (row db_id plus its photos and audio), 0 starts a fresh
 * survey with audio, and 2 hides the draft button and reads the questionnaire code. pictureList
 * backs the photo grid and may end with "" as the add tile, while imgList holds only real paths. A
 * successful save or upload goes through the handler, which resets SPUtils "address_id", posts a
 * MessageEvent and closes the page.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.LocationUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.db.DBUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.QuestionUploadUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.QuestionUtils;
import com.android.daqsoft.large.line.tube.utils.ChoosePictureWindow;
import com.android.daqsoft.large.line.tube.utils.TakePhoto;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.entity.MessageEvent;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.TimeUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 调查完成页面
 * 1、调查完成，保存，上传
 * 2、关闭界面，暂存数据
 */
public class SurveyCompleteActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.survey_back)
    ImageView surveyBack;
    @BindView(R.id.survey_name)
    TextView surveyName;
    @BindView(R.id.survey_title)
    TextView surveyTitle;
    @BindView(R.id.survey_current)
    TextView surveyCurrent;
    @BindView(R.id.survey_count)
    TextView surveyCount;
    @BindView(R.id.survey_finish_count)
    TextView surveyFinishCount;
    @BindView(R.id.survey_picture_ll)
    LinearLayout surveyPictureLl;
    @BindView(R.id.survey_picture_recycler)
    RecyclerView surveyPictureRecycler;
    @BindView(R.id.survey_video_ll)
    LinearLayout surveyVideoLl;
    @BindView(R.id.survey_video_recycler)
    RecyclerView surveyVideoRecycler;
    @BindView(R.id.survey_upload)
    TextView surveyUpload;
    @BindView(R.id.survey_temp_save)
    TextView surveyTempSave;

    String naire_name,naire_id;//问卷名称、问卷ID
    /**
     * Only the type 2 flow fills this; the other flows save and upload it as "".
     */
    String naire_code="";
    String naire_type="";//问卷类型
    String address= "";
    String ddy_name = "",dcy_name="";
    String audio_path="";//录音路径
    private String longitude = "";
    private String latitude = "";
    /**
     * Photo limit; the grid keeps an add tile while it holds fewer real photos than this.
     */
    int pictureCount = 9;
    private int defult = R.mipmap.dcy_add;
    /**
     * Grid items: real photo paths first, then at most one "" add tile at the end.
     */
    List<String> pictureList = new ArrayList<>();
    /**
     * Real photo paths only, in the same order as the photos in pictureList; joined by
     * DBUtils.ListToString for saving and uploading.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Camera output target set when the camera starts, and read back in onActivityResult for
     * request code 1.
     */
    Uri imgUri = null;

    BaseQuickAdapter pictureAdapter;

    int infoId = 0;
    String videoPath = "";
    int total = 0,finishTotal=0;
    //type，0为正常流程，1为缓存流程，2为现场流程
    int type = 0;
    /**
     * Draft row id used for updates and deletes; -1 means there is no stored draft.
     */
    int db_id = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_survey_complete;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        TakePhoto.initPhotoError();
        naire_id = getIntent().getStringExtra("naire_id");
        naire_name = getIntent().getStringExtra("plan_name");
        // The "addressId" extra becomes infoId, which is sent as a string address id on both save
        // and upload.
        infoId = getIntent().getIntExtra("addressId",0);
        total = getIntent().getIntExtra("total",0);
        finishTotal = getIntent().getIntExtra("finishTotal",0);
        type = getIntent().getIntExtra("type",0);

        surveyName.setText(naire_name);
        surveyCount.setText("/"+total);
        surveyCurrent.setText(""+total);
        surveyFinishCount.setText(""+finishTotal);

        // Must run before initGridView, which calls pictureAdapter.notifyDataSetChanged and would
        // hit a null adapter otherwise.
        initEntryRecycler();

        longitude = getIntent().getStringExtra("lastLon");
        latitude = getIntent().getStringExtra("lastLat");
        address = getIntent().getStringExtra("address");

        if (type == 1){
            db_id = getIntent().getIntExtra("db_id",-1);
            String picture = getIntent().getStringExtra("picture");
            audio_path = getIntent().getStringExtra("audio_path");
            if (ObjectUtils.isNotEmpty(picture)){
               // A draft's photo string is split back into paths; an empty string gives only the
               // add tile.
               initGridView(DBUtils.StringToList(picture));
            }else {
               initGridView(new ArrayList<>());
            }
        }else if (type == 0){//正常流程
            audio_path = getIntent().getStringExtra("audio_path");
           initGridView(new ArrayList<>());
        }else if (type == 2){//现场流程
            surveyTempSave.setVisibility(View.GONE);
            naire_code = getIntent().getStringExtra("code");
            initGridView(new ArrayList<>());
        }
    }

    @OnClick({R.id.survey_back, R.id.survey_upload, R.id.survey_temp_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.survey_back:
                setResult(1);
                finish();
                break;
            case R.id.survey_temp_save:
                surveyTempSave.setFocusable(false);
                if (ObjectUtils.isNotEmpty(SurveyActivity.resultMap) && SurveyActivity.resultMap.size() > 0) {
                    // Drafts that don't exist yet are inserted as a new row; a reopened draft
                    // (type 1) gets its answers and photo string updated in row db_id.
                    if (type != 1) {
                        long insertResult = DBUtils.insertTempData(SurveyActivity.resultMap, naire_id, naire_name, naire_code, naire_type, ddy_name, dcy_name, ""+infoId, videoPath, DBUtils.ListToString(imgList), audio_path,longitude,latitude,address);
                        // -1 is treated as failure and leaves the page open; any other value goes
                        // on through handler message 0.
                        if (insertResult == -1) {
                            ToastUtils.showShortCenter("问卷暂存失败，请稍后重试");
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }else {
                        long updateResult = DBUtils.updateTempData(SurveyActivity.resultMap, db_id, DBUtils.ListToString(imgList));
                        if (updateResult == -1) {
                            ToastUtils.showShortCenter("问卷更新失败，请稍后重试");
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }
                } else {
                    ToastUtils.showShortCenter("问卷答案为空，请先答题");
                }
                break;
            case R.id.survey_upload:
                surveyUpload.setFocusable(false);
                //1、收集所有答案，2、上传答案，3、查看是否返回成功，成功关闭页面，失败提示
                String time = TimeUtils.getDateLongToString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
                if (ObjectUtils.isNotEmpty(SurveyActivity.resultMap) && SurveyActivity.resultMap.size() > 0) {
                    String result = QuestionUtils.mapToJson(SurveyActivity.resultMap);
                    if (ObjectUtils.isNotEmpty(result)) {//表示有答案
                        // The progress dialog stays up until the upload callback dismisses it.
                        ProgressUtils.showProgress(this);
                        QuestionUploadUtils questionUploadUtils = new QuestionUploadUtils();
                        questionUploadUtils.uploadAnswer(
                                this,
                                result,//答案
                                naire_code,//问卷编号
                                longitude,//经度
                                latitude,//纬度
                                time,//时间
                                infoId+"",//地址ID
                                address,//地址
                                "",
                                DBUtils.ListToString(imgList),//图片
                                audio_path,
                                naire_id,
                                new QuestionUploadUtils.UploadBack() {
                            @Override
                            public void dataBack(String result) {
                                ProgressUtils.dismissProgress();
                                // Only the string "1" counts as success; any other reply makes the
                                // upload button focusable again and keeps the page open.
                                if ("1".equals(result)){
                                    // After a successful upload of a reopened draft, its local row
                                    // is deleted.
                                    if (type == 1){
                                        if (db_id != -1){
                                            long delResult =  DBUtils.delete("sys_temp_answer",db_id);
                                            if (delResult != -1){
                                                LogUtils.e(db_id+"此条数据删除失败");
                                            }else {
                                                LogUtils.e(db_id+"此条数据删除成功");
                                            }
                                        }
                                    }
                                    // The result is set before handler message 1 finishes the
                                    // page, so the caller receives it.
                                    setResult(1);
                                    handler.sendEmptyMessage(1);
                                }else {
                                    surveyUpload.setFocusable(true);
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.showShortCenter("问卷答案为空，请先答题");
                }
                break;
        }
    }

    /**
     * Message 0 means the draft was saved and 1 means the upload worked. Only 1 clears resultMap,
     * so saving a draft keeps the answers in memory. Both reset "address_id", post
     * MessageEvent("0") and close the page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                //保存成功
                ToastUtils.showShortCenter("问卷暂存草稿成功");
                SPUtils.getInstance().put("address_id", 0);
            }else if (msg.what == 1){
                //提交清空resultMap，不在显示
                SurveyActivity.resultMap.clear();
                SPUtils.getInstance().put("address_id", 0);
            }
            EventBus.getDefault().post(new MessageEvent("0"));
            finish();
        }
    };


    /**
     * Opens the multi-image picker with its camera option off and selection capped at count; the
     * chosen paths come back under requestCode.
     */
    private void choicePicture(Activity act,int count,int requestCode) {

        Intent intent = new Intent(act, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(intent, requestCode);

    }

    /**
     * An empty input only appends an add tile and leaves existing items alone. Otherwise every ""
     * is removed, the new paths are appended, and a tile is added back if still under the limit;
     * for example, ["a",""] plus ["b","c"] gives ["a","b","c",""].
     */
    private void initGridView(List<String> result) {
        if (result.size() == 0) {
            pictureList.add("");
        } else {
            //删除数据中的add类型
            Iterator<String> iterator = pictureList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals("")) {
                    iterator.remove();
                }
            }
            for (int i = 0; i < result.size(); i++) {
                pictureList.add(result.get(i));
                imgList.add(result.get(i));
            }
            if (pictureList.size() < pictureCount) {
                pictureList.add("");
            }
        }
        pictureAdapter.notifyDataSetChanged();
    }

    public void initEntryRecycler() {
        // Four columns with vertical scrolling turned off.
        surveyPictureRecycler.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        pictureAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.rounded_imageview_layout, pictureList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                if (item.equals("")) {
                    helper.setImageResource(R.id.rounded_item_image, R.mipmap.dcy_add);
                    helper.setVisible(R.id.item_imgage_delete, false);
                } else {
                    Glide.with(SurveyCompleteActivity.this).load("file://" + item).into((ImageView) helper.getView(R.id.rounded_item_image));
                    helper.setVisible(R.id.item_imgage_delete, true);
                    LogUtils.e(item.toString());
                }
            }
        };
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setOnItemLongClickListener(this);
        surveyPictureRecycler.setAdapter(pictureAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the camera, whose path comes from the imgUri saved before launch; code 2 is
        // the picker, which returns its paths in EXTRA_RESULT.
        if (requestCode == 1 && resultCode == RESULT_OK){
            LogUtils.e("调用相机返回"+imgUri.getPath());
            ArrayList<String> listTemp = new ArrayList<>();
            listTemp.add(imgUri.getPath());
            initGridView(listTemp);
        }else if (requestCode == 2 && resultCode == RESULT_OK){
            // 获取返回的图片列表
            List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            initGridView( path);
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (!pictureList.get(position).equals("")) {
            // When all nine slots hold photos there is no tile, so one is appended before the
            // removal; for example, 9 photos become 8 photos plus the add tile.
            if (pictureList.size() >= pictureCount && !pictureList.get(pictureCount - 1).equals("")) {
                //列表已满时删除一张，补回一个add
                pictureList.add("");
            }
            pictureList.remove(position);
            // The same index works for imgList because photos come before the tile in pictureList
            // and keep imgList's order.
            imgList.remove(position);
            pictureAdapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.e("1111");
        // Only the add tile opens the chooser; choice 1 starts the camera with request code 1, and
        // choice 2 opens the picker with request code 2.
        if (pictureList.get(position).equals("")) {
                ChoosePictureWindow.takePhoto(this, surveyPictureLl, new ChoosePictureWindow.DataCallBack() {
                    @Override
                    public void dataCallBack(int i) {
                        if (i == 1) {
                            try {
                                imgUri = TakePhoto.takePhoto(SurveyCompleteActivity.this, 1);
                                LogUtils.e(imgUri.toString());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else if (i == 2) {
                            // The tile is present here, so size is photos + 1 and the allowance is
                            // 9 − photos; for example, 3 photos plus the tile gives 6.
                            choicePicture(SurveyCompleteActivity.this, 10 - pictureList.size(), 2);
                        }
                    }
                });
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationUtils.stopLocation();
    }

    /**
     * The photos and the camera's output Uri are kept across a recreation, so the grid comes back
     * and the camera's result can still be read.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only real paths are saved; the add tile is rebuilt when initGridView runs on restore.
        outState.putParcelable("imgUri", imgUri);
        outState.putStringArrayList("imgList", imgList);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imgUri = savedInstanceState.getParcelable("imgUri");
        // Clears the tile that initView already added, so restored items are not appended after
        // it.
        pictureList.clear();
        imgList.clear();
        initGridView(savedInstanceState.getStringArrayList("imgList"));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is handled on key-up like the back button, returning result 1; returning
        // true skips the default back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            //监听用户点返回键值
            setResult(1);
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
