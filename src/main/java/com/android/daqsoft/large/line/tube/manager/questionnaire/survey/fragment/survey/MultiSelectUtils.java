package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.daqsoft.large.line.tube.R;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.SurveyActivity;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;

import java.util.List;

/**
 * Builds one checkbox option of a multi-select question and keeps SurveyActivity.resultMap in step
 * with it; answers live under "checked_<questionId>" as comma-joined item ids and fill-in text
 * under "custom_<questionId>_<itemId>".
 */
public class MultiSelectUtils {


    /**
     * 多选项
     */
    public static void initMultiSelect(Activity activity, LayoutInflater mInflater, LinearLayout linearLayout, List<CheckBox> checkBoxList, QuestionEntity.QuestionDataBean.ItemsBean itemsBean, int position) {
        CheckBox checkBox = (CheckBox) mInflater.inflate(R.layout.include_question_multi_select, null);
        checkBox.setText(itemsBean.getContent());
        // The item id becomes the view id, so it must parse as an int or this throws
        // NumberFormatException; the stored answers are built from these view ids.
        checkBox.setId(Integer.parseInt(itemsBean.getId()));
        checkBoxList.add(checkBox);

        if (ObjectUtils.isNotEmpty(itemsBean.getIsDefault()) && itemsBean.getIsDefault().equals("true")) {
            checkBox.setChecked(true);
            // A default is only recorded when no answer is stored yet, so a saved answer is never
            // changed by the default and a rebuild does not add it again.
            if (!ObjectUtils.isNotEmpty(SurveyActivity.resultMap.get("checked_" + SurveyActivity.questionDataList.get(position).getId()))) {
                SurveyActivity.resultMap.put("checked_" + SurveyActivity.questionDataList.get(position).getId(), "" + checkBox.getId());
            }
        } else {
            checkBox.setChecked(false);
        }
        LogUtils.e(SurveyActivity.resultMap.toString());
        // getAllowFill() is dereferenced without a null check here, unlike the listener below, so
        // an item must always carry this field.
        if (!itemsBean.getAllowFill().equals("true")) {
            checkBox.setLayoutParams(LayoutParamsUtils.layoutParams);
            linearLayout.addView(checkBox);
        } else {
            LinearLayout mLinearLayout = new LinearLayout(activity);
            final EditText editText = (EditText) mInflater.inflate(R.layout.include_question_input_screen, null);
            editText.setTag("custom_" + SurveyActivity.questionDataList.get(position).getId() + "_" + itemsBean.getId());
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Typing in the fill-in box checks the box, which also fires the
                    // checked-change listener once it is attached; clearing it keeps the box as it is
                    // and, while checked, stores the empty text.
                    if (ObjectUtils.isNotEmpty("" + editable.toString())) {
                        SurveyActivity.resultMap.put("" + editText.getTag(), "" + editable.toString());
                        checkBox.setChecked(true);
                    } else if (checkBox.isChecked()) {
                        SurveyActivity.resultMap.put("" + editText.getTag(), "");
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
            // Restoring saved text runs after the watcher is attached, so it re-enters
            // afterTextChanged and checks the box again.
            if (ObjectUtils.isNotEmpty(SurveyActivity.resultMap.get("" + editText.getTag()))) {
                editText.setText(SurveyActivity.resultMap.get("" + editText.getTag()));
            }
            mLinearLayout.addView(checkBox);
            mLinearLayout.addView(editText);
            mLinearLayout.setLayoutParams(LayoutParamsUtils.layoutParams);
            linearLayout.addView(mLinearLayout);
        }
        // Stored answers override the default state set above. The match is on whole ids of the
        // joined string, so id 1 does not match an answer like "12".
        if (ObjectUtils.isNotEmpty(SurveyActivity.resultMap.get("checked_" + SurveyActivity.questionDataList.get(position).getId()))) {
            if (("," + SurveyActivity.resultMap.get("checked_" + SurveyActivity.questionDataList.get(position).getId()) + ",").contains("," + itemsBean.getId() + ",")) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }


        //多选点击事件
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Joins the ids of every currently checked box. Example: boxes 3 and 7 checked gives
                // "3,7".
                String result = null;
                for (CheckBox checkBox1 : checkBoxList) {
                    if (checkBox1.isChecked()) {
                        // The custom key for this item follows this item's own box: checked, it holds
                        // the text its fill-in box shows; unchecked, it is removed.
                        if (checkBox1 == checkBox && ObjectUtils.isNotEmpty(itemsBean.getAllowFill()) && itemsBean.getAllowFill().equals("true")) {
                            EditText fillText = linearLayout.findViewWithTag("custom_" + SurveyActivity.questionDataList.get(position).getId() + "_" + itemsBean.getId());
                            SurveyActivity.resultMap.put("custom_" + SurveyActivity.questionDataList.get(position).getId() + "_" + itemsBean.getId(), fillText.getText().toString());
                        }
                        if (ObjectUtils.isNotEmpty(result)) {
                            if (!("," + result + ",").contains("," + checkBox1.getId() + ",")) {
                                result += "," + checkBox1.getId();
                            }
                        } else {
                            result = "" + checkBox1.getId();
                        }
                    } else {
                        if (checkBox1 == checkBox && ObjectUtils.isNotEmpty(itemsBean.getAllowFill()) && itemsBean.getAllowFill().equals("true")) {
                            SurveyActivity.resultMap.remove("custom_" + SurveyActivity.questionDataList.get(position).getId() + "_" + itemsBean.getId());
                        }
                    }
                }
                // Stores null when no box is checked and nothing was found, which leaves the key
                // present with a null value.
                SurveyActivity.resultMap.put("checked_" + SurveyActivity.questionDataList.get(position).getId(), result);
            }
        });
    }
}
