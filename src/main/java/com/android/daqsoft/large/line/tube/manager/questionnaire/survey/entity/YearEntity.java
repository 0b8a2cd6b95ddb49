/*
 * Wraps one plan year as a string behind a single getter.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

/**
 * Describe: 计划年份
 */
public class YearEntity {

    private String year;

    public String getYear() {
        return year;
    }
}
