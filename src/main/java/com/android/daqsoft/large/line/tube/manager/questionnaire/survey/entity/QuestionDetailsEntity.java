/*
 * Read-only record of one questionnaire filled in at a survey site, giving its name, code, survey
 * time, surveyor and audit status through getters.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

/**
 * Describe: 计划中一个调查地点的问卷 (/rest/supervisorQuestionnaireList)
 */
public class QuestionDetailsEntity {

    private String questionnaireName;
    private String questionnaireCode;//问卷编号
    private String surveyTime;//调查时间
    private String claimsman;//调查人员
    /**
     * The audit state arrives as text, not as a number or enum.
     */
    private String auditStatus;//审核状态

    public String getQuestionnaireName() {
        return questionnaireName;
    }

    public String getQuestionnaireCode() {
        return questionnaireCode;
    }

    public String getSurveyTime() {
        return surveyTime;
    }

    public String getClaimsman() {
        return claimsman;
    }

    public String getAuditStatus() {
        return auditStatus;
    }
}
