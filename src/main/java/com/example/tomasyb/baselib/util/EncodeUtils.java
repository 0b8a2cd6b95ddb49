/*
 * Thin wrapper over the platform Base64 encoder; output keeps the standard alphabet and padding.
 */
package com.example.tomasyb.baselib.util;

import android.util.Base64;

/**
 * 编码
 */
public class EncodeUtils {

    /**
     * Base64编码，不换行（用于请求头）
     */
    public static String base64Encode2String(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
