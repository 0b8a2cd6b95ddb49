/*
 * Holds one validation rule for a blank: a regular expression the answer should match and the
 * message shown on a mismatch, both read-only.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

/**
 * Describe: 填空校验规则 (/rest/pattern/query-all)
 */
public class PatternEntity {

    private String pattern;//正则
    private String description;//不匹配时的提示

    public String getPattern() {
        return pattern;
    }

    public String getDescription() {
        return description;
    }
}
