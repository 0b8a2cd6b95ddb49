/*
 * Holds one notice's detail values as strings behind getters only. The class has no setters or
 * constructor, so only same-package code or reflection can set the fields.
 */
package com.android.daqsoft.large.line.tube.manager.entity;

public class NoticeDetailsEntity {

    String title;
    String unit;
    String time;
    String read;
    String upload;
    String content;

    public String getUpload() {
        return upload;
    }

    public String getRead() {
        return read;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getUnit() {
        return unit;
    }

    public String getTitle() {
        return title;
    }
}
