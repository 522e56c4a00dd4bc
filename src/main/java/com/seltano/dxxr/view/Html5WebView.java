/*
 * Sets up settings and clients in the constructor, so every instance, whether built from XML or in
 * code, behaves the same. Link taps are routed through its WebViewClient.
 */
package com.seltano.dxxr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView set up for HTML5 pages (JavaScript, DOM storage, pages fitted to the width) that keeps
 * link navigation inside itself. Screens extend BaseWebChromeClient for progress.
 */
public class Html5WebView extends WebView {

    public Html5WebView(Context context) {
        this(context, null);
    }

    public Html5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode lays pages out by their viewport meta tag and zooms out
        // to fit the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links load, in this same view. Returning true for every URL
                // means other schemes, such as tel: or mailto:, are neither loaded nor handed to
                // other apps.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        setWebChromeClient(new BaseWebChromeClient());
    }

    /**
     * Empty on purpose as a base, so screens can override progress and title callbacks.
     */
    public static class BaseWebChromeClient extends WebChromeClient {
    }
}
