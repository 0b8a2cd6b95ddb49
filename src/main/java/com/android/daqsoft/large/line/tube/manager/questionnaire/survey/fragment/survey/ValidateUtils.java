/*
 * Checks survey answers held in SurveyActivity.resultMap. When an answer fails, each method shows
 * a short centered toast and returns false; otherwise it returns true. validate applies a
 * question's fill-in rules using patterns from MyApplication.patternMap. The checkRegex overloads
 * use the pattern that SurveyActivity.tagPatternList keeps for a tag. checkCompare puts answers
 * into a compare expression from SurveyActivity.patternCodeEntity and hands it to
 * QuestionUtils.isCompare.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.survey;

import android.widget.EditText;

import com.android.daqsoft.large.line.tube.base.MyApplication;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common.QuestionUtils;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.PatternEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.SurveyActivity;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

public class ValidateUtils {


    /**
     * 校验填空内容是否满足规则
     */
    public static boolean validate(EditText editText, int position) {
        // Passes at once when nothing is stored for this field or the question has no fill items,
        // so an empty field is never rejected here.
        if (ObjectUtils.isNotEmpty(SurveyActivity.resultMap.get("" + editText.getTag()))
                && ObjectUtils.isNotEmpty(SurveyActivity.questionDataList.get(position).getFillItems())
                && SurveyActivity.questionDataList.get(position).getFillItems().size() > 0) {
            for (int i = 0; i < SurveyActivity.questionDataList.get(position).getFillItems().size(); i++) {
                QuestionEntity.QuestionDataBean.FillItemsBean filItemsBean = SurveyActivity.questionDataList.get(position).getFillItems().get(i);
                // A field finds its rules by matching the EditText's view id against the fill
                // item's position.
                if (editText.getId() == filItemsBean.getPosition() && filItemsBean.getRules().size() > 0) {
                    for (int j = 0; j < filItemsBean.getRules().size(); j++) {
                        QuestionEntity.QuestionDataBean.FillItemsBean.RulesBean rulesBean = filItemsBean.getRules().get(j);
                        LogUtils.e("validate rules : " + editText.getText() + "=" + rulesBean.getResources());
                        // A rule with non-zero resources ends the check as passed, so later rules
                        // are not tried. Example: for rules [resources 2, code X], the answer
                        // passes without being tested against X.
                        if (rulesBean.getResources() != 0) {
                            return true;
                        } else if (ObjectUtils.isNotEmpty(rulesBean) && ObjectUtils.isNotEmpty(rulesBean.getCode())) {
                            PatternEntity patternEntity = MyApplication.getInstance().patternMap.get(rulesBean.getCode());
                            LogUtils.e("validate rules : " + editText.getText() + "=" + (patternEntity != null ? patternEntity.getPattern() : null));
                            // A code with no pattern in the map, or with an empty pattern, counts
                            // as passed. Only a real mismatch fails, and the toast shows the
                            // pattern's description when it has one.
                            if (ObjectUtils.isNotEmpty(patternEntity)
                                    && ObjectUtils.isNotEmpty(patternEntity.getPattern())
                                    && !QuestionUtils.isPattern(patternEntity.getPattern(), SurveyActivity.resultMap.get("" + editText.getTag()))) {
                                ToastUtils.showShortCenter(ObjectUtils.isNotEmpty(patternEntity.getDescription()) ? patternEntity
                                        .getDescription() : "输入数据不正确");
                                LogUtils.e(SurveyActivity.resultMap.get("" + editText.getTag()) + patternEntity.getPattern());
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }


    /**
     * 校验值是否满足规则
     */
    public static boolean checkRegex(String tag) {
        String pattern = SurveyActivity.tagPatternList.get(tag);
        // A missing or empty pattern passes. Unlike the EditText overload, an empty or missing
        // answer is still handed to isPattern.
        if (pattern != null && pattern.length() > 0) {
            String answer = SurveyActivity.resultMap.get(tag);
            LogUtils.e("checkRegex : " + answer + "---" + pattern);
            if (!QuestionUtils.isPattern(pattern, answer)) {
                ToastUtils.showShortCenter("输入数据不正确");
                return false;
            }
        }
        return true;
    }


    /**
     * 校验值比较是否成功
     */
    public static boolean checkCompare(String tag) {

        // The tag maps to a question id, and that id selects the compare expression.
        String questionId = SurveyActivity.patternCodeEntity.getCodeByTag(tag);
        LogUtils.e("相应值----->" + SurveyActivity.patternCodeEntity.getCompareCode(questionId));
        String answer = SurveyActivity.resultMap.get(tag);
        // An empty answer or a missing expression passes without any comparison.
        if (ObjectUtils.isNotEmpty(answer)) {
            LogUtils.e(SurveyActivity.patternCodeEntity.getCompare().toString());
            String compareCode = SurveyActivity.patternCodeEntity.getCompareCode(questionId);
            LogUtils.e(compareCode);
            if (ObjectUtils.isNotEmpty(compareCode)) {
                // The id, the keys and the answers are replaced as plain text, so a "$" or "\" in an
                // answer is kept as typed.
                compareCode = compareCode.replace("" + questionId, answer);
                LogUtils.e(SurveyActivity.patternCodeEntity.getCompareAnswerList().toString());
                // Each key is replaced by its stored compare answer. Keys whose answer is empty
                // stay in the expression as written.
                for (String key : SurveyActivity.patternCodeEntity.getCompareAnswerList().keySet()) {
                    if (ObjectUtils.isNotEmpty(SurveyActivity.patternCodeEntity.getCompareAnswer(key))) {
                        compareCode = compareCode.replace(key, SurveyActivity.patternCodeEntity.getCompareAnswer(key));
                        LogUtils.e(compareCode + "-----" + key);
                    }
                }
                LogUtils.e(compareCode);
                if (!QuestionUtils.isCompare(compareCode)) {
                    ToastUtils.showShortCenter("输入数据不正确");
                    return false;
                } else {
                    // On success the same answer is written back under the tag.
                    SurveyActivity.resultMap.put(tag, answer);
                }
            }
        }

        return true;
    }


    /**
     * 校验值是否满足规则
     */
    public static boolean checkRegex(final EditText editText) {
        // The pattern is looked up with the tag object itself, while the answer is looked up with
        // the tag as a string. An empty answer passes without a pattern check.
        String pattern = SurveyActivity.tagPatternList.get(editText.getTag());
        if (pattern != null && pattern.length() > 0) {
            String answer = SurveyActivity.resultMap.get("" + editText.getTag());
            if (answer != null && answer.length() > 0) {
                if (!QuestionUtils.isPattern(pattern, answer)) {
                    ToastUtils.showShortCenter("输入数据不正确");
                    return false;
                }
            }
        }
        return true;
    }
}
