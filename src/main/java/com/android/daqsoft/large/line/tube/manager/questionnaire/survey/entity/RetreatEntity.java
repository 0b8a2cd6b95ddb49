/*
 * One row of a questionnaire list, read through getters, covering the survey site, time, people,
 * type, audit state and any return or discard reason. choose is the only field with a setter, and
 * it marks the row as picked on the device.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

/**
 * Describe: 问卷列表 (待审核、退卷、废卷、已提交等)
 */
public class RetreatEntity {

    private String questionnaireName;
    private String questionnaireCode;//问卷编号
    private String address;//调查地点
    private String surveyTime;//调查时间
    private String supervisor;//督导人员
    private String claimsman;//调查人员
    /**
     * The type key as text; type holds the matching display name.
     */
    private String skey;//surveyImportType_1..8
    private String type;//类型名称
    private String auditStatus;//claimsman_2..5
    private String remake;//退卷、废卷原因
    /**
     * Kept as an int flag rather than a boolean.
     */
    private int status;//1 可修改
    /**
     * Text id of the template, separate from the questionnaire code.
     */
    private String templateId;//问卷模板id
    private boolean choose;//本地选中状态

    public String getQuestionnaireName() {
        return questionnaireName;
    }

    public String getQuestionnaireCode() {
        return questionnaireCode;
    }

    public String getAddress() {
        return address;
    }

    public String getSurveyTime() {
        return surveyTime;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public String getClaimsman() {
        return claimsman;
    }

    public String getSkey() {
        return skey;
    }

    public String getType() {
        return type;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getRemake() {
        return remake;
    }

    public int getStatus() {
        return status;
    }

    public String getTemplateId() {
        return templateId;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
