/*
 * Lists questionnaire answers saved in the local sys_temp_answer table and lets the user reopen,
 * upload or delete them, one row at a time or in batches. onResume calls initData, which reloads
 * tempAnswerList from the database. The adapter built once in initView is bound to that same list
 * object, so every change edits the list in place and then calls notifyDataSetChanged. Batch mode
 * (isBatch) shows a choose icon on each row, backed by the entity's choose flag, and the bottom
 * bar's select-all, delete and upload buttons act on the flagged rows. Uploads go through
 * QuestionUploadUtils, and a success result removes the row from both the list and the table.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.save;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.db.DBUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.QuestionUploadUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.SurveyActivity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.save.entity.TempAnswerEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Screen for answers saved but not yet uploaded; it owns the in-memory copy of the saved rows and
 * the batch-selection state.
 */
public class SaveListActivity extends BaseActivity {
    @BindView(R.id.question_save_back)
    ImageView questionSaveBack;
    @BindView(R.id.question_save_title)
    TextView questionSaveTitle;
    @BindView(R.id.question_save_batch)
    TextView questionSaveBatch;
    @BindView(R.id.question_save_recycler)
    RecyclerView questionSaveRecycler;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.question_save_search_icon)
    ImageView questionSaveSearchIcon;
    @BindView(R.id.question_save_search)
    EditText questionSaveSearch;
    @BindView(R.id.question_save_search_close)
    ImageView questionSaveSearchClose;
    @BindView(R.id.question_save_search_ll)
    LinearLayout questionSaveSearchLl;
    @BindView(R.id.question_save_ll)
    LinearLayout questionSaveLl;
    @BindView(R.id.question_save_choose_all)
    ImageView questionSaveChooseAll;
    @BindView(R.id.question_save_choose_delete)
    TextView questionSaveChooseDelete;
    @BindView(R.id.question_save_choose_upload)
    TextView questionSaveChooseUpload;
    @BindView(R.id.question_save_choose_all_ll)
    LinearLayout questionSaveChooseAllLl;
    @BindView(R.id.question_save_choose_all_rl)
    RelativeLayout questionSaveChooseAllRl;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;


    /**
     * Backing list shared with the adapter by reference; it is cleared and refilled, never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    List<TempAnswerEntity> tempAnswerList = new ArrayList<>();

    /**
     * Created in initAdapter from initView, so it exists before onResume first calls initData and
     * notifies it.
     */
    BaseQuickAdapter adapter;

    boolean isChooseAll = false;//控制全选功能
    boolean isBatch = false;//控制管理功能


    @Override
    public int getLayoutId() {
        return R.layout.activity_save_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Kept hidden until initData finds at least one saved row, so batch management is not
        // offered on an empty list.
        questionSaveBatch.setVisibility(View.GONE);
        initAdapter();
    }


    /**
     * Rebuilds tempAnswerList from sys_temp_answer, mapping each cursor row to a TempAnswerEntity
     * by column name, then toggles between the list and the no-data frame. If the table does not
     * exist or the cursor is null, nothing is touched and the views keep their previous state.
     */
    public void initData() {
        boolean tableIsExist = DBUtils.tableIsExist("sys_temp_answer");
        if (tableIsExist) {
            // "time" is passed to DBUtils.queryAll along with the table name; the rows are added
            // in whatever order the cursor returns them.
            Cursor cursor = DBUtils.queryAll("sys_temp_answer", "time");
            if (cursor != null) {
                // Cleared only once a cursor is in hand, because onResume runs on every return to
                // the screen and would otherwise append duplicates.
                tempAnswerList.clear();
                while (cursor.moveToNext()) {
                    TempAnswerEntity entity = new TempAnswerEntity();
                    entity.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    entity.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    entity.setNaire_name(cursor.getString(cursor.getColumnIndex("naire_name")));
                    entity.setValue(cursor.getString(cursor.getColumnIndex("value")));
                    entity.setNaire_id(cursor.getString(cursor.getColumnIndex("naire_id")));
                    entity.setNaire_code(cursor.getString(cursor.getColumnIndex("naire_code")));
                    entity.setLat(cursor.getString(cursor.getColumnIndex("lat")));
                    entity.setLng(cursor.getString(cursor.getColumnIndex("lng")));
                    entity.setUploadEquId(cursor.getString(cursor.getColumnIndex("uploadEquId")));
                    entity.setInfoId(cursor.getString(cursor.getColumnIndex("infoId")));
                    entity.setPicturePath(cursor.getString(cursor.getColumnIndex("picturePath")));
                    entity.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    entity.setVideoPath(cursor.getString(cursor.getColumnIndex("videoPath")));
                    entity.setVoicePath(cursor.getString(cursor.getColumnIndex("voicePath")));
                    tempAnswerList.add(entity);
                }
                // With rows present the batch button, list and adapter refresh are enabled; with
                // zero rows the no-data frame replaces the list and the batch button is hidden.
                if (ObjectUtils.isNotEmpty(tempAnswerList) && tempAnswerList.size() > 0) {
                    questionSaveBatch.setVisibility(View.VISIBLE);
                    questionSaveRecycler.setVisibility(View.VISIBLE);
                    frameNoData.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    questionSaveBatch.setVisibility(View.GONE);
                    questionSaveRecycler.setVisibility(View.GONE);
                    frameNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void initAdapter() {
        questionSaveRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Binds each saved answer to item_question_temp_save_list; convert runs on every bind, so
        // the click listeners below are re-attached for whichever item the recycled holder now
        // shows.
        adapter = new BaseQuickAdapter<TempAnswerEntity, BaseViewHolder>(R.layout.item_question_temp_save_list, tempAnswerList) {

            @Override
            protected void convert(final BaseViewHolder helper, final TempAnswerEntity item) {
                ImageView choose = helper.getView(R.id.item_question_temp_save_choose);
                // The choose icon is visible only in batch mode; toggling isBatch calls
                // notifyDataSetChanged so every visible row rebinds with the new visibility.
                if (!isBatch) {
                    choose.setVisibility(View.GONE);
                } else {
                    choose.setVisibility(View.VISIBLE);
                }
                // The icon reflects the entity's choose flag, so selection survives scrolling and
                // recycling.
                if (item.isChoose()) {
                    choose.setImageResource(R.mipmap.gl_choose_hover);
                } else {
                    choose.setImageResource(R.mipmap.gl_choose);
                }
                // Tapping flips the flag and swaps the icon on this holder directly, without a
                // full adapter refresh.
                helper.setOnClickListener(R.id.item_question_temp_save_choose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView view = helper.getView(R.id.item_question_temp_save_choose);
                        if (item.isChoose()) {
                            item.setChoose(false);
                            view.setImageResource(R.mipmap.gl_choose);
                        } else {
                            item.setChoose(true);
                            view.setImageResource(R.mipmap.gl_choose_hover);
                        }
                    }
                });
                helper.setText(R.id.item_question_temp_save_name, item.getNaire_name());
                // Optional fields follow one pattern: a labelled text is shown when the value is
                // non-empty, otherwise the view is hidden so a recycled row shows no stale text.
                if (ObjectUtils.isNotEmpty(item.getAddress())) {
                    helper.setText(R.id.item_question_temp_save_address, "调查地点：" + item.getAddress());
                    helper.setVisible(R.id.item_question_temp_save_address,true);
                }else {
                    helper.setVisible(R.id.item_question_temp_save_address,false);
                }
                if(ObjectUtils.isNotEmpty(item.getDdy_name())){
                    helper.setText(R.id.item_question_temp_save_supervisor, "督导人员：" +item.getDdy_name() );
                    helper.setVisible(R.id.item_question_temp_save_supervisor, true);
                }else{
                    helper.setVisible(R.id.item_question_temp_save_supervisor,false);
                }
                if (ObjectUtils.isNotEmpty(item.getTime())) {
                    helper.setText(R.id.item_question_temp_save_time, "调查时间：" + item.getTime());
                    helper.setVisible(R.id.item_question_temp_save_time,true);
                }else {
                    helper.setVisible(R.id.item_question_temp_save_time,false);
                }
                if (ObjectUtils.isNotEmpty(item.getDcy_name())) {
                    helper.setText(R.id.item_question_temp_save_surveyor, "调查人员：" + item.getDcy_name());
                    helper.setVisible(R.id.item_question_temp_save_surveyor,true);
                }else{
                    helper.setVisible(R.id.item_question_temp_save_surveyor,false);
                }
                // Passes the upload button itself so uploadAnswer can disable it until the upload
                // callback arrives.
                helper.setOnClickListener(R.id.item_question_temp_save_upload, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadAnswer(item, helper.getView(R.id.item_question_temp_save_upload));
                    }
                });
                helper.setOnClickListener(R.id.item_question_temp_save_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Button index 0 is treated as confirmation; any other index leaves the
                        // row in place.
                        WindowUtils.kindlyReminderWindow(SaveListActivity.this, "", "确认是否删除此条问卷记录", new WindowUtils.WindowBack() {
                            @Override
                            public void windowBack(int btn) {
                                if (btn == 0) {
                                    // DBUtils.delete returns a count, and only exactly 1 counts as
                                    // success; the row then leaves the list and the list or
                                    // no-data frame is shown according to what remains.
                                    int delete = DBUtils.delete("sys_temp_answer", item.getId());
                                    if (delete == 1) {
                                        tempAnswerList.remove(item);
                                        if (ObjectUtils.isNotEmpty(tempAnswerList) && tempAnswerList.size() > 0) {
                                            adapter.notifyDataSetChanged();
                                            questionSaveRecycler.setVisibility(View.VISIBLE);
                                            frameNoData.setVisibility(View.GONE);
                                        } else {
                                            frameNoData.setVisibility(View.VISIBLE);
                                            questionSaveRecycler.setVisibility(View.GONE);
                                        }
                                        ToastUtils.showShortCenter("数据删除成功");
                                    } else {
                                        ToastUtils.showShortCenter("数据删除失败");
                                    }
                                }
                            }
                        });
                    }
                });
                // Opening a saved row hands its answers and media paths to SurveyActivity; a row
                // with an empty value does nothing on tap.
                helper.setOnClickListener(R.id.item_question_temp_save, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ObjectUtils.isNotEmpty(item.getValue())) {
                            Bundle bundle = new Bundle();
                            //1表示是数据库查询跳转
                            bundle.putInt("type", 1);
                            bundle.putString("value", item.getValue());
                            // Integer.parseInt needs naire_id and infoId to be numeric strings; a
                            // null or non-numeric value throws NumberFormatException before
                            // SurveyActivity starts.
                            bundle.putInt("id", Integer.parseInt(item.getNaire_id()));
                            bundle.putInt("addressId", Integer.parseInt(item.getInfoId()));
                            // db_id carries the table primary key alongside the answers.
                            bundle.putInt("db_id", item.getId());
                            bundle.putString("picture", item.getPicturePath());
                            bundle.putString("audio_path", item.getVoicePath());
                            bundle.putString("lastLon", item.getLng());
                            bundle.putString("lastLat", item.getLat());
                            bundle.putString("address", item.getAddress());
                            ActivityUtils.startActivity(SurveyActivity.class, bundle);
                        }

                    }
                });

            }
        };
        questionSaveRecycler.setAdapter(adapter);
    }

    /**
     * 问卷上传
     */
    public void uploadAnswer(TempAnswerEntity item, View v) {
        // Disabled before the value check; on the upload path it is re-enabled only inside
        // dataBack.
        v.setEnabled(false);
        if (ObjectUtils.isNotEmpty(item.getValue())) {
            QuestionUploadUtils questionUploadUtils = new QuestionUploadUtils();
            // Sends the stored answer JSON with its questionnaire code, coordinates, time, infoId,
            // address and media paths; infoId is concatenated with an empty string to pass it as a
            // String.
            questionUploadUtils.uploadAnswer(SaveListActivity.this, item.getValue(), item.getNaire_code(), item.getLng(), item.getLat(), item.getTime(), item.getInfoId()+"",item.getAddress(),item.getVideoPath(),item.getPicturePath(),item.getVoicePath(),item.getNaire_id(), new QuestionUploadUtils.UploadBack() {
                @Override
                public void dataBack(String data) {
                    // Every callback, success or not, dismisses the progress dialog, re-enables
                    // the view and posts message 0 so the handler dismisses it again on its looper
                    // thread.
                    ProgressUtils.dismissProgress();
                    v.setEnabled(true);
                    handler.sendEmptyMessage(0);
                    // Only the string "1" counts as a successful upload; any other result leaves
                    // the row in both the list and the table.
                    if (data.equals("1")) {
                        // The row leaves the list as soon as the server reports success. The
                        // database delete result below only decides the log message and whether
                        // the list or the no-data frame is shown.
                        tempAnswerList.remove(item);
                        adapter.notifyDataSetChanged();
                        int delete = DBUtils.delete("sys_temp_answer", item.getId());
                        if (delete == 1) {
                            tempAnswerList.remove(item);
                            if (ObjectUtils.isNotEmpty(tempAnswerList) && tempAnswerList.size() > 0) {
                                adapter.notifyDataSetChanged();
                                questionSaveRecycler.setVisibility(View.VISIBLE);
                                frameNoData.setVisibility(View.GONE);
                            } else {
                                frameNoData.setVisibility(View.VISIBLE);
                                questionSaveRecycler.setVisibility(View.GONE);
                            }
                            LogUtils.e("数据删除成功");

                        } else {
                            LogUtils.e("数据删除失败");
                        }
                    }
                }
            });
        } else {
            ToastUtils.showShortCenter("问卷异常");
        }
    }
    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main thread's looper; message 0 dismisses the progress dialog there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                ProgressUtils.dismissProgress();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so rows saved or changed in SurveyActivity show up when the
        // user comes back.
        initData();
    }

    /**
     * Dispatches the title-bar and bottom-bar clicks. The search icon and search close ids are
     * bound here but fall through to default and do nothing.
     */
    @OnClick({R.id.question_save_back, R.id.question_save_search_icon, R.id.question_save_search_close, R.id.question_save_choose_all_ll, R.id.question_save_choose_upload, R.id.question_save_choose_delete, R.id.question_save_batch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_save_back:
                finish();
                break;
            case R.id.question_save_batch:
                // Toggles batch mode: the button text switches between 完成 and 批量管理, the bottom
                // select-all bar is shown or hidden, and rows rebind to show or hide their choose
                // icons. Existing choose flags are kept when batch mode ends.
                if (!isBatch) {
                    isBatch = true;
                    questionSaveBatch.setText("完成");
                    adapter.notifyDataSetChanged();
                    questionSaveChooseAllRl.setVisibility(View.VISIBLE);
                } else {
                    isBatch = false;
                    questionSaveBatch.setText("批量管理");
                    adapter.notifyDataSetChanged();
                    questionSaveChooseAllRl.setVisibility(View.GONE);
                }
                break;
            case R.id.question_save_choose_all_ll:
                // Select-all sets every entity's flag to the new isChooseAll value, overwriting
                // any per-row choices made by tapping icons.
                if (!isChooseAll) {
                    isChooseAll = true;
                    questionSaveChooseAll.setImageResource(R.mipmap.gl_choose_hover);
                    for (TempAnswerEntity entity : tempAnswerList) {
                        entity.setChoose(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    isChooseAll = false;
                    questionSaveChooseAll.setImageResource(R.mipmap.gl_choose);
                    for (TempAnswerEntity entity : tempAnswerList) {
                        entity.setChoose(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.question_save_choose_delete:
                // The lambda runs when the user picks a button; only index 0 deletes the rows that
                // are flagged.
                WindowUtils.kindlyReminderWindow(this, "", "确认是否删除所选问卷答案", (btn)->{
                        if (btn == 0) {
                            // The explicit iterator is needed because rows are removed while
                            // looping; calling List.remove inside a for-each loop would throw
                            // ConcurrentModificationException. One toast is shown per flagged row,
                            // and a failed delete leaves that row in the list.
                            for (Iterator<TempAnswerEntity> iterator = tempAnswerList.iterator(); iterator.hasNext(); ) {
                                TempAnswerEntity entity = iterator.next();
                                if (entity.isChoose()) {
                                    int delete = DBUtils.delete("sys_temp_answer", entity.getId());
                                    if (delete == 1) {
                                        iterator.remove();
                                        if (ObjectUtils.isNotEmpty(tempAnswerList) && tempAnswerList.size() > 0) {
                                            adapter.notifyDataSetChanged();
                                            questionSaveRecycler.setVisibility(View.VISIBLE);
                                            frameNoData.setVisibility(View.GONE);
                                        } else {
                                            frameNoData.setVisibility(View.VISIBLE);
                                            questionSaveRecycler.setVisibility(View.GONE);
                                        }
                                        ToastUtils.showShortCenter("数据删除成功");
                                    } else {
                                        ToastUtils.showShortCenter("数据删除失败");
                                    }
                                }
                            }
                        }
                    }
                );
                // Runs once kindlyReminderWindow returns, not from inside the callback, so the
                // select-all flag and icon are reset whichever button the user picks.
                isChooseAll = false;
                questionSaveChooseAll.setImageResource(R.mipmap.gl_choose);
                break;
            case R.id.question_save_choose_upload:
                // One shared progress dialog for all selected uploads. It is dismissed through the
                // upload callbacks and the handler.
                // Selected rows only. If none are selected, no progress dialog is opened.
                for (TempAnswerEntity entity : tempAnswerList) {
                    if (entity.isChoose()) {
                        // showProgress is called once per selected row before that row's upload
                        // starts. If no row is flagged, the loop does nothing beyond resetting
                        // select-all.
                        ProgressUtils.showProgress(this);
                        // The select-all bar, not a row's upload button, is passed as the view, so
                        // it is disabled during the uploads and re-enabled by each callback.
                        // Removal of successful rows happens later in dataBack, so this loop does
                        // not change the list while it is iterating.
                        uploadAnswer(entity, questionSaveChooseAllLl);
                    }
                }
                // Select-all is reset right after the uploads are started, without waiting for
                // their results; the rows' own choose flags are left as they are.
                isChooseAll = false;
                questionSaveChooseAll.setImageResource(R.mipmap.gl_choose);
                break;
            default:
                break;
        }
    }
}
