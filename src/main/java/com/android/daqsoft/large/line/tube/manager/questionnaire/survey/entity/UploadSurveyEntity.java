/*
 * Data holder for one uploaded survey record. It has eleven String fields and one int STATUS, all
 * named in upper case, and the accessor names repeat that spelling, as in getSURVEY_LOCATION and
 * setTYPE_IN_TIME. The accessors only read or store values; nothing here checks or converts them.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

public class UploadSurveyEntity {

    /**
     * The upper-case names are used as they stand in every getter and setter name, so renaming a
     * field means renaming its accessors too.
     */
    private String SURVEY_LOCATION;
    private String SUPERVISOR;
    private String TYPE;
    private String CODE;
    private String IP;
    private String QUESTIONNAIRE_TYPE;
    /**
     * Both time values are kept as strings; nothing here parses them or checks their format.
     */
    private String TYPE_IN_TIME;
    private String UPLOAD_NAME;
    private String UPLOAD_TIME;
    private String SOURCE_TYPE;
    private String QUESTIONNAIRE;
    /**
     * The only non-String field; it reads as 0 until setSTATUS is called, while the String fields
     * read as null.
     */
    private int STATUS;

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getQUESTIONNAIRE_TYPE() {
        return QUESTIONNAIRE_TYPE;
    }

    public void setQUESTIONNAIRE_TYPE(String QUESTIONNAIRE_TYPE) {
        this.QUESTIONNAIRE_TYPE = QUESTIONNAIRE_TYPE;
    }

    public String getSURVEY_LOCATION() {
        return SURVEY_LOCATION;
    }

    public void setSURVEY_LOCATION(String SURVEY_LOCATION) {
        this.SURVEY_LOCATION = SURVEY_LOCATION;
    }

    public String getSUPERVISOR() {
        return SUPERVISOR;
    }

    public void setSUPERVISOR(String SUPERVISOR) {
        this.SUPERVISOR = SUPERVISOR;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getTYPE_IN_TIME() {
        return TYPE_IN_TIME;
    }

    public void setTYPE_IN_TIME(String TYPE_IN_TIME) {
        this.TYPE_IN_TIME = TYPE_IN_TIME;
    }

    public String getUPLOAD_TIME() {
        return UPLOAD_TIME;
    }

    public void setUPLOAD_TIME(String UPLOAD_TIME) {
        this.UPLOAD_TIME = UPLOAD_TIME;
    }

    public String getSOURCE_TYPE() {
        return SOURCE_TYPE;
    }

    public void setSOURCE_TYPE(String SOURCE_TYPE) {
        this.SOURCE_TYPE = SOURCE_TYPE;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getUPLOAD_NAME() {
        return UPLOAD_NAME;
    }

    public void setUPLOAD_NAME(String UPLOAD_NAME) {
        this.UPLOAD_NAME = UPLOAD_NAME;
    }

    public String getQUESTIONNAIRE() {
        return QUESTIONNAIRE;
    }

    public void setQUESTIONNAIRE(String QUESTIONNAIRE) {
        this.QUESTIONNAIRE = QUESTIONNAIRE;
    }
}
