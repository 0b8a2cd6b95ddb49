/*
 * Pairs a plan's survey site with the count of questionnaires already entered there, both
 * read-only.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

/**
 * Describe: 计划的调查地点及其已录入问卷数 (getQuestionSupervisorInfoList)
 */
public class QuestionPlanDetailsEntity {

    private String address;//调查地点
    private int total;//已录入

    public String getAddress() {
        return address;
    }

    public int getTotal() {
        return total;
    }
}
