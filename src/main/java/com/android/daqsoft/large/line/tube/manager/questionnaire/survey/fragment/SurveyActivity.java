/*
 * Runs a questionnaire read from cached JSON, one top-level question at a time, and collects the
 * answers into a shared map of keyed strings before handing off to a completion screen. initView
 * calls initData to parse the cache and build pattern rules, then setUI picks a mode from the
 * "type" extra: mode 0 starts an audio recording with no answers, while modes 1 and 2 refill the
 * answers from a JSON string. initQuestion draws the current question and its nested jump items
 * through helper utility classes, and the next button runs judgeAnswer, which validates and then
 * either advances or completes through finishAndReset or surveyComplete. The question list, answer
 * map, edit texts and pattern data are public static, so they outlive this screen and can be
 * reached from other classes.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.QuestionUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.PatternCodeEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey.ExplainUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey.FillQuestionUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey.LayoutParamsUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey.MultiSelectUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey.SingleSelectUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey.ValidateUtils;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.entity.MessageEvent;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen instance walks the question list by index, and it rebuilds every answer widget each
 * time the index changes.
 */
public class SurveyActivity extends BaseActivity {

    @BindView(R.id.survey_back)
    ImageView surveyBack;
    @BindView(R.id.survey_question_count)
    TextView surveyQuestionCount;
    @BindView(R.id.survey_question_current)
    TextView surveyQuestionCurrent;
    @BindView(R.id.survey_content)
    LinearLayout surveyContent;
    @BindView(R.id.survey_last)
    TextView surveyLast;
    @BindView(R.id.survey_next)
    TextView surveyNext;
    @BindView(R.id.survey_voice)
    ImageView surveyVoice;
    @BindView(R.id.survey_title)
    TextView surveyTitle;
    @BindView(R.id.item_plan_details_count)
    TextView itemPlanDetailsCount;
    @BindView(R.id.survey_question_name)
    TextView surveyQuestionName;

    /**
     * Replaced only when initData parses a usable questionnaire. position indexes into it, and its
     * size drives the counter and the check for the last question.
     */
    public static List<QuestionEntity.QuestionDataBean> questionDataList = new ArrayList<>();
    private AudioRecordManager audioRecordManager;//录音管理器
    private String audioFileName;
    /**
     * Rebuilt for each question: initQuestion clears both lists, and the select helpers receive
     * them while drawing options.
     */
    List<RadioButton> radioButtonList = new ArrayList<>();
    List<CheckBox> checkBoxList = new ArrayList<>();
    public static HashMap<String, String> tagPatternList = new HashMap<>();
    /**
     * Recreated on each load by getAutoPatternData. patternCodeList is read from the entity right
     * after it is created, before any item is added to it.
     */
    public static PatternCodeEntity patternCodeEntity;
    public static List<PatternCodeEntity.PatternCodeBean> patternCodeList;
    /**
     * Passed to FillQuestionUtils for every fill-in blank on the visible question, and cleared
     * when another question is drawn.
     */
    public static List<EditText> editTextList = new ArrayList<>();
    /**
     * Zero-based. The screen shows position + 1, and the next and last buttons keep it between 0
     * and questionDataList.size() - 1.
     */
    int position = 0;//问题集合对应的list的下标
    int naire_id = 0;
    String naire_name;
    boolean isNormalExit = false;//默认不是正常退出答题界面
    private String audioPath = "";//音频文件路径
    private String longitude = "";//老纸质问卷功能 显示的地址
    private String latitude = "";
    private String address = "";
    int type = 0;//0:录音填写问卷  1：老纸质问卷功能  2：常规问卷

    /**
     * Keys read by the validators are "radio_" + id, "filter_" + id, "checked_" + id, and "write_"
     * + id + "_" + blank number. Mode 0 clears the map, and modes 1 and 2 replace it from the
     * "value" extra.
     */
    public static HashMap<String, String> resultMap = new HashMap<>();//所有答案所对应的数据结果
    /**
     * Set to true when the last question passes or a "single" event arrives, and set to false on a
     * confirmed exit.
     */
    boolean isComplete = false;//是否做答完
    int addressId = 0;//分配的组织id
    int finishTotal = 0;//分配点位完成数量：用于跳转到完成界面
    /**
     * Read from the intent only in mode 1, but it goes into the completion bundle in every mode,
     * as -1 when unset.
     */
    int db_id = -1;//数据id（历史记录完成）
    String picture = "";//图片
    public static HashMap codeToId = new HashMap();//key 是code，value 是id
    public static HashMap idToCode = new HashMap();//key 是 id ，value 是code
    LayoutInflater inflater;

