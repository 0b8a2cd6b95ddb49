/*
 * Builds the three HttpApiService instances the app calls. They target URLConstants.BASE_URL, the
 * upload base URL, and a fixed host. All three share HttpApiService.REQUESTMAP.
 */
package com.android.daqsoft.large.line.tube.http;

import com.android.daqsoft.large.line.tube.common.URLConstants;
import com.example.tomasyb.baselib.net.Api;

/**
 * 创建请求api
 */

public class RetrofitHelper {


    /**
     * Built once when this class is initialised. The field is public and non-final, so other code
     * may replace it.
     */
    public static HttpApiService httpApiService = Api.getApiService(HttpApiService.class,
            URLConstants.BASE_URL, HttpApiService.REQUESTMAP);

    /**
     * Assigned only by getUpApiService.
     */
    private static HttpApiService httpApiServiceUp;

    private static HttpApiService httpApiServiceWeather = Api.getWeatherApiService(HttpApiService.class,
            "https://appapi.vendor.example", HttpApiService.REQUESTMAP);

    public static HttpApiService getApiService() {
        return httpApiService;
    }

    /**
     * Builds a fresh service on every call and overwrites the field instead of reusing an existing
     * one.
     */
    public static HttpApiService getUpApiService() {
        httpApiServiceUp = Api.getApiService(HttpApiService.class,
                URLConstants.BASE_UPFILE_URL, HttpApiService.REQUESTMAP);
        return httpApiServiceUp;
    }

    public static HttpApiService getApiServiceWeather() {
        return httpApiServiceWeather;
    }
}
