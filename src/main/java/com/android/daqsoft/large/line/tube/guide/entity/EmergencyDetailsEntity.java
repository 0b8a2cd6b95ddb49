/*
 * Holds one emergency event's detail with its list of handling entries; the two image fields are
 * single comma-joined strings that a reader must split itself.
 */
package com.android.daqsoft.large.line.tube.guide.entity;

import java.util.List;

/**
 * Describe: 应急事件详情 (/rest/getbyenerdetail)
 */
public class EmergencyDetailsEntity {

    private String reporter;//上报人
    private String eventDate;//事发时间
    private String regionName;//事发地区
    private String address;//详细地址
    private String typeName;//事件类型
    private String content;//事件描述
    /**
     * Splitting "a.jpg,b.jpg" on commas gives two paths, but an empty string splits into one empty
     * element, so check for empty before splitting.
     */
    private String images;//附件图片，逗号分隔
    /**
     * Null when the field was never set, since nothing here initialises it.
     */
    private List<HandleBean> handleList;//处理结果
    private String handleImages;//处理附件图片，逗号分隔

    public String getReporter() {
        return reporter;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAddress() {
        return address;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public List<HandleBean> getHandleList() {
        return handleList;
    }

    public String getHandleImages() {
        return handleImages;
    }

    public static class HandleBean {
        private String handlePeople;//处理人
        private String handleTime;
        private String handleResult;

        public String getHandlePeople() {
            return handlePeople;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public String getHandleResult() {
            return handleResult;
        }
    }
}
