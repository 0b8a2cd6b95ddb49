/*
 * One locally saved answer set, kept as plain fields with accessors so that a table row can be
 * copied in and out. The answers themselves are one JSON string in value, while location, site,
 * people and media are separate text fields beside it.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.save.entity;

/**
 * Describe: 暂存的问卷答案，sys_temp_answer 表的一行
 */
public class TempAnswerEntity {

    /**
     * Integer id of the row; the other ids here are strings.
     */
    private int id;
    private String time;//保存时间
    private String naire_name;//计划名称
    private String value;//答案 json
    /**
     * Kept alongside naire_code: this id names the questionnaire and the code gives its serial
     * number, both as text.
     */
    private String naire_id;//问卷id
    private String naire_code;//问卷编号
    /**
     * Coordinates are stored as text rather than numbers, so whoever reads them does the parsing.
     */
    private String lat;
    private String lng;
    private String uploadEquId;
    private String infoId;//调查地点id
    /**
     * Several images fit in one field because their paths are joined with commas; splitting on
     * commas gives the list back.
     */
    private String picturePath;//图片，逗号分隔
    private String address;
    /**
     * Single local file paths, unlike picturePath.
     */
    private String videoPath;
    private String voicePath;//录音
    /**
     * Read-only here: these two names have getters but no setters.
     */
    private String ddy_name;//督导人员
    private String dcy_name;//调查人员
    private boolean choose;//批量管理中是否选中

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNaire_name() {
        return naire_name;
    }

    public void setNaire_name(String naire_name) {
        this.naire_name = naire_name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNaire_id() {
        return naire_id;
    }

    public void setNaire_id(String naire_id) {
        this.naire_id = naire_id;
    }

    public String getNaire_code() {
        return naire_code;
    }

    public void setNaire_code(String naire_code) {
        this.naire_code = naire_code;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setUploadEquId(String uploadEquId) {
        this.uploadEquId = uploadEquId;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getDdy_name() {
        return ddy_name;
    }

    public String getDcy_name() {
        return dcy_name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
