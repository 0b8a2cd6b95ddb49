/*
 * Holds one notice list item, with its id and title, through read-only getters.
 */
package com.android.daqsoft.large.line.tube.manager.entity;

/**
 * Describe: 通知公告列表
 */
public class NoticeEntity {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
