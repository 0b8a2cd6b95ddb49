package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.common;

/**
 * 描述 : 问卷使用到的常量
 */
public class QuestionCommon {

    /***
     * 单选
     */
    public static final String SINGLE_SELECT = "singleSelect";

    /***
     * 填写
     */
    public static final String SINGLE_WRITE = "singleWrite";

    /***
     * 单选（填写选项）
     */
    public static final String SINGLE_TITLE = "radio_";
    /***
     * 多选
     */
    public static final String MULTI_SELECT = "multiSelect";

    /***
     * 多选（填写选项）
     */
    public static final String MULTI_TITLE = "checked_";

    /***
     * 过滤下拉[针对填写选项]
     */
    public static final String FILTER_SELECT = "filterSelect";
    /***
     * 过滤（填写选项）
     */
    public static final String FILTER_TITLE = "filter_";

    /**
     * 填写（填写选项）
     */
    public static final String WRITE_TITLE = "write_";

    /**
     * 选择日期
     */
    public static final String CODE_DATE = "date";

    /**
     * 选择日期时间
     */
    public static final String CODE_DATE_TIME = "datetime";

    /**
     * 数字
     */
    public static final String CODE_NUMBER = "number";

    /***
     * 数字（只能整数）
     */
    public static final String CODE_DIGITS = "digits";

    /**
     * 电话号码
     */
    public static final String CODE_PHONE = "phone";

    /***
     * 说明
     */
    public static final String PARAGRAPH_EXPLAIN = "paragraphExplain";

    /***
     * 正则格式匹配
     */
    public static final String PATTERN_MATCH = "\\{\\{(\\d+)(___+)\\}\\}";

    /***
     * 地区选择
     */
    public static final String CODE_REGION = "region";

    /***
     * 年龄
     */
    public static final String CODE_AGE = "age";

    /***
     * 正数
     */
    public static final String CODE_POSITIVE = "positive";

}
