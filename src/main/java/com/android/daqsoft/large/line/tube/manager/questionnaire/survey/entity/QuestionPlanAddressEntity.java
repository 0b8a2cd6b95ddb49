/*
 * Read-only record of one survey site in a plan: its own id, the address text, a region value and
 * the id of the questionnaire used there.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

/**
 * Describe: 计划的调查地点
 */
public class QuestionPlanAddressEntity {

    private int id;
    private String address;
    private String region;
    private int questionnaireId;//问卷id

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getRegion() {
        return region;
    }

    public int getQuestionnaireId() {
        return questionnaireId;
    }
}
