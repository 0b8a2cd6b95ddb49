/*
 * Holds an upload response, which is read directly rather than wrapped in BaseResponse. FileUpload
 * treats code 0 with a non-empty data list as success and joins data with commas. Fields are
 * read-only through getters.
 */
package com.android.daqsoft.large.line.tube.http;

import java.util.List;

/**
 * Describe: 上传文件的返回 (POST upload，不包在 BaseResponse 里)，data 为上传后的文件地址
 */
public class UpImgEntity {

    private int code;
    private String message;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