    String code = "";//先录入问卷的编号  依次传递到完成界面 显示

    /**
     * Set just before the recorder is initialised, so it stays null when permission was missing.
     * finishAndReset copies it into audioPath.
     */
    private String mFilePath = null;

    /**
     * Message 0 is sent only by finishAndReset in the recording mode. It marks a normal exit and
     * opens the completion screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Because the Handler is created on the main thread, the message is queued there, and
            // completion runs only after finishAndReset and its caller have returned.
            if (msg.what == 0) {
                isNormalExit = true;
                surveyComplete();
            }
        }
    };

    /**
     * 开始录音
     *
     * @throws RuntimeException
     */
    private void startRecordAudio() throws RuntimeException {
        // Without the permission, this call only launches the system request: recording does not
        // start, and mFilePath keeps its null value.
        if (!onRecordPrepare()) {
            return;
        }
        // The file goes in the app's external cache directory, under a name from createAudioName.
        audioFileName = BaseApplication.getContext().getExternalCacheDir() + File.separator
                + createAudioName();

        // mFilePath is assigned before init, so a path is still reported even if init or
        // startRecord throws, because both exceptions are swallowed here.
        try {
            mFilePath = audioFileName;
            audioRecordManager.init(audioFileName);
            audioRecordManager.startRecord();
        } catch (Exception ex) {

        }
    }

    /**
     * 创建存放的录音的文件名
     *
     * @return
     */
    public String createAudioName() {
        // The name is a random UUID followed directly by the millisecond clock and ".amr", so two
        // calls in the same millisecond still differ by UUID.
        long nowTime = System.currentTimeMillis();
        return UUID.randomUUID().toString() + nowTime + ".amr";
    }

    /**
     * 录音前的准备
     *
     * @return
     */
    public boolean onRecordPrepare() {
        //检查录音权限
        boolean isPermission = PermissionUtil.hasSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);
        // Request code 2 identifies this permission request in any result callback.
        if (!isPermission) {
            //获取权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    2);//开启录音权限
            return false;
        } else {
            //准备好录音
            return true;
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // A single shared recorder instance is used for start, stop and cancel.
        audioRecordManager = AudioRecordManager.getInstance();
        // Stores this activity on the application object.
        BaseApplication.getInstance().activity = this;
        initData();
        // A questionnaire that cannot be read closes the screen in initData, so nothing is shown or
        // recorded.
        if (isFinishing()) {
            return;
        }
        // Registration happens only after the early return, so a screen that initData closed never
        // subscribes. onDestroy checks for this.
        EventBus.getDefault().register(this);
        setUI();
    }

