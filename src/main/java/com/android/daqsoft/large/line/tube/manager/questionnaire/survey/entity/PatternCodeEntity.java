/*
 * Keeps the formula and lookup tables used to compute fill-in answers from other answers, in
 * static collections shared by every instance and read together with SurveyActivity's static
 * resultMap and editTextList. Formulas are stored as "key=expression" strings. When an answer
 * changes, setResultByTag finds the bean for its tag, uses searchPattern to find a formula that
 * names the bean's code, and evaluates the expression stored in resultCodeList under that
 * formula's key. getValueByCode supplies each operand's value from resultMap. The result is
 * written back to resultMap and, when one exists, to the EditText tagged with the key. itemUtil
 * walks a question tree and records fill-in codes into SurveyActivity.patternCodeList.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

import android.os.Build;
import android.widget.EditText;

import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.fragment.SurveyActivity;
import com.android.daqsoft.large.line.tube.utils.MathUtil;
import com.example.tomasyb.baselib.util.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class PatternCodeEntity {
    public static HashMap<String, String> resultCodeList; // 运算式
    private static List<String> patternList; // 逻辑式
    private static List<PatternCodeBean> itemList;// 所有元素
    public static HashMap<String, String> compareCodeList; // 比较式
    public static HashMap<String, String> compareAnswerList; // 结果比较式

    /**
     * Every new instance replaces all five static collections with empty ones, which clears tables
     * that earlier instances and the static methods rely on.
     */
    public PatternCodeEntity() {
        resultCodeList = new HashMap<>();
        patternList = new ArrayList<>();
        itemList = new ArrayList<>();
        compareCodeList = new HashMap<>();
        compareAnswerList = new HashMap<>();
    }

    public String getCodes(String title) {
        return resultCodeList.get(title);
    }

    public void addCodes(String title, String code) {
        // A later put under the same title replaces the earlier expression; getResult reads
        // expressions from this map.
        resultCodeList.put(title, code);
    }


    public String getCompareCode(String key) {
        return compareCodeList.get(key);
    }

    public void addCompareCode(String key, String value) {
        compareCodeList.put(key, value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            compareCodeList.keySet().stream().sorted(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o2.length() - o1.length();
                }
            });
        }
    }

    public String getCompareAnswer(String key) {
        return compareAnswerList.get(key);
    }

    public HashMap<String, String> getCompareAnswerList() {
        return compareAnswerList;
    }

    public void addCompareAnswer(String key, String value) {
        compareAnswerList.put(key, value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            compareAnswerList.keySet().stream().sorted(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o2.length() - o1.length();
                }
            });
        }

    }

    public HashMap<String, String> getCompare() {
        return compareCodeList;
    }

    public List<String> getPatternList() {
        return patternList;
    }

    /**
     * Returns the first stored formula whose right-hand side has code as a whole operand. Example:
     * with "sum=a+b*2", code "b" returns "sum=a+b*2", while code "ab" returns "".
     */
    public static String searchPattern(String code) {
        for (String pattern : patternList) {
            // Every stored formula must contain "="; only the text between the first and second
            // "=" is searched.
            String pattern_tmp = pattern.split("=")[1];
            // Spaces are not trimmed, so in "a + b" the operands are "a " and " b" and will not
            // equal "a" or "b".
            String[] operands = pattern_tmp.split("[+*/()\\-]");
            for (String str : operands) {
                if (str.equals(code)) {
                    return pattern;
                }
            }

        }
        return "";
    }

    public void addPattern(String pattern) {
        patternList.add(pattern);
    }

    /**
     * Reads the answer for the first bean whose code matches and that has a stored value in
     * resultMap; beans with no stored value are skipped and the scan goes on. Returns 0 when
     * nothing matches or the value is not a number.
     */
    public static double getValueByCode(String code) {
        for (PatternCodeBean codeBean : itemList) {
            if (codeBean.code.equals(code)) {
                LogUtils.e("find codeBean.code: " + code + "-" + SurveyActivity.resultMap.get(codeBean.tag));
                if (SurveyActivity.resultMap.get(codeBean.tag) != null) {
                    String value = SurveyActivity.resultMap.get(codeBean.tag);
                    try {
                        // A trailing dot is dropped before parsing, so "12." becomes "12" and
                        // yields 12.0.
                        if (value.endsWith(".")) {
                            String[] valu = value.split("\\.");
                            value = valu[0];
                        }
                        return Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Splits on the operators and brackets searchPattern knows (+, -, *, /, ( and )), and replaces
     * the first textual match of each operand that is not a number. An operand that is a substring
     * of an earlier value, or one with regex characters, can be replaced in the wrong place.
     * Example: "(a+b)/2", with a=3 and b=4, becomes "(3.0+4.0)/2" and gives 3.5. A missing key
     * throws NullPointerException.
     */
    public static double getResult(String key) {
        String pattern = resultCodeList.get(key);
        String[] operands = pattern.split("[+*/()\\-]");
        for (String str : operands) {
            if (!str.matches("[0-9.]*")) {
                pattern = pattern.replaceFirst(str, getValueByCode(str) + "");
            }
        }
        LogUtils.e("pattern: " + pattern);
        // Stays 0 when MathUtil.eval throws, so a malformed expression reads as 0.
        double result = 0;
        try {
            result = MathUtil.eval(pattern);
            LogUtils.e("result : " + result + " = " + pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The methods here only read itemList; it is filled by callers through the reference returned
     * here.
     */
    public List<PatternCodeBean> getItemList() {
        return itemList;
    }


    /**
     * Linear scan that returns the first match, or "" when no bean has this tag.
     */
    public String getCodeByTag(String tag_str) {
        for (PatternCodeBean codeBean : itemList) {
            if (codeBean.tag.equals(tag_str)) {
                return codeBean.code;
            }
        }
        return "";
    }

    /**
     * Linear scan that returns the first match, or "" when no bean has this code.
     */
    public String getTagByCode(String code) {
        for (PatternCodeBean codeBean : itemList) {
            if (codeBean.code.equals(code)) {
                return codeBean.tag;
            }
        }
        return "";
    }

    /**
     * 设置运算结果
     * @param currentTag
     * @return result
     */
    public double setResultByTag(String currentTag) {
        // Example: a bean with code "a" and tag "write_5_1", formula "sum=a+b", and resultCodeList
        // holding "a+b" under "sum". With a=3 and b=4 the key is "sum" and the result is 7.0;
        // resultMap gets "7.00", and an EditText tagged "sum" shows "7.00".
        for (PatternCodeBean codeBean : itemList) {
            LogUtils.e("tag: " + codeBean.code + "-" + codeBean.tag);
            if (codeBean.tag.equals(currentTag)) {
                String pattern = PatternCodeEntity.searchPattern(codeBean.code);
                if (pattern.length() > 0) {
                    String key = pattern.split("=")[0];
                    double result = PatternCodeEntity.getResult(key);
                    LogUtils.e(key + "----" + key + "----" + result);
                    // "#.00" always prints two decimals and drops a leading zero, so 7 gives
                    // "7.00" and 0.5 gives ".50".
                    DecimalFormat decimalFormat = new DecimalFormat("#.00");
                    SurveyActivity.resultMap.put(key, "" + decimalFormat.format(result));
                    for (int i = 0; i < SurveyActivity.editTextList.size(); i++) {
                        EditText editText = SurveyActivity.editTextList.get(i);
                        LogUtils.e("editTextList: " + editText.getTag() + "----->" + key);
                        // Every EditText in the list must have a non-null tag, because getTag() is
                        // called on each one until a match is found.
                        if (editText.getTag().equals(key)) {
                            LogUtils.e("set EditText: " + codeBean.code);
                            editText.setText(decimalFormat.format(result));
                            return result;
                        }
                    }
                    // Reached when no EditText carries the key; the formatted value put above is
                    // replaced by the plain double text, for example "7.0".
                    SurveyActivity.resultMap.put(key, "" + result);
                    return result;
                }
                // Only the first bean with this tag is tried; when it has no formula, or no bean
                // matches, the method returns -1.
                break;
            }
        }
        return -1;
    }

    /**
     * Depth first: child items are visited before this item's own fill items. getItems() and
     * getFillItems() must not return null.
     */
    public void itemUtil(QuestionEntity.QuestionDataBean.ItemsBean bean) {
        if (!bean.getItems().isEmpty()) {
            for (int i = 0; i < bean.getItems().size(); i++) {
                itemUtil(bean.getItems().get(i));
            }
        }
        if (!bean.getFillItems().isEmpty()) {
            for (int i = 0; i < bean.getFillItems().size(); i++) {
                // Only fill items of a "singleWrite" item are recorded; the type check runs once
                // per fill item but does not depend on the loop index.
                if ("singleWrite".equals(bean.getType())) {
                    // The item id must parse as an int, or NumberFormatException ends the walk.
                    int id = Integer.parseInt(bean.getId());//text编号与id一致
                    fillItemUtil(bean.getFillItems().get(i), id);
                }
            }
        }
    }

    public void fillItemUtil(QuestionEntity.QuestionDataBean.FillItemsBean bean, int title_id) {
        String tag_str;
        // Fill items with an empty code are skipped; a null code throws.
        if (!bean.getCode().isEmpty()) {
            // Example: title id 12 and position 3 give the tag "write_12_3".
            tag_str = "write_" + title_id + "_" + bean.getPosition();
            SurveyActivity.patternCodeList.add(new PatternCodeBean(bean.getCode(), title_id + "", tag_str));
            LogUtils.e("patternCodeList.add: " + bean.getCode() + "," + title_id + "," + tag_str);
        }
    }

    /**
     * Links a formula operand (code) to the answer key in resultMap and the view tag (tag); id
     * holds the title id as text.
     */
    public static class PatternCodeBean {
        private String code;
        private String id;
        private String tag;

        public PatternCodeBean(String code, String id, String tag) {
            this.code = code;
            this.id = id;
            this.tag = tag;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

}
