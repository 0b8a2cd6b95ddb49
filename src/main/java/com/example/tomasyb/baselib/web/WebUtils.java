/*
 * Installs a WebViewClient that closes the shared progress dialog when a page finishes, replacing
 * any earlier client, then loads the content.
 */
package com.example.tomasyb.baselib.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.tomasyb.baselib.net.common.ProgressUtils;

/**
 * WebView加载：以http开头的按网址打开，其余按HTML内容显示
 */
public class WebUtils {

    public static void setWebInfo(ProgressWebView webView, String content) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressUtils.dismissProgress();
            }
        });
        // Only a prefix test, so https addresses match too; null loads an empty HTML page with no
        // base URL.
        if (content != null && content.startsWith("http")) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        }
    }
}
