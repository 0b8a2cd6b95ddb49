/*
 * Builds one radio option of a single-choice question and keeps its state in
 * SurveyActivity.resultMap: the answer sits under title plus the question id, and any fill-in text
 * under "custom_<question id>_<item id>". Each call adds one button to the caller's
 * radioButtonList, which all options of the question share, so a click can clear the others. The
 * buttons sit in plain LinearLayouts rather than a RadioGroup, so that list is the only thing
 * keeping the choice exclusive. Stored answers win over defaults, so rebuilding the views shows
 * what was chosen before. An option marked as ending the survey asks first and then posts a
 * "single" MessageEvent on the EventBus.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.common.WindowUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.SurveyActivity;
import com.example.tomasyb.baselib.entity.MessageEvent;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SingleSelectUtils {


    /**
     * 单选选项
     */
    public static void initSingleSelect(Activity activity, LayoutInflater mInflater, LinearLayout linearLayout, List<RadioButton> radioButtonList, QuestionEntity.QuestionDataBean.ItemsBean itemsBean, int position, String title) {
        RadioButton radioButton = (RadioButton) mInflater.inflate(R.layout.include_question_single_select, null);
        radioButton.setText(itemsBean.getContent());
        radioButtonList.add(radioButton);
        // The view id is the item id parsed as an int, so a non-numeric id throws
        // NumberFormatException here. Both the stored answer and the click loop compare against
        // this id.
        radioButton.setId(Integer.parseInt(itemsBean.getId()));
        // The default is used only when no answer is stored for the question, so coming back to
        // the page does not undo a choice. When it is used, the default id is also written as the
        // answer.
        if (ObjectUtils.isNotEmpty(itemsBean.getIsDefault()) && itemsBean.getIsDefault().equals("true") && !ObjectUtils.isNotEmpty(SurveyActivity.resultMap.get(title + SurveyActivity.questionDataList.get(position).getId()))) {

            radioButton.setChecked(true);
            SurveyActivity.resultMap.put(title + SurveyActivity.questionDataList.get(position).getId(), radioButton.getId() + "");
        } else {
            radioButton.setChecked(false);
        }
        if (ObjectUtils.isNotEmpty(itemsBean.getAllowFill()) && itemsBean.getAllowFill().equals("true")) {
            radioButton.setTag("custom_" + String.valueOf(SurveyActivity.questionDataList.get(position)) + "_" + itemsBean.getId());
            LinearLayout mLinearLayout = new LinearLayout(activity);
            final EditText editText = (EditText) mInflater.inflate(R.layout.include_question_input_screen, null);
            editText.setTag("custom_" + SurveyActivity.questionDataList.get(position).getId() + "_" + itemsBean.getId());
            // The watcher is attached before the stored text is restored below, so restoring fires
            // it. The click listener is only set at the end of the method, so performClick at that
            // point just checks the button and writes no answer.
            editText.addTextChangedListener(new TextWatcher() {
                // Clearing the field changes nothing: the button stays selected and the last
                // non-empty text stays stored.
                @Override
                public void afterTextChanged(Editable editable) {
                    // Non-empty text selects this option as a click does, then saves the fill-in.
                    if (ObjectUtils.isNotEmpty("" + editable.toString())) {
                        if (!radioButton.isChecked()) {
                            radioButton.performClick();
                        }
                        SurveyActivity.resultMap.put("" + editText.getTag(), "" + editable.toString());

                    }
                    LogUtils.e("结果---" + SurveyActivity.resultMap.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
            });
            if (ObjectUtils.isNotEmpty(SurveyActivity.resultMap.get("" + editText.getTag()))) {
                editText.setText(SurveyActivity.resultMap.get("" + editText.getTag()));
            }
            mLinearLayout.addView(radioButton);
            mLinearLayout.addView(editText);
            mLinearLayout.setLayoutParams(LayoutParamsUtils.layoutParams);
            linearLayout.addView(mLinearLayout);
        } else {
            radioButton.setLayoutParams(LayoutParamsUtils.layoutParams);
            linearLayout.addView(radioButton);
            radioButton.setTag("");
        }
        // The explain text is added to the parent after the option's row, so it appears below it.
        if (ObjectUtils.isNotEmpty(itemsBean.getExplain())) {
            ExplainUtils.addExplain(activity, LayoutParamsUtils.layoutParams, linearLayout, itemsBean.getExplain());
        }
        // Checks this button when the stored answer equals its id, whether that answer came from
        // an earlier click or from the default above. It never unchecks a button.
        if (ObjectUtils.isNotEmpty(SurveyActivity.resultMap.get(title + SurveyActivity.questionDataList.get(position).getId())) && SurveyActivity.resultMap.get(title + SurveyActivity.questionDataList.get(position).getId()).equals(radioButton.getId() + "")) {
            radioButton.setChecked(true);

        }
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当答案选项为结束时，弹窗提示，再结束
                if (ObjectUtils.isNotEmpty(itemsBean.getIsEnd()) && itemsBean.getIsEnd().equals("true")) {
                    // An end option is unchecked at once and is recorded only when the dialog
                    // callback returns type 0. After that the answer holds its id while the button
                    // stays unchecked, and the other options are not cleared.
                    radioButton.setChecked(false);
                    WindowUtils.kindlyReminderWindow(activity, "", "是否确认终止问卷", new WindowUtils.WindowBack() {
                        @Override
                        public void windowBack(int type) {
                            if (type == 0) {
                                SurveyActivity.resultMap.put(title + SurveyActivity.questionDataList.get(position).getId(), radioButton.getId() + "");
                                EventBus.getDefault().post(new MessageEvent("single"));
                            }
                        }
                    });
                } else {
                    // Every option, this one included, is unchecked and loses its custom_ entry;
                    // then only the clicked one is checked and its id is stored as the answer.
                    // Example: with options 4 and 5, clicking 5 removes custom_<qid>_4 and
                    // custom_<qid>_5, checks 5 and stores "5".
                    for (RadioButton radioButton1 : radioButtonList) {
                        radioButton1.setChecked(false);
                        SurveyActivity.resultMap.remove("custom_" + SurveyActivity.questionDataList.get(position).getId() + "_" + radioButton1.getId());
                        if (view.getId() == radioButton1.getId()) {
                            radioButton1.setChecked(true);
                            SurveyActivity.resultMap.put(title + SurveyActivity.questionDataList.get(position).getId(), radioButton1.getId() + "");
                            LogUtils.e("结果---" + SurveyActivity.resultMap.toString());
                            if (ObjectUtils.isNotEmpty(itemsBean.getAllowFill()) && itemsBean.getAllowFill().equals("true")) {
                                // Selecting a fill-in option stores the text its field shows.
                                EditText fillText = linearLayout.findViewWithTag("custom_" + SurveyActivity.questionDataList.get(position).getId() + "_" + itemsBean.getId());
                                SurveyActivity.resultMap.put("custom_" + SurveyActivity.questionDataList.get(position).getId() + "_" + itemsBean.getId(), fillText.getText().toString());
                            }
                        }
                    }
                }
            }
        });
    }
}