    public void initData() {
        // Every missing extra defaults to 0, so naire_id 0 looks up the cache key "0".
        type = getIntent().getIntExtra("type", 0);
        naire_id = getIntent().getIntExtra("id", 0);
        addressId = getIntent().getIntExtra("addressId", 0);
        finishTotal = getIntent().getIntExtra("total", 0);
        itemPlanDetailsCount.setText("已录入" + finishTotal);
        // The cached questionnaire is stored under its id as text. For example, id 12 is read from
        // key "12".
        String temp = SPUtils.getInstance().getString(naire_id + "");
        LogUtils.e("问卷结果---------->" + temp);
        if (ObjectUtils.isNotEmpty(temp)) {
            try {
                Gson gsons = new Gson();
                JSONObject object = new JSONObject(temp);
                // The expected shape is {"code":0,"data":{...}}. A missing "code" or "data" throws
                // JSONException, which the catch below turns into a toast and a closed screen.
                if (object.getInt("code") == 0) {
                    QuestionEntity questionEntity = gsons.fromJson(object.getString("data"), QuestionEntity.class);
                    // Data without questions or info is unusable too, so the screen closes instead
                    // of showing what an earlier survey left in the static list.
                    if (ObjectUtils.isNotEmpty(questionEntity.getQuestionData()) && questionEntity.getQuestionData().size() > 0 && ObjectUtils.isNotEmpty(questionEntity.getQuestionInfo())) {
                        questionDataList = questionEntity.getQuestionData();
                        // Pattern rules are built from the new list before the title and counters
                        // are shown.
                        getAutoPatternData();
                    } else {
                        ToastUtils.showShortCenter("问卷信息有误，请稍后重试");
                        finish();
                        return;
                    }
                    naire_name = questionEntity.getQuestionInfo().getTitle();
                    surveyQuestionName.setText(naire_name);
                    // For example, 5 questions give "/5" next to the current "1", because position
                    // starts at 0.
                    surveyQuestionCount.setText("/" + questionDataList.size());
                    surveyQuestionCurrent.setText(position + 1 + "");
                } else {
                    LogUtils.e(object.getString("message: "));
                    ToastUtils.showShortCenter("问卷信息有误，请稍后重试");
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showShortCenter("问卷信息有误，请稍后重试");
                finish();
            }
        } else {
            ToastUtils.showShortCenter("问卷信息有误，请稍后重试");
            finish();
        }
    }

    /**
     * 根据json 获取特征规则列表
     */
    public void getAutoPatternData() {
        // This walks every top-level question. Each of its direct items goes to itemUtil, and each
        // fill item goes to fillItemUtil together with the question id. Items nested deeper than
        // one level are not passed here.
        if (!questionDataList.isEmpty()) {
            // A new entity per load means rules from an earlier questionnaire are not kept.
            patternCodeEntity = new PatternCodeEntity();
            patternCodeList = patternCodeEntity.getItemList();
            for (QuestionEntity.QuestionDataBean questionDataBean : questionDataList) {
                if (!questionDataBean.getItems().isEmpty()) {
                    for (int z = 0; z < questionDataBean.getItems().size(); z++) {
                        QuestionEntity.QuestionDataBean.ItemsBean itemsBean = questionDataBean.getItems().get(z);
                        patternCodeEntity.itemUtil(itemsBean);
                    }
                }
                if (!questionDataBean.getFillItems().isEmpty()) {
                    // The question id must be numeric text, for example "37" becomes 37.
                    int parentId = Integer.parseInt(questionDataBean.getId());
                    List<QuestionEntity.QuestionDataBean.FillItemsBean> fillItems = questionDataBean.getFillItems();
                    for (int b = 0; b < fillItems.size(); b++) {
                        QuestionEntity.QuestionDataBean.FillItemsBean fillItem = fillItems.get(b);
                        patternCodeEntity.fillItemUtil(fillItem, parentId);
                    }
                }
            }
        }
    }

    public void setUI() {
        // The inflater must exist before initQuestion, because every rendering path uses it.
        inflater = LayoutInflater.from(SurveyActivity.this);
        surveyLast.setVisibility(View.GONE);//初始化时 都是没有上一个问题的
        // The shared layout params are created once here and reused for every header and
        // explanation that initQuestion and showQuestion add.
        LayoutParamsUtils.initLayoutParams(16);
        // In mode 0 the recording starts before the answers are cleared and the first question is
        // drawn.
        if (type == 0) {
            //录音填写问卷 开启录音功能
            startRecordAudio();
            // The map is static, so without clearing it answers from a previous run would count as
            // filled here and pass validation.
            resultMap.clear();
            if (questionDataList.size() > 0) {
                initQuestion(questionDataList.get(position));
            } else {
                ToastUtils.showShortCenter("问卷异常，请稍后重试");
            }

        } else if (type == 1) {
            //老纸质问卷功能
            String temp = getIntent().getStringExtra("value");
            // Mode 1 reopens a saved record. Its id, picture, audio path and location are kept
            // only to pass them on to the completion screen.
            db_id = getIntent().getIntExtra("db_id", -1);
            picture = getIntent().getStringExtra("picture");
            audioPath = getIntent().getStringExtra("audio_path");//音频上传路径
            longitude = getIntent().getStringExtra("lastLon");
            latitude = getIntent().getStringExtra("lastLat");
            address = getIntent().getStringExtra("address");
            //JSON 串转换成答案集合
            resultMap = QuestionUtils.jsonToMap(temp);
            //隐藏掉
            surveyVoice.setVisibility(View.GONE);
            // At least one saved answer is required. An empty or unparsable string closes the
            // screen.
            if (ObjectUtils.isNotEmpty(resultMap) && resultMap.size() >= 1) {
                initQuestion(questionDataList.get(position));
            } else {
                ToastUtils.showShortCenter("问卷异常，请稍后重试");
                finish();
            }
        } else if (type == 2) {
            //点位页面传递过来的数据
            String temp = getIntent().getStringExtra("value");
            // Mode 2 carries a picture and an entry code through to the completion screen
            // unchanged.
            picture = getIntent().getStringExtra("picture");
            code = getIntent().getStringExtra("code");
            resultMap = QuestionUtils.jsonToMap(temp);
            //隐藏掉
            surveyVoice.setVisibility(View.GONE);
            if (ObjectUtils.isNotEmpty(resultMap) && resultMap.size() >= 1) {
                initQuestion(questionDataList.get(position));
            } else {
                ToastUtils.showShortCenter("问卷异常，请稍后重试");
                finish();
            }

        }

    }

    /**
     * 某个问题的不规律子级问题 同样有跳转规则，也有可能没有 --》依次循环
     *
     * @param questionDataBean
     */
    public void initQuestion(QuestionEntity.QuestionDataBean questionDataBean) {
        //先清空
        surveyContent.removeAllViews();
        // Clearing keeps the widget lists matched to the views on screen. Otherwise controls from
        // the previous question would stay in them.
        radioButtonList.clear();
        checkBoxList.clear();
        editTextList.clear();

        // Fill-in questions draw their own number, text and blanks. Every other type gets a header
        // view, plus an explanation view when one is present.
        if ("singleWrite".equals(questionDataBean.getType())) {
            FillQuestionUtils.initFillQuestion(SurveyActivity.this, inflater, editTextList, surveyContent,
                    questionDataBean.getContent(), questionDataBean.getNumber(),
                    questionDataBean.getExplain(), questionDataBean.getFillItems(), questionDataBean.getId());
        } else {
            TextView textView = (TextView) inflater.inflate(R.layout.include_question_content, null);
            // Explanation paragraphs show bare content. Other types are prefixed with their
            // number, for example number 3 and "Age?" give "3.Age?".
            if ("paragraphExplain".equals(questionDataBean.getType())) {
                textView.setText(questionDataBean.getContent());
            } else {
                textView.setText(questionDataBean.getNumber() + "." + questionDataBean.getContent());
            }
            textView.setLayoutParams(LayoutParamsUtils.layoutParams);
            surveyContent.addView(textView);
            if (ObjectUtils.isNotEmpty(questionDataBean.getExplain())) {
                ExplainUtils.addExplain(SurveyActivity.this, LayoutParamsUtils.layoutParams, surveyContent, questionDataBean.getExplain());
            }
        }
        // Items are drawn depth first. Item A and its nested chain come before item B, matching
        // the order in the data.
        if (ObjectUtils.isNotEmpty(questionDataBean.getItems()) && questionDataBean.getItems().size() > 0) {
            for (int i = 0; i < questionDataBean.getItems().size(); i++) {
                QuestionEntity.QuestionDataBean.ItemsBean itemsBean = questionDataBean.getItems().get(i);
                showQuestion(itemsBean);
                // Children are drawn straight after their parent item, so jump targets sit under
                // the option they belong to.
                if (itemsBean.getItems() != null && !itemsBean.getItems().isEmpty()) {
                    jumpQuestion(itemsBean.getItems());
                }
            }
        }
    }

    /**
     * 题目与题目 之间 也可能会走跳转规则（有两级跳转，子级没有跳转，有可能多级跳转）
     *
     * @param list
     */
    public void jumpQuestion(List<QuestionEntity.QuestionDataBean.ItemsBean> list) {
        // This recursion follows nested items to whatever depth the data has, using the same
        // depth-first order as initQuestion.
        if (list != null && !list.isEmpty()) {
            for (QuestionEntity.QuestionDataBean.ItemsBean itemsBean : list) {
                showQuestion(itemsBean);
                if (itemsBean.getItems() != null && !itemsBean.getItems().isEmpty()) {
                    jumpQuestion(itemsBean.getItems());
                }
            }
        }

    }

    /**
     * 这里需要根据  parentType  来进行 跳转的类型 ：
     * 当前type为filterSelect 的话 跳转的不一样 就是 filter_开头
     * 因为有分级跳转规则问题 还有修改为singleSelect,filterSelect 问题集合为多个跳转问题的，而且承载器不一样
     *
     * @param itemsBean
     */
    public void showQuestion(QuestionEntity.QuestionDataBean.ItemsBean itemsBean) {
        // Two independent checks run here. parentType chooses the option widget, and type chooses
        // whether a header or fill-in blanks are added, so one item may produce one of each.
        // "filterSelect" reuses the radio builder with the "filter_" key prefix instead of
        // "radio_".
        if (ObjectUtils.isNotEmpty(itemsBean.getParentType()) && itemsBean.getParentType().equals("singleSelect")) {
            //意味着是具备跳转的单选
            SingleSelectUtils.initSingleSelect(SurveyActivity.this, inflater, surveyContent, radioButtonList, itemsBean, position, "radio_");

        } else if (ObjectUtils.isNotEmpty(itemsBean.getParentType()) && itemsBean.getParentType().equals("multiSelect")) {
            //意味着是具备跳转的多选题
            MultiSelectUtils.initMultiSelect(SurveyActivity.this, inflater, surveyContent, checkBoxList, itemsBean, position);
        } else if (ObjectUtils.isNotEmpty(itemsBean.getParentType()) && itemsBean.getParentType().equals("filterSelect")) {
            //意味着是具备跳转的单选，但是前缀不一样
            SingleSelectUtils.initSingleSelect(SurveyActivity.this, inflater, surveyContent, radioButtonList, itemsBean, position, "filter_");
        }
        // A nested fill-in item draws its own blanks under the id of that item, so its answer keys
        // are "write_" + itemId + "_n".
        if (ObjectUtils.isNotEmpty(itemsBean.getType()) && itemsBean.getType().equals("singleWrite")) {
            FillQuestionUtils.initFillQuestion(SurveyActivity.this, inflater, editTextList, surveyContent, itemsBean.getContent(), itemsBean.getNumber(), itemsBean.getExplain(),
                    itemsBean.getFillItems(), itemsBean.getId());
        } else if (ObjectUtils.isNotEmpty(itemsBean.getType()) && itemsBean.getType().equals("singleSelect")) {
            TextView textView = (TextView) inflater.inflate(R.layout.include_question_content, null);
            textView.setText(itemsBean.getNumber() + "." + itemsBean.getContent());
            textView.setLayoutParams(LayoutParamsUtils.layoutParams);
            surveyContent.addView(textView);
        } else if (ObjectUtils.isNotEmpty(itemsBean.getType()) && itemsBean.getType().equals("multiSelect")) {
            TextView textView = (TextView) inflater.inflate(R.layout.include_question_content, null);
            textView.setText(itemsBean.getNumber() + "." + itemsBean.getContent());
            textView.setLayoutParams(LayoutParamsUtils.layoutParams);
            surveyContent.addView(textView);
        }
    }

    @OnClick({R.id.survey_back, R.id.survey_voice, R.id.survey_last, R.id.survey_next})
    public void onViewClicked(View view) {
        // The back, voice, last and next views are bound to this handler. The voice view has no
        // case, so tapping it does nothing here.
        switch (view.getId()) {
            case R.id.survey_back:
                WindowUtils.kindlyReminderWindow(SurveyActivity.this, "", "确认是否退出问卷录入", new WindowUtils.WindowBack() {
                    @Override
                    public void windowBack(int from) {
                        // Only a callback value of 0 closes the screen. The recording is cancelled
                        // after finish() is called.
                        if (from == 0) {
                            isComplete = false;
                            finish();
                            audioRecordManager.cancelRecord();
                        }
                    }
                });
                break;

            case R.id.survey_last:
                //上一题
                position--;
                // The label is reset because reaching the last question changed it to "完成".
                surveyNext.setText(getResources().getString(R.string.next_question));
                // The last button hides at index 0, so this path cannot take position below 0.
                // Answers already entered stay in resultMap.
                if (position <= 0) {
                    //则说明是第一题
                    surveyLast.setVisibility(View.GONE);
                }
                /**
                 * 绘制问卷界面
                 */
                initQuestion(questionDataList.get(position));
                // Going back redraws the earlier question from the same answer map.
                surveyQuestionCurrent.setText((position + 1) + "");
                break;
            case R.id.survey_next:
                judgeAnswer();
                break;
        }
    }


    /**
     * 针对 当前题目 判断问卷是否正确填写
     */
    public static boolean typeHint(QuestionEntity.QuestionDataBean questionDataBean) {
        // This returns true when the check passes. Any failure shows a toast first. A question
        // with no type, or a type not listed below, always passes. For example, a singleSelect
        // with id "7" needs a non-empty value under "radio_7".
        if (questionDataBean.getType() == null) {
            return true;
        }
        if (questionDataBean.getType().equals("singleSelect")) {
            String questionValue = resultMap.get("radio_" + questionDataBean.getId());
            if (!ObjectUtils.isNotEmpty(questionValue)) {
                ToastUtils.showShortCenter("请选择答案");
                return false;
            }
        } else if (questionDataBean.getType().equals("filterSelect")) {
            String questionValue = resultMap.get("filter_" + questionDataBean.getId());
            if (!ObjectUtils.isNotEmpty(questionValue)) {
                ToastUtils.showShortCenter("请选择答案");
                return false;
            }
        } else if (questionDataBean.getType().equals("multiSelect")) {
            String questionValue = resultMap.get("checked_" + questionDataBean.getId());
            if (!ObjectUtils.isNotEmpty(questionValue)) {
                ToastUtils.showShortCenter("请选择答案");
                return false;
            }
        } else if (questionDataBean.getType().equals("singleWrite")) {
            //判断 所有编号是否填写
            /**
             * 每道大题 分配了多个填空，key 由大题ID和编号组成
             * 根据编号 去切割 split
             */
            List<Integer> valueList = QuestionUtils.indexSplit(questionDataBean.getContent());
            // indexSplit turns the content into blank numbers. For example, [1, 2] on question 7
            // checks "write_7_1" and then "write_7_2". Each blank must be non-empty, then pass
            // checkRegex, then checkCompare, and the first failure stops the loop.
            for (int i : valueList) {
                String questionValue = "write_" + questionDataBean.getId() + "_" + i;
                String fillString = resultMap.get(questionValue);
                //先判断空
                if (!ObjectUtils.isNotEmpty(fillString)) {
                    ToastUtils.showShortCenter("请填写答案");
                    return false;
                }
                //再判断正则
                if (!ValidateUtils.checkRegex(questionValue)) {
                    return false;
                } else {
                    //正则校验通过的情况下 比较大小
                    if (!ValidateUtils.checkCompare(questionValue)) {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    /**
     * This applies the same required-answer checks to a nested item, which is how regexUtil
     * validates jump questions.
     */
    public static boolean typeHint(QuestionEntity.QuestionDataBean.ItemsBean questionDataBean) {
        if (questionDataBean.getType() == null) {
            return true;
        }
        if (questionDataBean.getType().equals("singleSelect")) {
            String questionValue = resultMap.get("radio_" + questionDataBean.getId());
            if (!ObjectUtils.isNotEmpty(questionValue)) {
                ToastUtils.showShortCenter("请选择答案");
                return false;
            }
        } else if (questionDataBean.getType().equals("filterSelect")) {
            String questionValue = resultMap.get("filter_" + questionDataBean.getId());
            if (!ObjectUtils.isNotEmpty(questionValue)) {
                ToastUtils.showShortCenter("请选择答案");
                return false;
            }
        } else if (questionDataBean.getType().equals("multiSelect")) {
            String questionValue = resultMap.get("checked_" + questionDataBean.getId());
            if (!ObjectUtils.isNotEmpty(questionValue)) {
                ToastUtils.showShortCenter("请选择答案");
                return false;
            }
        } else if (questionDataBean.getType().equals("singleWrite")) {
            //判断 所有编号是否填写
            /**
             * 每道大题 分配了多个填空，key 由大题ID和编号组成
             * 根据编号 去切割 split
             */
            List<Integer> valueList = QuestionUtils.indexSplit(questionDataBean.getContent());
            for (int i : valueList) {
                String questionValue = "write_" + questionDataBean.getId() + "_" + i;
                String fillString = resultMap.get(questionValue);
                //先判断空
                if (!ObjectUtils.isNotEmpty(fillString)) {
                    ToastUtils.showShortCenter("请填写答案");
                    return false;
                }
                //再判断正则
                if (!ValidateUtils.checkRegex(questionValue)) {
                    return false;
                } else {
                    //正则校验通过的情况下 比较大小
                    if (!ValidateUtils.checkCompare(questionValue)) {
                        return false;
                    }
                }
            }

        }
        return true;
    }

    /**
     * This returns false on the first failed check in the subtree. An item with no type or no rule
     * skips its own checks, but its children are still checked.
     */
    public boolean regexUtil(QuestionEntity.QuestionDataBean.ItemsBean questionDataBean) {
        // Required is compared with the string "true". Required items that are not explanations
        // must be fully answered, while optional fill-in items are checked only for blanks that
        // hold a value.
        if (questionDataBean.getType() != null && questionDataBean.getRule() != null) {
            //判断是否有规则 ，有规则 分两种大题
            if (questionDataBean.getRule().getRequired().equals("true") && !questionDataBean.getType().equals("paragraphExplain")) {
                if (!typeHint(questionDataBean)) {
                    return false;
                }
            } else {
                // For an optional blank, an empty value or a value of exactly "0" skips validation
                // entirely. Any other value must pass the regex check and then the compare check.
                if (questionDataBean.getType() != null && questionDataBean.getType().equals("singleWrite")) {
                    //判断 所有编号是否填写
                    /**
                     * 每道大题 分配了多个填空，key 由大题ID和编号组成
                     * 根据编号 去切割 split
                     */
                    List<Integer> valueList = QuestionUtils.indexSplit(questionDataBean.getContent());
                    for (int i : valueList) {

                        String questionValue = "write_" + questionDataBean.getId() + "_" + i;
                        String fillString = resultMap.get(questionValue);
                        LogUtils.e("typeHint : " + questionValue + "---" + fillString);
                        //先判断空
                        if (ObjectUtils.isNotEmpty(fillString) && !fillString.equals("0")) {
                            //再判断正则
                            if (!ValidateUtils.checkRegex(questionValue)) {
                                return false;
                            } else {
                                //正则校验通过的情况下 比较大小
                                if (!ValidateUtils.checkCompare(questionValue)) {
                                    return false;
                                }
                            }
                        }

                    }
                }
            }
        }
        // Children are validated recursively, so a failure anywhere below blocks the parent.
        if (!questionDataBean.getItems().isEmpty()) {
            for (int i = 0; i < questionDataBean.getItems().size(); i++) {
                if (!regexUtil(questionDataBean.getItems().get(i))) {
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * The checks run in this order: the current question's own rule, then its nested items through
     * regexUtil, then a scan of the whole answer map, and only then the move forward or the
     * completion.
     */
    public void judgeAnswer() {

        /**
         * 校验当前题目及其跳转题的填写内容，通过后进入下一题，没有下一题则意味着结束
         */
        QuestionEntity.QuestionDataBean questionDataBean = questionDataList.get(position);
        // A question with no type skips its own checks and nested checks, but it still goes
        // through the full map scan below.
        if (questionDataBean.getType() == null || questionDataBean == null) {
        } else {
            //判断是否有规则 ，有规则 分两种大题
            if (questionDataBean.getRule() != null && questionDataBean.getRule().getRequired().equals("true") && !questionDataBean.getType().equals("paragraphExplain")) {
                // Required questions use the same check as nested items, including the toast for
                // an empty answer.
                if (!typeHint(questionDataBean)) {
                    return;
                }
            } else {
                // Optional fill-in questions allow empty blanks and "0". Only other values are
                // checked against the regex and the compare rule, and a failure there shows no
                // toast from this method.
                if (questionDataBean.getType().equals("singleWrite")) {
                    //判断 所有编号是否填写
                    /**
                     * 每道大题 分配了多个填空，key 由大题ID和编号组成
                     * 根据编号 去切割 split
                     */
                    List<Integer> valueList = QuestionUtils.indexSplit(questionDataBean.getContent());
                    for (int i : valueList) {
                        String questionValue = "write_" + questionDataBean.getId() + "_" + i;
                        String fillString = resultMap.get(questionValue);
                        LogUtils.e("typeHint : " + questionValue + "---" + fillString);
                        //先判断空
                        if (!ObjectUtils.isNotEmpty(fillString)) {
                            continue;
                        } else {
                            if (!fillString.equals("0")) {
                                //意味着不是填写为0的情况
                                //再判断正则
                                if (!ValidateUtils.checkRegex(questionValue)) {
                                    return;
                                } else {
                                    //正则校验通过的情况下 比较大小
                                    if (!ValidateUtils.checkCompare(questionValue)) {
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * 校验多级跳转规则问题
             */
            if (!questionDataBean.getItems().isEmpty()) {
                // Any nested jump item that fails stops the move to the next question.
                for (int i = 0; i < questionDataBean.getItems().size(); i++) {
                    if (!regexUtil(questionDataBean.getItems().get(i))) {
                        return;
                    }
                }
            }
        }

        //进行一次全面检测 resultmap
        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
            // The scan covers answers from every question, not just the current one. An entry
            // whose key or value ObjectUtils treats as empty blocks the move anywhere in the
            // survey.
            if (!ObjectUtils.isNotEmpty(entry.getKey()) || !ObjectUtils.isNotEmpty(entry.getValue())) {
                ToastUtils.showShortCenter(getResources().getString(R.string.please_fill_answer));
                return;
            }
        }

        if (position + 1 >= questionDataList.size()) {
            //当前为结束的时候
            surveyNext.setEnabled(false);
            // Next is disabled so completion can start only once. onActivityResult enables it
            // again when result code 1 comes back. For example, with 5 questions this branch runs
            // at position 4.
            isComplete = true;
            // Mode 0 first stops the recording through finishAndReset. The other modes complete
            // directly.
            if (type == 0) {
                finishAndReset();
            } else {
                //其他功能都是可以正常完成的
                isNormalExit = true;
                surveyComplete();
            }
        } else {
            // Moving forward past index 0 always makes the last button visible.
            position++;
            if (position > 0) {
                surveyLast.setVisibility(View.VISIBLE);
            }
            /**
             * 需要判断下是否是最后一个问题
             */
            if (position == questionDataList.size() - 1) {
                surveyNext.setText("完成");
            }
            initQuestion(questionDataList.get(position));
            surveyQuestionCurrent.setText((position + 1) + "");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation and, like the back icon, cancels the recording.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WindowUtils.kindlyReminderWindow(SurveyActivity.this, "", "确认是否退出问卷录入", new WindowUtils.WindowBack() {
                @Override
                public void windowBack(int from) {
                    if (from == 0) {
                        isComplete = false;
                        finish();
                        audioRecordManager.cancelRecord();
                    }
                }
            });
        }
        // True is returned for every key code, so the activity reports each key as handled.
        return true;
    }

    private void finishAndReset() {
        //点击完成的时候,退出录音
        if (type == 0) {
            // Any exception from stopping the recorder is swallowed, so completion goes ahead
            // whether or not the stop succeeded.
            try {
                audioRecordManager.stopRecord();

            } catch (Exception ex) {
            }
            // With no recording path, for example when permission was denied, the survey is
            // finished without a recording.
            if (mFilePath != null) {
                // Without this copy, audioPath would keep the value it started with, which in mode
                // 0 is an empty string.
                audioPath = mFilePath;
            }
            // Completion is posted rather than called, and handleMessage carries out the exit.
            handler.sendEmptyMessage(0);
        } else {
            // This branch is reached from a "single" event in modes 1 or 2. It completes without
            // touching the recorder.
            surveyVoice.setVisibility(View.GONE);
            isNormalExit = true;
            surveyComplete();
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because initView returns before registering when initData closed the
        // screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any result of 1 hides the voice button and
        // re-enables next, whatever the request code.
        if (resultCode == 1) {
            surveyVoice.setVisibility(View.GONE);//隐藏录音按钮
            surveyNext.setEnabled(true);//恢复next_question 的点击事件
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // A "single" message completes the survey as if the last question had passed, and in mode
        // 0 that stops the recording. Any other message closes the screen.
        if (messageEvent.getMessage().equals("single")) {
            isComplete = true;
            finishAndReset();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_survey;
    }

    public void surveyComplete() {
        // Every mode gets the id, name, question count, entered count, mode and db_id. The blocks
        // below add mode-specific extras.
        Bundle bundle = new Bundle();
        bundle.putString("naire_id", naire_id + "");
        bundle.putString("naire_name", naire_name);
        bundle.putInt("total", questionDataList.size());
        bundle.putInt("finishTotal", finishTotal);
        bundle.putInt("type", type);
        bundle.putInt("db_id", db_id);
        String plan_name = getIntent().getStringExtra("planname");
        bundle.putString("plan_name", plan_name);
        //信息不同的情况下，所需数据也不一样
        if (type == 0) {
            // Mode 0 takes its location from values stored under "lastLon", "lastLat" and
            // "address", not from this intent.
            bundle.putString("audio_path", audioPath);
            bundle.putInt("addressId", addressId);
            bundle.putString("lastLon", SPUtils.getInstance().getString("lastLon"));//返回完成界面使用
            bundle.putString("lastLat", SPUtils.getInstance().getString("lastLat"));
            bundle.putString("address", SPUtils.getInstance().getString("address"));
        } else if (type == 1) {
            // Mode 1 returns the location and media it was opened with, so the saved record keeps
            // them.
            bundle.putString("picture", picture);
            bundle.putString("audio_path", audioPath);
            bundle.putString("plan_name", plan_name);
            bundle.putString("lastLon", longitude);
            bundle.putString("lastLat", latitude);
            bundle.putString("address", address);
            bundle.putInt("addressId", addressId);
        } else if (type == 2) {
            // Mode 2 passes only the picture and entry code along.
            bundle.putString("picture", picture);
            bundle.putString("code", code);

        }
        // Request code 1 is used for the completion screen. Returning with result code 1
        // re-enables next in onActivityResult.
        startActivityForResult(SurveyCompleteActivity.class, bundle, 1);
    }
}
