/*
 * Holds the server URLs as mutable statics read at request time. setBaseUrl derives the upload and
 * questionnaire URLs from one base, so the three always change together.
 */
package com.android.daqsoft.large.line.tube.common;

/**
 * 请求地址
 */
public class URLConstants {
    /**
     * 归属地服务器，选择归属地后为 http://IP:PORT，启动时从 SPUtils "baseUrl" 恢复
     */
    public static String BASE_URL = "";
    /**
     * 归属地的文件上传服务
     */
    public static String BASE_UPFILE_URL = "";
    /**
     * 问卷详情页，问卷编号接在后面
     */
    public static String HTML_URL = "";
    /**
     * 归属地列表服务、版本更新服务、导游证查询网站：设置项，指向所用的服务器
     */
    public static String AREA_LIST_URL = "";
    public static String VERSION_URL = "http://app.vendor.example/appserives/Services.aspx";
    public static String GUIDE_CARD_URL = "http://tgauth.12301.cn";

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        BASE_UPFILE_URL = baseUrl + "/file/";
        HTML_URL = baseUrl + "/h5/questionnaire.html?code=";
    }
}
