/*
 * Reply for the front-end address, read directly: the details screen treats code 0 as success and
 * uses data, and otherwise shows message.
 */
package com.android.daqsoft.large.line.tube.guide.entity;

/**
 * Describe: 前端页面地址 (/rest/appTeamGuide/getFrontUrl，不包在 BaseResponse 里)，data 以 / 结尾
 */
public class ZxingBean {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
